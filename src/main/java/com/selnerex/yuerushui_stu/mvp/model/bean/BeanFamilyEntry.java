/*
 * Groups one user's child record with the list of that user's parent records.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 家庭成员实体、子女信息实体
 */
public class BeanFamilyEntry {
    public BeanChild children;
    public List<BeanParent> parent;
    public long userId;
}
