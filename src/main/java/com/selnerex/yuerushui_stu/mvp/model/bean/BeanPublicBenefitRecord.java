package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 公益记录、公益时数
 */
public class BeanPublicBenefitRecord {

    /**
     * All three are hour counts over different spans.
     */
    public int totalTime;//累计服务时数
    public int monthTime;//本月服务时数
    public int weekTime;//本周服务时数
    public String commonwealDesignation;//公益称号

}
