package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * User record of the test endpoints.
 */
public class BeanTest {
    private long id;
    private String name;

    @Override
    public String toString() {
        return "BeanTest{id=" + id + ", name='" + name + "'}";
    }
}
