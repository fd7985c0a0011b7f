package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * Wrapped list of the legacy endpoints: the payload sits under "list".
 */
public class BeanEntry<T> {
    private T list;

    public T getList() {
        return list;
    }
}
