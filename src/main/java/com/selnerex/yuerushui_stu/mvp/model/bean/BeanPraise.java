package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 点赞实体
 */
public class BeanPraise {

    /**
     * voterId : 378
     * voterPhotoUrl : null
     * voterName : null
     */

    public long voterId;
    /**
     * The sample above shows name and photo may be null.
     */
    public String voterPhotoUrl;
    public String voterName;
}
