/*
 * Holds one family member linked to a child: an id, photo, relationship text, and an application
 * status code and message. It parcels these fields so the member can be passed between Android
 * components.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc 家庭成员实体
 */
public class BeanParent implements Parcelable {

    public long parentId;//主键ID
    public String parentPhotoUrl;//头像
    public String relationship;//与子女关系
    public int statusCode;//申请状态
    public String statusMsg;//申请经过

    /**
     * Field order and types here must match writeToParcel exactly: long, string, string, int,
     * string.
     */
    protected BeanParent(Parcel in) {
        parentId = in.readLong();
        parentPhotoUrl = in.readString();
        relationship = in.readString();
        statusCode = in.readInt();
        statusMsg = in.readString();
    }

    public static final Creator<BeanParent> CREATOR = new Creator<BeanParent>() {
        @Override
        public BeanParent createFromParcel(Parcel in) {
            return new BeanParent(in);
        }

        @Override
        public BeanParent[] newArray(int size) {
            return new BeanParent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // statusCode is written as an int and statusMsg as a string; null values in the string
        // fields survive the round trip as null.
        dest.writeLong(parentId);
        dest.writeString(parentPhotoUrl);
        dest.writeString(relationship);
        dest.writeInt(statusCode);
        dest.writeString(statusMsg);
    }
}
