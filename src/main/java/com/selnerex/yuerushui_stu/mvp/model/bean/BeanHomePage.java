/*
 * Holds home page content: banner slides, a titled guided-reading film list and a titled
 * recommended-topic list.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 主页实体
 */
public class BeanHomePage {
    public List<BeanBanner> slideShow;
    public String guideTitle;
    public List<BeanDocumentaryFilm> guideReading;
    public String recommendTitle;
    public List<BeanSpecialTopic> recommendTopic;
}
