/*
 * Holds a public int id and a String name, with no behavior.
 */
package com.selnerex.yuerushui_stu.addressselector.model;

public class Street {
    public int id;
    public String name;
}
