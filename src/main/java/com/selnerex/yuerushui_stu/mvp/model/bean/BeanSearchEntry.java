/*
 * Holds home search suggestions as a tag list and a hot search list. The getters return the stored
 * lists themselves, so changes made through them affect this object.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 首页搜索
 */
public class BeanSearchEntry {

    List<BeanTag> tagList;
    List<BeanHot> hotSearchList;

    public List<BeanTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<BeanTag> tagList) {
        this.tagList = tagList;
    }

    public List<BeanHot> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<BeanHot> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }
}
