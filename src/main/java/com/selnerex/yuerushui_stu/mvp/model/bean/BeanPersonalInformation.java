/*
 * Holds a student's contact details, area (province, city and county ids and names), school, grade
 * and class, and moves them between components as a Parcel. The protected constructor and
 * writeToParcel must handle the same seventeen fields in the same order with the same types,
 * because a Parcel is read back by position. CREATOR is how the platform rebuilds an instance from
 * one. The only declared constructor takes a Parcel, and every other member is a getter.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Student profile: phone, school, address and class; passed to the school screen as a Parcelable.
 */
public class BeanPersonalInformation implements Parcelable {
    private String mobile;
    private String schoolName;
    private String sex;
    private String birthday;
    private String introduce;
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long countyId;
    private String countyName;
    private long schoolId;
    /**
     * A plain int, unlike the long ids, so it is written with writeInt and read with readInt.
     */
    private int schoolType;
    private long gradeId;
    private String gradeName;
    private long classesId;
    private String classesName;

    /**
     * Reads the fields strictly in writeToParcel's order. Reading one out of place shifts every
     * field after it and yields wrong values; for example, reading schoolType with readLong
     * instead of readInt would do this.
     */
    protected BeanPersonalInformation(Parcel in) {
        mobile = in.readString();
        schoolName = in.readString();
        sex = in.readString();
        birthday = in.readString();
        introduce = in.readString();
        provinceId = in.readLong();
        provinceName = in.readString();
        cityId = in.readLong();
        cityName = in.readString();
        countyId = in.readLong();
        countyName = in.readString();
        schoolId = in.readLong();
        schoolType = in.readInt();
        gradeId = in.readLong();
        gradeName = in.readString();
        classesId = in.readLong();
        classesName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(schoolName);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(introduce);
        dest.writeLong(provinceId);
        dest.writeString(provinceName);
        dest.writeLong(cityId);
        dest.writeString(cityName);
        dest.writeLong(countyId);
        dest.writeString(countyName);
        dest.writeLong(schoolId);
        dest.writeInt(schoolType);
        dest.writeLong(gradeId);
        dest.writeString(gradeName);
        dest.writeLong(classesId);
        dest.writeString(classesName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform recreate the object on the receiving side; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<BeanPersonalInformation> CREATOR = new Creator<BeanPersonalInformation>() {
        @Override
        public BeanPersonalInformation createFromParcel(Parcel in) {
            return new BeanPersonalInformation(in);
        }

        @Override
        public BeanPersonalInformation[] newArray(int size) {
            return new BeanPersonalInformation[size];
        }
    };

    public String getMobile() {
        return mobile;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduce() {
        return introduce;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public long getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public long getClassesId() {
        return classesId;
    }

    public String getClassesName() {
        return classesName;
    }
}
