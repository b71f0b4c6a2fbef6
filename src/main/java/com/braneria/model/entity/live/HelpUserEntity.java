/*
 * Holds one helper's record for an activity: record, user and activity ids, an order number, a
 * help type, contact and profile fields, an aliyunUserId and a joinedDatetime. The accessors read
 * and write one field each with no checks, and toString prints every field.
 */
package com.braneria.model.entity.live;

/**
 * 助力人（男/女）
 */
public class HelpUserEntity {
    /**
     * id, activityId and userId are all longs with nothing here to tell them apart, so passing one
     * where another is expected still compiles.
     */
    private long id;
    private String orderNo;
    private long activityId;
    /**
     * 助力类型 1：男嘉宾助力 2：女嘉宾助力
     */
    private int helpType;
    private long userId;
    private String userPhone;
    private String nickName;
    /**
     * 性别：1男 2女 0派男
     */
    private int gender;
    private int userAge;
    private String userCity;
    /**
     * 头像
     */
    private String userImg;
    private int userHeight;
    private String aliyunUserId;
    /**
     * Kept as a long, not as a String like the dates in other entities here, so comparing join
     * order is a plain numeric comparison.
     */
    private long joinedDatetime;

    public long getActivityId() {
        return activityId;
    }

    public String getAliyunUserId() {
        return aliyunUserId;
    }

    public int getGender() {
        return gender;
    }

    public int getHelpType() {
        return helpType;
    }

    public long getId() {
        return id;
    }

    public long getJoinedDatetime() {
        return joinedDatetime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAliyunUserId(String aliyunUserId) {
        this.aliyunUserId = aliyunUserId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHelpType(int helpType) {
        this.helpType = helpType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJoinedDatetime(long joinedDatetime) {
        this.joinedDatetime = joinedDatetime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order and quotes the Strings. For example,
        // gender 2 and userAge 25 appear as gender=2, userAge=25.
        return "HelpUserEntity{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", activityId=" + activityId +
                ", helpType=" + helpType +
                ", userId=" + userId +
                ", userPhone='" + userPhone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", userAge=" + userAge +
                ", userCity='" + userCity + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userHeight=" + userHeight +
                ", aliyunUserId='" + aliyunUserId + '\'' +
                ", joinedDatetime=" + joinedDatetime +
                '}';
    }
}
