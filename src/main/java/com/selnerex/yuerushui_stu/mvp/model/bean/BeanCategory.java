/*
 * Carries a category's numeric id and display name; no member of the class assigns either field.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Second-level book category.
 */
public class BeanCategory {
    private long category_id;
    private String category_name;

    public long getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
