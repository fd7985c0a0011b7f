package com.selnerex.yuerushui_stu.mvp.model.bean;

/**
 * desc 历史记录子项
 */
public class BeanRecord {
    public long historyId;//历史记录ID
    public long bookId;//书籍ID
    public String bookName;//书名
    public String bookCoverUrl;//书籍封面URL
    /**
     * A local flag, not one of the history record's data fields.
     */
    public boolean isChecked;

}
