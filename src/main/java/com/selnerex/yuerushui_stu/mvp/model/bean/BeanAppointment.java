/*
 * Carries one appointment, with its times, id and status text, one child, and lists of parents and
 * shops, and lets Android move it between components through a Parcel. CREATOR rebuilds an
 * instance by handing the Parcel to the protected constructor, which must read values in the same
 * order writeToParcel writes them.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BeanAppointment implements Parcelable {

    public long appointmentTime;
    public long appointmentId;
    public long entranceTime;
    public String appointmentStatus;
    public BeanChild children;
    public ArrayList<BeanParent> parent;
    public ArrayList<BeanShop> shops;

    /**
     * A Parcel stores no field names, so any change in this read order must be matched in
     * writeToParcel. The two lists are rebuilt through BeanParent.CREATOR and BeanShop.CREATOR.
     */
    protected BeanAppointment(Parcel in) {
        appointmentTime = in.readLong();
        appointmentId = in.readLong();
        entranceTime = in.readLong();
        appointmentStatus = in.readString();
        children = in.readParcelable(BeanChild.class.getClassLoader());
        parent = in.createTypedArrayList(BeanParent.CREATOR);
        shops = in.createTypedArrayList(BeanShop.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appointmentTime);
        dest.writeLong(appointmentId);
        dest.writeLong(entranceTime);
        dest.writeString(appointmentStatus);
        dest.writeParcelable(children, flags);
        dest.writeTypedList(parent);
        dest.writeTypedList(shops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanAppointment> CREATOR = new Creator<BeanAppointment>() {
        @Override
        public BeanAppointment createFromParcel(Parcel in) {
            return new BeanAppointment(in);
        }

        @Override
        public BeanAppointment[] newArray(int size) {
            return new BeanAppointment[size];
        }
    };
}
