package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.ArrayList;

/**
 * First-level book category with its second-level categories.
 */
public class BeanCategoryEntry {
    private ArrayList<BeanCategory> category2;

    public ArrayList<BeanCategory> getCategory2() {
        return category2;
    }
}
