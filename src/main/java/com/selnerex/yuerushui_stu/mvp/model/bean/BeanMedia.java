/*
 * Describes one media item by type code, URL and cover frame. It parcels those three fields in a
 * fixed order so the item can be passed between Android components.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanMedia implements Parcelable {
    public int type;
    public String url;
    public String frame;//封面

    /**
     * Reads type, url and frame in the same order writeToParcel writes them; changing one order
     * without the other puts values into the wrong fields.
     */
    protected BeanMedia(Parcel in) {
        type = in.readInt();
        url = in.readString();
        frame = in.readString();
    }

    public static final Creator<BeanMedia> CREATOR = new Creator<BeanMedia>() {
        @Override
        public BeanMedia createFromParcel(Parcel in) {
            return new BeanMedia(in);
        }

        @Override
        public BeanMedia[] newArray(int size) {
            return new BeanMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(frame);
    }
}
