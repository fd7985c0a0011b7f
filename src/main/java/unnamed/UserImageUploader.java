package unnamed;

import android.content.Context;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;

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

        // Every part is labelled image/png whatever the file really is.
        final avm type = avm.a("image/png");
        final avo client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        avn.a builder = new avn.a().a(avn.e);
        builder.a("userId", "" + userId);
        builder.a("userType", "" + userType);
        //添加参数
        boolean isFileNull = true;
        // Null paths are skipped; with no non-null path the method returns and no callback fires.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) != null) {
                File file = new File(photos.get(i));
                builder.a("files", file.getName(), avs.a(type, file));
                isFileNull = false;
            }
        }
        // 文件为空，停止上传
        if (isFileNull) {
            return;
        }
        // 创建RequestBody
        avn body = builder.a();

        // The Cookie always starts with "JSESSIONID=", even when the session id is empty or null.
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
                        // A non-success HTTP status is replaced by a JSON reply with code -1.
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
                        // Every error reaches the caller as the same timeout message.
                        callback.onUploadError(tag, "{\"code\":-1,\"msg\":\"网络请求超时\"}");
                    }

                    @Override
                    public void a(String result) {
                        uy gson = new uy();
                        BeanUploadFile f = gson.a(result, new wp<BeanUploadFile>() {
                        }.b());
                        // A null parse result calls no callback at all.
                        if (f != null) {
                            // Only code 200 in the body means success.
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
