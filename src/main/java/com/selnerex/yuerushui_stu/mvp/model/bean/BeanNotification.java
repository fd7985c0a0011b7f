/*
 * Plain announcement record: id, title, content and an int type code.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 公告实体
 */
public class BeanNotification {
    public long noticeId;
    public String title;
    public String content;
    public int noticeType;
}
