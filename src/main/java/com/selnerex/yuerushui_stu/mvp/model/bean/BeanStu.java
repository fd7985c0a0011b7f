/*
 * Describes a linked student by int id, unread count, creation time, avatar and name, with getters
 * and setters. It parcels these fields so the student can be passed between Android components.
 * Unlike the other parcelable beans here, it also has a public no-argument constructor, so an
 * instance can be built empty and then filled through the setters.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc 关联学生
 */
public class BeanStu implements Parcelable {
    int stuId;
    int unreadCounts;
    String createTime;
    String stuAvatarUrl;
    String stuName;

    /**
     * Reads two ints and then three strings, in the same order writeToParcel writes them. stuId is
     * an int on both sides, so its range is limited to that of int.
     */
    protected BeanStu(Parcel in) {
        stuId = in.readInt();
        unreadCounts = in.readInt();
        createTime = in.readString();
        stuAvatarUrl = in.readString();
        stuName = in.readString();
    }

    public static final Creator<BeanStu> CREATOR = new Creator<BeanStu>() {
        @Override
        public BeanStu createFromParcel(Parcel in) {
            return new BeanStu(in);
        }

        @Override
        public BeanStu[] newArray(int size) {
            return new BeanStu[size];
        }
    };

    /**
     * Leaves every field at its default: the id and count are 0 and the strings are null.
     */
    public BeanStu() {

    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStuAvatarUrl() {
        return stuAvatarUrl;
    }

    public void setStuAvatarUrl(String stuAvatarUrl) {
        this.stuAvatarUrl = stuAvatarUrl;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stuId);
        dest.writeInt(unreadCounts);
        dest.writeString(createTime);
        dest.writeString(stuAvatarUrl);
        dest.writeString(stuName);
    }
}
