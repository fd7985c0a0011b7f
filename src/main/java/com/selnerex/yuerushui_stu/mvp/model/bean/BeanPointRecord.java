/*
 * Holds the points total together with the list of individual point changes.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 积分记录
 */
public class BeanPointRecord {
    public int pointsNum;
    public List<BeanPoint> list;
}
