/*
 * Posts a multipart form with a child id, a dynamic tag, optional text, every non-null video path
 * under "video", and one still frame, then reports the server's JSON reply through UploadCallback.
 * Before the body is built, the frame is read from the first video with MediaMetadataRetriever and
 * written to external storage by saveBitmapToFile, all on the calling thread. Sending and reply
 * handling follow an RxJava Observable wrapping OkHttp's asynchronous call, with results delivered
 * on the Android main thread. A parsed code of 200 gives onUploadSuccess, and other codes or
 * failures give onUploadError. When the list holds no non-null path, nothing is sent and no
 * callback runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

public class DynamicVideoUploader {

    /**
     * 动态上传视频方法
     * @param tag 标记
     * @param videos 要上传的视频列表
     * @param url 访问的接口地址
     * @param callback 回调函数
     */
    public static void uploadDynamicVideo(Context context, final Object tag, final List<String> videos, String url, long babyId,
                                          String isHomework, String content, final UploadCallback callback){
        // The client is shared, taken from the HttpModule held by ModuleManager.
        final OkHttpClient client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // babyId is sent as decimal text, e.g. 42 becomes "42".
        builder.addFormDataPart("childrenId", ""+babyId);
        builder.addFormDataPart("dynamicTag", isHomework);
        if (!TextUtils.isEmpty(content)) {
            builder.addFormDataPart("dynamicContent", content);
        }

        //添加参数
        boolean isFileNull = true;
        // This stays null until a non-null entry is seen, and once the empty check below passes it
        // is sure to be set for setDataSource.
        String firstVideo = null;
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) != null) {
                if (firstVideo == null) {
                    firstVideo = videos.get(i);
                }
                // Video paths are used as given, without the FilePathUtils.toUploadPath mapping
                // the image uploaders apply.
                File file = new File(videos.get(i));
                String mimeType = getMimeType(file.getName());
                builder.addFormDataPart("video", file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
                isFileNull = false;
            }
        }

        // 文件为空，停止上传
        if (isFileNull) {
            // Returning here skips both the frame extraction and any callback.
            return;
        }

        // The frame is taken from the first non-null video path.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            // setDataSource throws on a path it cannot open, and that exception leaves this method
            // before any request is made; the finally block still releases the retriever.
            media.setDataSource(firstVideo);// videoPath 本地视频的路径
            // With no time argument the retriever picks a representative frame, and it may return
            // null, which later makes saveBitmapToFile return null too.
            frame = media.getFrameAtTime();
        } finally {
            try {
                // Exceptions from release are only logged, so they cannot hide a frame that was
                // already read.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 获取视频的一帧
        File file = saveBitmapToFile(frame);
        // If no frame could be read or saved, the request is still sent, just without a "frame"
        // part.
        if (file != null) {
            String mimeType = getMimeType(file.getName());
            builder.addFormDataPart("frame", file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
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

                // enqueue returns immediately and OkHttp invokes the callback on its own thread.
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
                            // Closing the whole Response releases its body before the fixed code
                            // -1 reply is emitted, so it reaches onUploadError through onNext.
                            response.close();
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
                        // Transport and body-read failures both end here with the fixed code -1
                        // text; the exception itself is not passed on.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void onNext(String result) {
                        Gson gson = new Gson();
                        // Example: "code":200 calls onUploadSuccess, "code":404 passes the raw
                        // body text to onUploadError, and an empty body parses to null, so no
                        // callback runs.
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
        // Only the extension counts, e.g. "clip.mp4" is looked up by ".mp4"; a null lookup falls
        // back to application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into a new file in the external storage root, named
     * after the current time in milliseconds, and returns that file; a null bitmap gives null.
     */
    private static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".png"); //将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On a write failure null is returned.
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
