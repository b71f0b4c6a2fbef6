/*
 * Carries profile fields such as nickName, userImg, gender, birthday, heigth, cityCode and
 * userCity, and moves them across Android components as a Parcel. writeToParcel and the Parcel
 * constructor write and read the strings and ints in one fixed order, and CREATOR rebuilds
 * instances from that stream. toString gives a one-line dump.
 */
package com.braneria.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserInfoEntity implements Parcelable {

    private String nickName;
    private String userImg;
    /**
     * These profile values are stored as plain int codes. Nothing here checks their range, so any
     * int that is set is parcelled as is.
     */
    private int maritalStatus;
    private int gender;
    /**
     * Birthday is kept as a String rather than a date type, so its format is whatever the caller
     * sets.
     */
    private String birthday;
    private int heigth;
    private int educationBackground;
    private int occupation;
    private int monthlyProfile;
    private String cityCode;
    private String userCity;

    public String getBirthday() {
        return birthday;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getEducationBackground() {
        return educationBackground;
    }

    public int getGender() {
        return gender;
    }

    public int getHeigth() {
        return heigth;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public int getMonthlyProfile() {
        return monthlyProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOccupation() {
        return occupation;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setEducationBackground(int educationBackground) {
        this.educationBackground = educationBackground;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMonthlyProfile(int monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, for example nickName='Ann',
        // gender=1. A null String prints as 'null'.
        return "UpdateUserInfoEntity{" + "nickName='" + nickName + '\'' + ", userImg='" + userImg + '\''
            + ", maritalStatus=" + maritalStatus + ", gender=" + gender + ", birthday='" + birthday + '\'' + ", heigth="
            + heigth + ", educationBackground=" + educationBackground + ", occupation=" + occupation
            + ", monthlyProfile=" + monthlyProfile + ", cityCode='" + cityCode + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is two strings, two ints, a string, four ints, then two strings. It must
        // match the Parcel constructor read for read, because a Parcel has no field names and a
        // mismatch silently mixes values.
        dest.writeString(this.nickName);
        dest.writeString(this.userImg);
        dest.writeInt(this.maritalStatus);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeInt(this.heigth);
        dest.writeInt(this.educationBackground);
        dest.writeInt(this.occupation);
        dest.writeInt(this.monthlyProfile);
        dest.writeString(this.cityCode);
        dest.writeString(this.userCity);
    }

    public UpdateUserInfoEntity() {
    }

    /**
     * Reads the Parcel in the same order writeToParcel used. readString gives back null for a
     * String that was written as null.
     */
    protected UpdateUserInfoEntity(Parcel in) {
        this.nickName = in.readString();
        this.userImg = in.readString();
        this.maritalStatus = in.readInt();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.heigth = in.readInt();
        this.educationBackground = in.readInt();
        this.occupation = in.readInt();
        this.monthlyProfile = in.readInt();
        this.cityCode = in.readString();
        this.userCity = in.readString();
    }

    public static final Parcelable.Creator<UpdateUserInfoEntity> CREATOR = new Parcelable.Creator<UpdateUserInfoEntity>() {
        @Override
        public UpdateUserInfoEntity createFromParcel(Parcel source) {
            // Android calls this when unmarshalling; newArray below supplies typed arrays of this
            // class.
            return new UpdateUserInfoEntity(source);
        }

        @Override
        public UpdateUserInfoEntity[] newArray(int size) {
            return new UpdateUserInfoEntity[size];
        }
    };
}
