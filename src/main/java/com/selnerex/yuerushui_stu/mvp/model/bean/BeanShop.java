/*
 * Describes the bound shop by id, name and photo URL. It parcels those fields so the shop can be
 * passed between Android components.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanShop implements Parcelable {
    /**
     * shopId : 绑定巢店主键ID
     * shopName : 绑定巢店名称
     * shopPhotoUrl : 绑定巢店头像
     */

    public long shopId;
    public String shopName;
    public String shopPhotoUrl;

    /**
     * Reads shopId as a long, then the name and photo URL as strings, in the order writeToParcel
     * uses; a mismatch would corrupt every later value.
     */
    protected BeanShop(Parcel in) {
        shopId = in.readLong();
        shopName = in.readString();
        shopPhotoUrl = in.readString();
    }

    public static final Creator<BeanShop> CREATOR = new Creator<BeanShop>() {
        @Override
        public BeanShop createFromParcel(Parcel in) {
            return new BeanShop(in);
        }

        @Override
        public BeanShop[] newArray(int size) {
            return new BeanShop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shopId);
        dest.writeString(shopName);
        dest.writeString(shopPhotoUrl);
    }
}
