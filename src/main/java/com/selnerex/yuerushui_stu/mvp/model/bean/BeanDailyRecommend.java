/*
 * Plain record for one recommended page: id, title, description, display address and link address.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanDailyRecommend {


    public long pageId;
    public String title;
    public String description;
    public String displayUrl;
    public String linkUrl;
}
