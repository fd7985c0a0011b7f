/*
 * Holds one school of the selected area as its numeric id and display name, read through getters.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * School of the selected area.
 */
public class BeanSchool {
    private long schoolId;
    private String schoolName;

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
