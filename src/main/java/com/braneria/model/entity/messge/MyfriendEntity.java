/*
 * Holds one friend's profile and presence data as plain fields with getters and setters and no
 * logic. The ids are split across types: id is an int while userId is a long, so the two cannot be
 * swapped without a narrowing cast.
 */
package com.braneria.model.entity.messge;

public class MyfriendEntity {
    /**
     * Typed as Object, so any value or null may be stored, and callers must check the runtime type
     * before casting it.
     */
    private Object activityId;
    private int gender;
    /**
     * The accessor names getHeigth and setHeigth follow this spelling, so a rename has to change
     * both together.
     */
    private int heigth;
    private int id;
    private int monthlyProfile;
    private String nickName;
    /**
     * Primitive int, so an unset status reads as 0; the class does not define what each value
     * means.
     */
    private int onlineStatus;
    /**
     * Also an Object, like activityId, so reading it needs a type check and a null check.
     */
    private Object roomId;
    private int userAge;
    private String userCity;
    private long userId;
    private String userImg;
    /**
     * Like onlineStatus, reads as 0 when never set.
     */
    private int userRole;
    private String userSignature;

    public Object getActivityId() {
        return activityId;
    }

    public int getGender() {
        return gender;
    }

    public int getHeigth() {
        return heigth;
    }

    public int getId() {
        return id;
    }

    public int getMonthlyProfile() {
        return monthlyProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public Object getRoomId() {
        return roomId;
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

    public int getUserRole() {
        return userRole;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonthlyProfile(int monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRoomId(Object roomId) {
        this.roomId = roomId;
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

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }
}
