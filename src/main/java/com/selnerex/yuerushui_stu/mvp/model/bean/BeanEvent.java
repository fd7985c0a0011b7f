/*
 * Pairs an int type with a payload typed only as Object, so a reader has to cast it.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;


public class BeanEvent {

    public int type;
    public Object object;
}
