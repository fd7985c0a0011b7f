/*
 * Holds a recommended book list with its query title; the fields are package-private, so code in
 * other packages uses the getters and setters.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 推荐书籍实体
 */
public class BeanRecommendBook {
    String queryTitle;
    List<BeanBook> list;

    public String getQueryTitle() {
        return queryTitle;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    public List<BeanBook> getList() {
        return list;
    }

    public void setList(List<BeanBook> list) {
        this.list = list;
    }
}
