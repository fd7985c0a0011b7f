/*
 * Carries one child's profile: id, name, photo and face addresses, sex, birthday text, age, and a
 * status code with its message. It is Parcelable so that BeanAppointment and BeanAppointmentInfo
 * can nest it.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanChild implements Parcelable {

    public long childrenId;
    public String childrenName;
    public String photoUrl;
    public String sex;
    public String birthday;
    public int age;
    public String faceUrl;
    public int statusCode;
    public String statusMsg;

    /**
     * Nine reads in the same order as the nine writes in writeToParcel. age and statusCode are
     * ints and childrenId is a long, so swapping any two of these would misread every value after
     * them.
     */
    protected BeanChild(Parcel in) {
        childrenId = in.readLong();
        childrenName = in.readString();
        photoUrl = in.readString();
        sex = in.readString();
        birthday = in.readString();
        age = in.readInt();
        faceUrl = in.readString();
        statusCode = in.readInt();
        statusMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(childrenId);
        dest.writeString(childrenName);
        dest.writeString(photoUrl);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeInt(age);
        dest.writeString(faceUrl);
        dest.writeInt(statusCode);
        dest.writeString(statusMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanChild> CREATOR = new Creator<BeanChild>() {
        @Override
        public BeanChild createFromParcel(Parcel in) {
            return new BeanChild(in);
        }

        @Override
        public BeanChild[] newArray(int size) {
            return new BeanChild[size];
        }
    };
}
