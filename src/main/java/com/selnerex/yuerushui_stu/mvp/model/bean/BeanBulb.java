/*
 * Plain record for one device, with its number, its name, an int state and an int online
 * indicator.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanBulb {

    public String deviceNo;
    public int state;
    public int isOnline;
    public String name;
}
