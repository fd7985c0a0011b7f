/*
 * Carries a class's numeric id and display name; no member of the class assigns either field.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Class of the selected grade.
 */
public class BeanClass {
    private long classesId;
    private String classesName;

    public long getClassesId() {
        return classesId;
    }

    public String getClassesName() {
        return classesName;
    }
}
