/*
 * Minimal holder of an int code and a message string.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanCommon {


    public int code;
    public String msg;
}
