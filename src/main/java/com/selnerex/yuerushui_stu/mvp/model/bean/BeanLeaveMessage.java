package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 专题阅读的留言实体
 */
public class BeanLeaveMessage {

    /**
     * messageId : 318535
     * childrenName : 微信用户
     * content : null
     * voteCount : 0
     * createTime : 1555409259000
     * voted : false
     */

    public long messageId;
    /**
     * The sample above shows content can arrive as null, so callers should allow for a null value.
     */
    public String avatarUrl;
    public String childrenName;
    public String content;
    public int voteCount;
    public long createTime;
    public boolean voted;
    public long childrenId;

}
