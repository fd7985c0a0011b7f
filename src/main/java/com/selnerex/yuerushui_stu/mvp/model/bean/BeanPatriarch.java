package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * 家长个人中心我的
 */
public class BeanPatriarch {

    /**
     * parentId : id
     * userId : id
     * parentName : 昵称
     * parentPhone : 手机号
     * parentPhotoUrl :
     * relationship : 关系
     */

    public long parentId;
    /**
     * Holds both the parent's own id and the linked user id.
     */
    public long userId;
    public String parentName;
    public String parentPhone;
    public String parentPhotoUrl;
    public String relationship;
}
