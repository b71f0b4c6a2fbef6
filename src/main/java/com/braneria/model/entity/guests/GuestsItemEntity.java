/*
 * One guest row for a multi-type list. It stores a guest's ids, name, image, signature, city, age
 * and online state, and reports its view type through getItemType, which turns a stored type of 0
 * into 2.
 */
package com.braneria.model.entity.guests;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GuestsItemEntity implements MultiItemEntity {
    private long kid;
    private long userId;
    private String nickName;
    private String userImg;
    private String userSignature;
    private String userCity;
    private int userAge;
    private int onlineStatus;
    /**
     * The only constructor overwrites the initializer value 2, so the stored value is whatever was
     * passed in, and 2 only comes back through getItemType's mapping.
     */
    private int typpe = 2;

    public GuestsItemEntity(int typpe){
        this.typpe = typpe;
    }

    @Override
    public int getItemType() {
        // Maps 0 to 2 and passes any other value through: typpe 0 gives 2, typpe 1 gives 1 and
        // typpe 2 gives 2. So 0 and 2 share one view type, while getTyppe still returns the raw
        // value.
        return (typpe == 0) ? 2 : typpe;
    }

    public long getKid() {
        return kid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getTyppe() {
        return typpe;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setTyppe(int type) {
        this.typpe = type;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    @Override
    public String toString() {
        // onlineStatus and typpe are not included in this string.
        return "GuestsItemEntity{" +
                "kid=" + kid +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userSignature='" + userSignature + '\'' +
                ", userCity='" + userCity + '\'' +
                ", userAge=" + userAge +
                '}';
    }
}
