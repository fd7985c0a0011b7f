/*
 * Plain record for one library book entry, with catalog text fields, an id, a child id, a creation
 * time and an int status.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

public class BeanBookLibrary {

    public long createTime;
    public String summary;
    public String isbn;
    public String pic;
    public String category;
    public long id;
    public long childrenId;
    public String author;
    public String title;
    public String publisher;
    public int status;
}
