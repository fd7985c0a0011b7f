/*
 * Describes a category by id, name, profile, cover URL, description and an int sort value. It
 * parcels all six fields so the category can be passed between Android components.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc 分类实体
 */
public class BeanSortNew implements Parcelable {
    public long categoryId;
    public String categoryName;
    public String profile;
    public String categoryCoverUrl;
    public String description;
    /**
     * sort is carried as given; nothing in this class orders instances by it.
     */
    public int sort;

    /**
     * Reads one long, four strings and one int in the order writeToParcel writes them; a new field
     * needs a matching read here and write there at the same position.
     */
    protected BeanSortNew(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        profile = in.readString();
        categoryCoverUrl = in.readString();
        description = in.readString();
        sort = in.readInt();
    }

    public static final Creator<BeanSortNew> CREATOR = new Creator<BeanSortNew>() {
        @Override
        public BeanSortNew createFromParcel(Parcel in) {
            return new BeanSortNew(in);
        }

        @Override
        public BeanSortNew[] newArray(int size) {
            return new BeanSortNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(profile);
        dest.writeString(categoryCoverUrl);
        dest.writeString(description);
        dest.writeInt(sort);
    }
}
