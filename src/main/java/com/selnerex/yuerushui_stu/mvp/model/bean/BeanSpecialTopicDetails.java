/*
 * Holds a topic's detail page: id, cover and description, plus its books and visitors' messages.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 专题实体
 */
public class BeanSpecialTopicDetails {
    public long topicId;//专题ID
    public String topicCoverUrl;//专题封面URL
    public String description;//专题简介
    public List<BeanBook> books;
    public List<BeanLeaveMessage> messages;
}
