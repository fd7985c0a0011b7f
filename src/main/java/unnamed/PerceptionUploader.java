package unnamed;

import android.content.Context;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

/**
 * Uploads images or videos for one perception id under a caller-chosen form key.
 */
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

        final avo client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        avn.a builder = new avn.a().a(avn.e);
        builder.a("perceptionId", "" + perceptionId);

        //添加参数
        boolean isFileNull = true;
        // Files with null paths are skipped; the isImage flag does not change how parts are built.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                // Paths go through FilePathUtils.toUploadPath before upload.
                String path = FilePathUtils.toUploadPath(files.get(i));
                File file = new File(path);
                // Content type is guessed per file from its name, so mixed images and videos each
                // get their own type.
                String mimeType = getMimeType(file.getName());
                builder.a(fileKey, file.getName(), avs.a(avm.a(mimeType), file));
                isFileNull = false;
            }
        }
        // 文件为空，停止上传
        if (isFileNull ) {
            return;
        }
        // 创建RequestBody
        avn body = builder.a();

        avr request = new avr.a()
                .a(url)
                .b("Cookie", "JSESSIONID=" + UserHolder.sessionId)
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
                        // A failed status becomes a JSON reply with code -1, so it is reported
                        // through onUploadError.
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
                        // A null parse result ends silently with no callback.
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
        // Unknown extensions fall back to application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
