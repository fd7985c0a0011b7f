/*
 * Describes one book category by id and name, and parcels both so the category can be passed
 * between Android components.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanSort implements Parcelable {
    public long bookCategoryId;
    public String bookCategoryName;

    /**
     * Reads the long id before the name, mirroring writeToParcel, so both sides must change
     * together.
     */
    protected BeanSort(Parcel in) {
        bookCategoryId = in.readLong();
        bookCategoryName = in.readString();
    }

    public static final Creator<BeanSort> CREATOR = new Creator<BeanSort>() {
        @Override
        public BeanSort createFromParcel(Parcel in) {
            return new BeanSort(in);
        }

        @Override
        public BeanSort[] newArray(int size) {
            return new BeanSort[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookCategoryId);
        dest.writeString(bookCategoryName);
    }
}
