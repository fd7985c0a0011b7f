package com.selnerex.yuerushui_stu.utils.uploadfiles;

/**
 * Reply of an upload: code 200 on success, the message, and where the server keeps the file.
 */
public class BeanUploadFile {
    public int code;
    public String msg;
    public String filePath;
}
