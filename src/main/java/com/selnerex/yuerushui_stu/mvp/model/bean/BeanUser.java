/*
 * Holds the signed-in user's ids, type, child's name, avatar url, age, mobile, token and password.
 * Only the avatar url and the password can be changed through this class.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Signed-in user: ids and token that requests send, and the profile shown on the My tab.
 */
public class BeanUser {
    /**
     * Boxed, so it may be null; unboxing getUserId's result into a long then throws a
     * NullPointerException.
     */
    private Long userId;
    private int userType;
    private long childrenId;
    private String childrenName;
    private String userAvatarUrl;
    /**
     * Boxed like userId, so a missing age shows as null rather than zero.
     */
    private Integer age;
    private String mobile;
    private String token;
    private String password;

    public Long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public long getChildrenId() {
        return childrenId;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public Integer getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
