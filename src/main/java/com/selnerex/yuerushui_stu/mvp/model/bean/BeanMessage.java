package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 我的消息实体
 */
public class BeanMessage {
    public long messageId;//消息ID
    public String messageTitle;//消息标题
    public String messageLogoUrl;//消息logoUrl
    public int messageType;//消息类型
    /**
     * Compare with 1 to test for read, not with any other nonzero value.
     */
    public int readStatus;//是否已读（0否；1已读）
    public long createTime;//发布时间
    public String linkUrl;//链接地址
    public String messageContent;//消息内容
    public long paramId;//相关参数ID
}
