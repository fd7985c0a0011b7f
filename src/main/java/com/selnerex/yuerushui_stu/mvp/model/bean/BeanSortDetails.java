/*
 * Holds a category's recommended books together with its age and category labels.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.ArrayList;

/**
 * desc 分类推荐实体
 */
public class BeanSortDetails {
    public String ageName;
    public String category;
    public ArrayList<BeanBook> books;
}
