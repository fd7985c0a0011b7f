package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 专题实体
 */
public class BeanSpecialTopic {
    /**
     * Summary form of a topic; the details class carries its books and messages.
     */
    public long topicId;//专题Id
    public String topicName;//专题名称
    public String topicCoverUrl;//专题封面URL
    public int bookVolume;//图书册数
}
