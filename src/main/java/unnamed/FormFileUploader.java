package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;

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

        // All file parts are sent as image/png whatever their real type.
        final avm type = avm.a("image/png");
        final avo client = ModuleManager.getInstance().getModule(HttpModule.class).getClient();
        avn.a builder = new avn.a().a(avn.e);

        boolean isFileNull = true;
        //添加参数
        if (params != null && params.size() > 0){
            List<String> keys = new ArrayList<>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                // Empty or null values are left out of the form rather than sent as blank fields.
                if (!TextUtils.isEmpty(params.get(keys.get(i)))) {
                    builder.a(keys.get(i),params.get(keys.get(i)));
                }
            }
            isFileNull = false;
        }

        // A null or empty photo list is allowed when parameters exist.
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i) != null) {
                    File file = new File(photos.get(i));
                    builder.a(fileKey, file.getName(), avs.a(type, file));
                    isFileNull = false;
                }
            }
        }

        // 参数和文件都为空，停止上传
        if (isFileNull) {
            // Returns without a callback only when there are neither parameters nor non-null
            // files.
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
                        // A non-success HTTP status is turned into a JSON reply with code -1.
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
                        // A null parse result calls no callback; a body code other than 200 is an
                        // error.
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
