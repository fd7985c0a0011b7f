/*
 * Holds whether a face id exists, along with a message string.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanCheckFace {

    public boolean hasFaceId;
    public String message;
}
