package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Interest tag the user picks after registering.
 */
public class BeanLable {
    private Integer tagId;
    private String tagName;

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
