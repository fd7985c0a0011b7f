/*
 * Groups browsing history items under one query time string.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.List;

/**
 * desc 历史记录实体
 */
public class BeanRecordEntry {
    public String queryTime;
    public List<BeanRecord> bookHistories;

}
