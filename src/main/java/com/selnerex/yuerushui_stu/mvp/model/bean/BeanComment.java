/*
 * Plain record for one comment, with its author, content and creation time, and the id and name of
 * the person replied to.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanComment {


    public long commentId;
    public long commentatorId;
    public String commentatorName;
    public String photoUrl;
    public String content;
    public long createTime;
    public long replyerId;
    public String replyerName;
}
