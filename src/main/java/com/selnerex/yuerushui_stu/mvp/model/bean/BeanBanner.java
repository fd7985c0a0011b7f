/*
 * Plain holder for one slide: id, name, title, picture address and link address.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanBanner {

    public long slideId;
    public String slideName;
    public String slideTitle;
    public String slidePictureUrl;
    public String linkUrl;
}
