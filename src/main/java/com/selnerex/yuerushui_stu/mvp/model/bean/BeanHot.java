/*
 * Represents one hot search entry, an id plus keyword text; its fields are package-private, so
 * other packages reach them only through the getters and setters.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 热门搜索实体
 */
public class BeanHot {
    long hotSearchId;
    String keywords;

    public long getHotSearchId() {
        return hotSearchId;
    }

    public void setHotSearchId(long hotSearchId) {
        this.hotSearchId = hotSearchId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
