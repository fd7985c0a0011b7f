package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 我的积分实体
 */
public class BeanIntegralsContainer {
    /**
     * Summary counts for the current user's points page.
     */
    public int pointsNum;//积分数
    public String userTitle;//我的等级
    public int perceptionCount;//阅读感受数
    public int publicBenefitTime;//公益时数

}
