/*
 * Summary of one book list (id, name, cover address and an int size) that can be passed through a
 * Parcel.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanCurriculm implements Parcelable {

    public long bookListId;
    public String bookListName;
    public String bookListCoverUrl;
    public int size;


    /**
     * Reads id, name, cover and size in the order writeToParcel writes them. A Parcel has no field
     * names, so the two methods must change together.
     */
    protected BeanCurriculm(Parcel in) {
        bookListId = in.readLong();
        bookListName = in.readString();
        bookListCoverUrl = in.readString();
        size = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookListId);
        dest.writeString(bookListName);
        dest.writeString(bookListCoverUrl);
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanCurriculm> CREATOR = new Creator<BeanCurriculm>() {
        @Override
        public BeanCurriculm createFromParcel(Parcel in) {
            return new BeanCurriculm(in);
        }

        @Override
        public BeanCurriculm[] newArray(int size) {
            return new BeanCurriculm[size];
        }
    };
}
