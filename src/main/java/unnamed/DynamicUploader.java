/*
 * Posts a multipart form with a child id, a dynamic tag, optional text and every non-null image
 * path, then reports the server's JSON reply through UploadCallback. The body is built on the
 * calling thread, OkHttp sends it asynchronously inside an RxJava Observable, and observeOn moves
 * the reply to the Android main thread for parsing. A parsed code of 200 calls onUploadSuccess,
 * while other codes, HTTP error statuses and transport failures call onUploadError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

public class DynamicUploader {

    /**
     * 动态上传图片方法
     * @param tag 标记
     * @param photos 要上传的图片列表
     * @param url 访问的接口地址
     * @param callback 回调函数
     */
    public static void uploadDynamicImages(Context context, final Object tag, final List<String> photos, String url, long babyId,
                                           String isHomework, String content, final UploadCallback callback){
        // The client is shared, taken from the HttpModule that ModuleManager holds, so that
        // module's settings apply to this upload.
        final OkHttpClient client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // babyId goes out as its decimal text, e.g. 42 becomes "42", and isHomework is sent
        // unchanged as the dynamicTag value.
        builder.addFormDataPart("childrenId", ""+babyId);
        builder.addFormDataPart("dynamicTag", isHomework);
        if (!TextUtils.isEmpty(content)) {
            builder.addFormDataPart("dynamicContent", content);
        }

        //添加参数
        boolean isFileNull = true;
        // Null entries are skipped, and each other path is first mapped through
        // FilePathUtils.toUploadPath before it is added under the repeated field name "files".
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) != null) {
                String path = FilePathUtils.toUploadPath(photos.get(i));
                File file = new File(path);
                String mimeType = getMimeType(file.getName());
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
                isFileNull = false;
            }
        }
        // 文件为空，停止上传
        if (isFileNull) {
            // No request is made and neither callback runs, so a caller waiting on UploadCallback
            // gets no answer for an empty or all-null list.
            return;
        }
        // 创建RequestBody
        MultipartBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", TextUtils.isEmpty(UserHolder.sessionId)?"":"JSESSIONID="+ UserHolder.sessionId)
                .post(body).build();

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                //if unsubscribed
                if (subscriber.isUnsubscribed()) return;

                // enqueue returns at once and OkHttp calls back on its own thread, so subscribeOn
                // only affects this setup step.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String body;
                            try {
                                body = response.body().string();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            subscriber.onNext(body);
                        } else {
                            response.body().close();
                            // A non-2xx status becomes a fixed JSON reply with code -1, so it
                            // passes through onNext and ends in onUploadError with that text.
                            subscriber.onNext("{\"code\":-1,\"msg\":\"网络请求超时\"}");
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and body-read failures both land here; the exception is
                        // dropped and the caller gets the same fixed code -1 text.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void onNext(String result) {
                        Gson gson = new Gson();
                        // Example: a body with "code":200 calls onUploadSuccess, and one with
                        // "code":500 passes the raw text to onUploadError; an empty body parses to
                        // null and no callback runs.
                        BeanUploadFile f = gson.fromJson(result, new TypeToken<BeanUploadFile>() {
                        }.getType());
                        if (f != null) {
                            if (f.code == 200) {
                                callback.onUploadSuccess(tag, f);
                            } else {
                                callback.onUploadError(tag, result);
                            }
                        }
                    }
                });
    }

    /**
     * 获取上传文件类型
     * @param path 路径
     * @return 文件的类型
     */
    private static String getMimeType(String path) {
        // The lookup uses only the name's extension, e.g. "a.jpg" gives image/jpeg; an unknown
        // extension yields null and falls back to application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
