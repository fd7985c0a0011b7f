/*
 * One posted item by a child, with its text, tag, publish time, vote and comment counts, a voted
 * flag and a list of BeanMedia attachments. It can be passed through a Parcel.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanDynamic implements Parcelable {

    public long childrenId;
    public String childrenName;
    public String childrenAvatarUrl;
    public long dynamicId;
    public String dynamicTag;
    public String dynamicContent;
    public long publishTime;
    public int voteCount;
    public int commentCount;
    public boolean voted;
    public List<BeanMedia> dynamicMediaUrl;

    /**
     * Read order differs from declaration order: the media list comes right after publishTime,
     * then voted, voteCount and commentCount, mirroring writeToParcel. Keeping the two methods
     * aligned is what makes the round trip work.
     */
    protected BeanDynamic(Parcel in) {
        childrenId = in.readLong();
        childrenName = in.readString();
        childrenAvatarUrl = in.readString();
        dynamicId = in.readLong();
        dynamicTag = in.readString();
        dynamicContent = in.readString();
        publishTime = in.readLong();
        // Rebuilt as an ArrayList through BeanMedia.CREATOR.
        dynamicMediaUrl = in.createTypedArrayList(BeanMedia.CREATOR);
        // voted is stored as one byte, with 1 meaning true; any non-zero byte reads back as true.
        voted = in.readByte() != 0;
        voteCount = in.readInt();
        commentCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(childrenId);
        dest.writeString(childrenName);
        dest.writeString(childrenAvatarUrl);
        dest.writeLong(dynamicId);
        dest.writeString(dynamicTag);
        dest.writeString(dynamicContent);
        dest.writeLong(publishTime);
        dest.writeTypedList(dynamicMediaUrl);
        dest.writeByte((byte) (voted ? 1 : 0));
        dest.writeInt(voteCount);
        dest.writeInt(commentCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanDynamic> CREATOR = new Creator<BeanDynamic>() {
        @Override
        public BeanDynamic createFromParcel(Parcel in) {
            return new BeanDynamic(in);
        }

        @Override
        public BeanDynamic[] newArray(int size) {
            return new BeanDynamic[size];
        }
    };

}
