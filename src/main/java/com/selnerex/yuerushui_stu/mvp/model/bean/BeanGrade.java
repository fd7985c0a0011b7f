/*
 * Carries a grade's numeric id and display name; no member of the class assigns either field.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Grade of the selected school.
 */
public class BeanGrade {
    private long gradeId;
    private String gradeName;

    public long getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }
}
