package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Province, city or county of the address picker.
 */
public class BeanArea {
    private long areaId;
    private String areaName;

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
