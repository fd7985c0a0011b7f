/*
 * Groups a list of BeanDynamic items under one tag string.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.ArrayList;

public class BeanDynamicSort {

    public String dynamicTag;
    public ArrayList<BeanDynamic> dynamics;
}
