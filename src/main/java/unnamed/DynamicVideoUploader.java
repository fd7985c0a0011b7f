package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

/**
 * Uploads videos together with one frame taken from the first video, as a multipart form with the
 * child id and tag.
 */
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
        final avo client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        avn.a builder = new avn.a().a(avn.e);
        builder.a("childrenId", ""+babyId);
        builder.a("dynamicTag", isHomework);
        if (!TextUtils.isEmpty(content)) {
            builder.a("dynamicContent", content);
        }

        //添加参数
        boolean isFileNull = true;
        // Video paths are used as given, without FilePathUtils.toUploadPath, unlike the image
        // uploader.
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) != null) {
                File file = new File(videos.get(i));
                String mimeType = getMimeType(file.getName());
                builder.a("video", file.getName(), avs.a(avm.a(mimeType), file));
                isFileNull = false;
            }
        }

        // This runs before the empty check, so videos.get(0) must exist; an empty list throws here
        // instead of returning quietly.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videos.get(0));// videoPath 本地视频的路径


        // 获取视频的一帧
        File file = saveBitmapToFile(media.getFrameAtTime());
        String mimeType = getMimeType(file.getName());
        builder.a("frame", file.getName(), avs.a(avm.a(mimeType), file));

        // 文件为空，停止上传
        if (isFileNull) {
            return;
        }
        // 创建RequestBody
        avn body = builder.a();

        avr request = new avr.a()
                .a(url)
                .b("Cookie", TextUtils.isEmpty(UserHolder.sessionId)?"":"JSESSIONID="+ UserHolder.sessionId)
                .a(body).c();

        bao.a(new bao.a<String>() {
            @Override
            public void a(final bau<? super String> subscriber) {
                //if unsubscribed
                if (subscriber.b()) return;

                client.a(request).a(new auw() {
                    @Override
                    public void a(auv call, IOException e) {
                        e.printStackTrace();
                        subscriber.a(e);
                    }

                    @Override
                    public void a(auv call, avt response) {
                        // A failed HTTP status becomes a JSON reply with code -1, handled as an
                        // upload error.
                        if (response.c()) {
                            String body = response.g().d();
                            subscriber.a(body);
                        } else {
                            subscriber.a("{\"code\":-1,\"msg\":\"网络请求超时\"}");
                        }
                    }
                });
            }
        }).a(bdy.a())
                .a(bay.a())
                .b(new bau<String>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(Throwable e) {
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void a(String result) {
                        uy gson = new uy();
                        BeanUploadFile f = gson.a(result, new wp<BeanUploadFile>() {
                        }.b());
                        if (f != null) {
                            // Success needs a body code of 200; any other code passes the raw
                            // reply to onUploadError.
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
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * The file name comes from the current time in milliseconds, so two calls in the same
     * millisecond reuse one file.
     */
    private static File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".png"); //将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The bytes are JPEG at full quality even though the name ends in .png, so getMimeType
            // reports image/png.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On a write failure the file is still returned and may be empty or missing.
            e.printStackTrace();
        }
        return file;
    }
}
