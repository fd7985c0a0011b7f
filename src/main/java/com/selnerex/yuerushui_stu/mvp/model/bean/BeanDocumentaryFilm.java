/*
 * Plain record for one video entry: id, name, first-frame image address and video address.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanDocumentaryFilm {

    public long guideId;
    public String guideName;
    public String firstFrameUrl;
    public String videoUrl;
}
