/*
 * Posts a multipart form with a userId, a userType and every non-null image path under "files",
 * then reports the server's JSON reply through UploadCallback. File parts are typed image/png, and
 * paths are used as given. The request runs through an RxJava Observable wrapping OkHttp's
 * asynchronous call, and the reply is parsed on the Android main thread. A parsed code of 200
 * gives onUploadSuccess, and other codes or failures give onUploadError. With no non-null path,
 * nothing is sent and no callback runs.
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
import java.util.List;

/**
 * 上传用户图片
 */

public class UserImageUploader {

    /**
     * 用户图片上传
     * @param tag 标记
     * @param photos 要上传的图片列表
     * @param url 访问的接口地址
     * @param userId 登录的用户id
     * @param userType 用户类型
     * @param callback 回调函数
     **/
    public static void uploadUserImages(Context context, final Object tag, final List<String> photos, String url, long userId,
                                        int userType, final UploadCallback callback) {

        // Every file part gets this one type, whatever its extension.
        final MediaType type = MediaType.parse("image/png");
        // The client is shared, taken from the HttpModule held by ModuleManager.
        final OkHttpClient client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Both ids are sent as decimal text, e.g. userId 42 with userType 1 gives "42" and "1".
        builder.addFormDataPart("userId", "" + userId);
        builder.addFormDataPart("userType", "" + userType);
        //添加参数
        boolean isFileNull = true;
        // The photos list must not be null, because its size is read directly; null entries are
        // skipped.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) != null) {
                File file = new File(photos.get(i));
                builder.addFormDataPart("files", file.getName(), RequestBody.create(type, file));
                isFileNull = false;
            }
        }
        // 文件为空，停止上传
        if (isFileNull) {
            // Returning here means UploadCallback is never called for an empty or all-null list.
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

                // enqueue returns at once, and OkHttp runs the callback on its own thread.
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
                            // A non-2xx status becomes a fixed code -1 reply, which reaches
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
                        // Every transport or body-read failure is reported with the same fixed
                        // code -1 text.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void onNext(String result) {
                        Gson gson = new Gson();
                        // Example: "code":200 calls onUploadSuccess, "code":401 passes the raw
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
