package unnamed;

import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;

/**
 * 上传文件的回调函数
 */

public interface UploadCallback {
    /**
     * 上传成功回调
     * @param tag 标记
     * @param file 文件实体
     */
    void onUploadSuccess(Object tag, BeanUploadFile file);

    /**
     * 上传失败回调
     * @param tag 标记
     * @param error 错误信息
     */
    void onUploadError(Object tag,final String error);
}
