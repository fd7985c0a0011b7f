package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 积分记录子项
 */
public class BeanPoint {
    /**
     * Points holds the change in points for one record entry.
     */
    public int points;//积分变更
    public String message;//提示内容
    public long pointsId;
    public long createDate;//积分变更时间
    public long childrenId;
}
