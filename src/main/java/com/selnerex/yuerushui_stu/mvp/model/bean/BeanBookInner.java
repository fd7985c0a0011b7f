/*
 * Groups a titled list of books with an int query type. The fields have package access, and
 * setList stores the given list reference without copying, so later changes to that list show
 * through getList.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

public class BeanBookInner {

    String queryTitle;
    int queryType;
    List<BeanBook> list;

    public String getQueryTitle() {
        return queryTitle;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public List<BeanBook> getList() {
        return list;
    }

    public void setList(List<BeanBook> list) {
        this.list = list;
    }
}
