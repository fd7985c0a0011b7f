/*
 * Groups book categories under one category name for the recommendation list.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 书籍分类推荐
 */
public class BeanSortEntry {
    public String categoryName;
    public List<BeanSort> categories;
}
