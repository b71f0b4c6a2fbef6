/*
 * Holds a user's id, image, nikeName and int gender, and passes them between Android components as
 * a Parcelable. The public no-argument constructor builds an empty instance for the setters to
 * fill, and the protected Parcel constructor is reached through CREATOR.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCardEntity implements Parcelable {
    public static final Creator<UserCardEntity> CREATOR = new Creator<UserCardEntity>() {
        @Override
        public UserCardEntity createFromParcel(Parcel source) {
            return new UserCardEntity(source);
        }

        @Override
        public UserCardEntity[] newArray(int size) {
            return new UserCardEntity[size];
        }
    };

    private long userId;
    private String userImg;
    private String nikeName;
    private int gender;

    public UserCardEntity() {
    }

    public int getGender() {
        return gender;
    }

    public String getNikeName() {
        return nikeName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId, userImg, nikeName and gender in that order; the Parcel constructor must read
     * them back in the same order and with the same types, since a Parcel holds no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.userImg);
        dest.writeString(this.nikeName);
        dest.writeInt(this.gender);
    }

    /**
     * A null userImg or nikeName written with writeString comes back as null.
     */
    protected UserCardEntity(Parcel in) {
        this.userId = in.readLong();
        this.userImg = in.readString();
        this.nikeName = in.readString();
        this.gender = in.readInt();
    }
}
