/*
 * Holds another user's profile page: avatar, name, dynamic, reading and feeling counts, medal
 * level, and the lists of dynamics and feelings shown below them.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 其他用户主页
 */
public class BeanOtherHome {
    public String childrenAvatarUrl;//用户头像
    public String childrenName;//用户名
    public int dynamicCount;//动态数量
    public int readingCount;//阅读数量
    public int perceptionCount;//感受数量
    public int medalLevel;//勋章等级（0星级以下学生；1一星；2二星；3三星；4四星；5五星）
    public List<BeanDynamic> dynamicList;
    public List<BeanExperence> perceptionList;
}
