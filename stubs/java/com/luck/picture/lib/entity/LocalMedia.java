/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (the served 2.7.3 is
 * AndroidX-only): one picked picture, video or audio file.
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file: paths, duration, crop and compress flags and type, which the Parcel
 * constructor reads in the same order that writeToParcel writes them. Unlike the library class,
 * this stub has no setters, so compressPath and cutPath stay null and isCut and compressed stay
 * false unless they are read from a Parcel.
 */
public class LocalMedia implements Parcelable {

    private String path;
    private String compressPath;
    private String cutPath;
    private long duration;
    private boolean isCut;
    private boolean compressed;
    /** One of PictureMimeType.ofImage()/ofVideo()/ofAudio(). */
    private int mimeType;
    /** The MIME type string, e.g. "image/jpeg". */
    private String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        duration = in.readLong();
        isCut = in.readByte() != 0;
        compressed = in.readByte() != 0;
        mimeType = in.readInt();
        pictureType = in.readString();
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeLong(duration);
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
