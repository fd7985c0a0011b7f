/*
 * Posts a multipart form built from a map of text parameters and a list of file paths, then
 * reports the server's JSON reply through UploadCallback. Parameters with null or empty values are
 * left out, and each non-null path becomes a part under the caller's fileKey, typed image/png. The
 * request is sent only when at least one part was added. It then runs through an RxJava Observable
 * wrapping OkHttp's asynchronous call, and the reply is parsed on the Android main thread. A
 * parsed code of 200 gives onUploadSuccess, and other codes or failures give onUploadError.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传图片工具类
 */

public class FormFileUploader {

    /**
     * 上传文件或（图片），上传失败或成功回调
     * @param tag 标记
     * @param url 接口地址
     * @param params 表单参数
     * @param fileKey 文件key值
     * @param photos 图片地址列表
     * @param callback 回调方法
     */
    public static void uploadFormFiles(Context context, final Object tag, String url, Map<String,String> params,
                                       String fileKey, final List<String> photos, final UploadCallback callback) {

        // Every file part gets this one type whatever its extension, whereas the other uploaders
        // derive the type from the file name.
        final MediaType type = MediaType.parse("image/png");
        // The client is shared, taken from the HttpModule held by ModuleManager.
        final OkHttpClient client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // This stays true only while nothing has been added, and a parameter counts too: params
        // {"a":"1","b":""} with no photos still sends one part, "a".
        boolean isFileNull = true;
        //添加参数
        if (params != null && params.size() > 0){
            // Keys are copied into a list so they can be indexed, and their order follows the
            // map's own iteration order.
            List<String> keys = new ArrayList<>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                // A value that is null or empty is skipped, so that key is absent from the form
                // rather than sent blank.
                if (!TextUtils.isEmpty(params.get(keys.get(i)))) {
                    builder.addFormDataPart(keys.get(i),params.get(keys.get(i)));
                    isFileNull = false;
                }
            }
        }

        // A null or empty photos list is accepted and simply adds no file parts.
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i) != null) {
                    File file = new File(photos.get(i));
                    // Paths are used as given, and each file's bytes are read when OkHttp writes
                    // the body, not here.
                    builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(type, file));
                    isFileNull = false;
                }
            }
        }

        // 参数和文件都为空，停止上传
        if (isFileNull) {
            // Returns without a callback only when there are neither non-empty parameters nor
            // non-null files.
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

                // enqueue returns at once, and the callback runs on an OkHttp thread, not on the
                // io scheduler.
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
                            // A non-2xx status is turned into a fixed reply with code -1, which
                            // then reaches onUploadError through onNext.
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
                        // Transport and body-read failures arrive here and are reported with the
                        // same fixed code -1 text.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void onNext(String result) {
                        Gson gson = new Gson();
                        // Example: "code":200 calls onUploadSuccess, any other code passes the raw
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
}
