/*
 * Posts a multipart form with a perceptionId and every non-null file path under the caller's
 * fileKey, then reports the server's JSON reply through UploadCallback. Each path is mapped
 * through FilePathUtils.toUploadPath and typed from its extension by getMimeType. The request runs
 * through an RxJava Observable wrapping OkHttp's asynchronous call, and the reply is parsed on the
 * Android main thread. A parsed code of 200 gives onUploadSuccess, and other codes or failures
 * give onUploadError. With no non-null path, nothing is sent and no callback runs.
 */
package unnamed;

import android.content.Context;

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

public class PerceptionUploader {

    /**
     * 能力感知上传图片或者视频的方法
     * @param fileKey 文件key值
     * @param tag 标记
     * @param files 要上传的文件列表
     * @param url 要访问的接口地址
     * @param perceptionId 能力感知id
     * @param callback 回调函数
     */
    public static void uploadPerceptionFiles(Context context, final boolean isImage, String fileKey, final Object tag, final List<String> files, String url, long perceptionId,
                                             final UploadCallback callback){

        // The client is shared, taken from the HttpModule held by ModuleManager.
        final OkHttpClient client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // perceptionId is sent as decimal text, e.g. 7 becomes "7".
        builder.addFormDataPart("perceptionId", "" + perceptionId);

        //添加参数
        boolean isFileNull = true;
        // The files list must not be null, because its size is read directly; null entries inside
        // it are skipped.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                String path = FilePathUtils.toUploadPath(files.get(i));
                File file = new File(path);
                String mimeType = getMimeType(file.getName());
                // fileKey names every file part, so several files share one repeated field name.
                builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
                isFileNull = false;
            }
        }
        // 文件为空，停止上传
        if (isFileNull ) {
            // No request is made and UploadCallback is never called for an empty or all-null list.
            return;
        }
        // 创建RequestBody
        MultipartBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", "JSESSIONID=" + UserHolder.sessionId)
                .post(body).build();

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                //if unsubscribed
                if (subscriber.isUnsubscribed()) return;

                // enqueue returns immediately, and OkHttp runs the callback on its own thread.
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
                            // A non-2xx status becomes a fixed code -1 reply, which then ends in
                            // onUploadError through onNext.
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
                        // The caught exception is dropped, and every failure is reported with the
                        // same fixed code -1 text.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void onNext(String result) {
                        Gson gson = new Gson();
                        // Example: "code":200 calls onUploadSuccess, "code":500 passes the raw
                        // text to onUploadError, and an empty body parses to null, so no callback
                        // runs.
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

    private static String getMimeType(String path) {
        // An extension the map does not know yields null, which falls back to
        // application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
