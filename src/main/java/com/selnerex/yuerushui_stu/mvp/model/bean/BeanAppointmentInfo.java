/*
 * Detailed form of one appointment: it adds a leave time and an int status type, and holds one
 * parent and one shop instead of lists. Values travel through a Parcel, with CREATOR calling the
 * protected constructor.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanAppointmentInfo implements Parcelable {

    public long appointmentTime;
    public long appointmentId;
    public long entranceTime;
    public String appointmentStatus;
    public long leaveTime;
    public int statusType;

    public BeanChild children;
    public BeanParent parent;
    public BeanShop shop;

    /**
     * Reads the six primitive and string fields first, then the three nested objects, mirroring
     * writeToParcel step for step. Adding a field in only one of the two methods would shift every
     * later read.
     */
    protected BeanAppointmentInfo(Parcel in) {
        appointmentTime = in.readLong();
        appointmentId = in.readLong();
        entranceTime = in.readLong();
        appointmentStatus = in.readString();
        leaveTime = in.readLong();
        statusType = in.readInt();
        children = in.readParcelable(BeanChild.class.getClassLoader());
        parent = in.readParcelable(BeanParent.class.getClassLoader());
        shop = in.readParcelable(BeanShop.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appointmentTime);
        dest.writeLong(appointmentId);
        dest.writeLong(entranceTime);
        dest.writeString(appointmentStatus);
        dest.writeLong(leaveTime);
        dest.writeInt(statusType);
        // Each nested object is written with its class name, which readParcelable resolves using
        // the matching class loader.
        dest.writeParcelable(children, flags);
        dest.writeParcelable(parent, flags);
        dest.writeParcelable(shop, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanAppointmentInfo> CREATOR = new Creator<BeanAppointmentInfo>() {
        @Override
        public BeanAppointmentInfo createFromParcel(Parcel in) {
            return new BeanAppointmentInfo(in);
        }

        @Override
        public BeanAppointmentInfo[] newArray(int size) {
            return new BeanAppointmentInfo[size];
        }
    };
}
