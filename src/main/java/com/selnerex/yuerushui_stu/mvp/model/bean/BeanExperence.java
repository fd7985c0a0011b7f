/*
 * Plain record linking a child to a book through a perception entry, with its content, creation
 * time, votes, voted flag and media list.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanExperence {

    public long childrenId;
    public String photoUrl;
    public String childrenName;
    public long perceptionId;
    public String perceptionContent;
    public long createTime;
    public int voteCount;
    public boolean voted;
    public long bookId;
    public String bookAuthor;
    public String bookCoverUrl;
    public String bookName;
    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check.
     */
    public List<BeanMedia> perceptionMediaUrl = new ArrayList<>();

}
