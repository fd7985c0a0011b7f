/*
 * Holds discovery page data: a list of parent-class items and one daily recommendation.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 发现页实体
 */
public class BeanFindPage{
    public List<BeanDailyRecommend> parentsClass;
    public BeanDailyRecommend dailyRecommend;
}
