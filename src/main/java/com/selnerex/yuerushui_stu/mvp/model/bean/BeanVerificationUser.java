/*
 * Pairs a flag telling whether a user exists with that user's info; the fields are
 * package-private, so other packages use the accessors.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 检查用户是否存在及其用户信息
 */
public class BeanVerificationUser {
    boolean isExisted;
    BeanUser userInfo;

    public boolean isExisted() {
        return isExisted;
    }

    public void setExisted(boolean existed) {
        isExisted = existed;
    }

    public BeanUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BeanUser userInfo) {
        this.userInfo = userInfo;
    }
}
