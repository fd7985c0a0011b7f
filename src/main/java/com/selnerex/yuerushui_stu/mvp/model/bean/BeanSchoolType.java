package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * School type (key 1 to 3 and its label), read from the school_type.json asset.
 */
public class BeanSchoolType {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
