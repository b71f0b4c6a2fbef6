/*
 * Carries the other party's name, image, age, height and address from one activity to another as a
 * Parcelable. writeToParcel flattens the five fields in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the hook Android calls to rebuild the object
 * on the receiving side.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播结束页（LiveCharCloseActivity）展示的对方信息
 */
public class LiveCharCloseParm implements Parcelable {

    private String name;
    private String img;
    private int age;
    private int height;
    private String address;

    /**
     * Lets a caller build an empty instance and fill it through the setters; fields left unset
     * stay null or 0.
     */
    public LiveCharCloseParm() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, string, int, int, string must match the reads in the Parcel
        // constructor exactly; a field added on only one side shifts every later read onto the
        // wrong bytes.
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeInt(this.age);
        dest.writeInt(this.height);
        dest.writeString(this.address);
    }

    protected LiveCharCloseParm(Parcel in) {
        this.name = in.readString();
        this.img = in.readString();
        this.age = in.readInt();
        this.height = in.readInt();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<LiveCharCloseParm> CREATOR = new Parcelable.Creator<LiveCharCloseParm>() {
        @Override
        public LiveCharCloseParm createFromParcel(Parcel source) {
            // Only path that rebuilds an instance from a Parcel, through the protected
            // constructor.
            return new LiveCharCloseParm(source);
        }

        @Override
        public LiveCharCloseParm[] newArray(int size) {
            return new LiveCharCloseParm[size];
        }
    };
}
