/*
 * Holds sign-in state: date, consecutive day count, whether today is signed, points earned and the
 * points array for consecutive days.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

public class BeanSign {
    public long id;
    public long signDate;
    public int consecutiveDays;
    public boolean signed;//是否签到
    public List<Integer> pointsArray;//连续签到的积分组，当前连续天数的积分
    public int points;//积分
    public String mSaveDate;
}
