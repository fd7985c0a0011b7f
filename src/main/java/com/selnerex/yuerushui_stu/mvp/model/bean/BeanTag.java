package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Search tag of the home search page.
 */
public class BeanTag {
    private long tagId;
    private String tagName;

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
