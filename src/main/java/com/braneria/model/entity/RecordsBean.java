/*
 * Describes one entry of a multi-type list, carrying a user's profile, a room and IM group
 * reference, and a separate set of matchmaker fields. The item type comes only from the
 * constructor: getItemType returns type, and no setter changes it, so an entry's layout is fixed
 * once it is built. Every other field stays at 0 or null until its setter is called.
 */
package com.braneria.model.entity;

import com.netease.nim.uikit.common.ui.recyclerview.entity.MultiItemEntity;

/**
 * Implements the com.netease.nim.uikit MultiItemEntity, not the com.chad.library one used by the
 * other entities in this package, so it only fits adapters that expect that interface.
 */
public class RecordsBean implements MultiItemEntity {
    private long id;

    // 活动ID
    private long activityId;
    private String nickName;
    private String userImg;
    private long imGroupId;
    private long roomId;
    private String roomCode;
    private String roomName;
    private long userId;
    private String userCity;
    private int userAge;
    private String userSignature;
    private int userRole;
    private int heigth;
    private int monthlyProfile;
    /**
     * Set only through the constructor and returned as the item type; it has no setter or getter
     * of its own.
     */
    private int type;
    private int onlineStatus;
    private int gender;

    private String matchmakerUserCity;
    /**
     * A String, while gender is an int, so the two values cannot be compared directly.
     */
    private String matchmakerGender;
    /**
     * The matchmaker age and height are boxed Integer and may be null, unlike the int userAge and
     * heigth.
     */
    private Integer matchmakerUserAge;
    private String matchmakerUserImg;
    private String matchmakerNickName;
    private Integer matchmakerUserHeight;

    /**
     * The only constructor. Callers must choose the item type here because it cannot be changed
     * later.
     */
    public RecordsBean(int type){
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public long getImGroupId() {
        return imGroupId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserCity() {
        return userCity;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getHeigth() {
        return heigth;
    }

    public int getMonthlyProfile() {
        return monthlyProfile;
    }

    public int getGender() {
        return gender;
    }

    public String getMatchmakerUserCity() {
        return matchmakerUserCity;
    }

    public String getMatchmakerGender() {
        return matchmakerGender;
    }

    /**
     * Returns a nullable Integer; unboxing it to int when unset throws NullPointerException.
     */
    public Integer getMatchmakerUserAge() {
        return matchmakerUserAge;
    }

    public String getMatchmakerUserImg() {
        return matchmakerUserImg;
    }

    public String getMatchmakerNickName() {
        return matchmakerNickName;
    }

    /**
     * Same null caution as getMatchmakerUserAge: check for null before using it as an int.
     */
    public Integer getMatchmakerUserHeight() {
        return matchmakerUserHeight;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    @Override
    public int getItemType() {
        // Returns the constructor argument unchanged; for example, new RecordsBean(2) reports 2.
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setImGroupId(long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public void setMonthlyProfile(int monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMatchmakerUserCity(String matchmakerUserCity) {
        this.matchmakerUserCity = matchmakerUserCity;
    }

    public void setMatchmakerGender(String matchmakerGender) {
        this.matchmakerGender = matchmakerGender;
    }

    public void setMatchmakerUserAge(Integer matchmakerUserAge) {
        this.matchmakerUserAge = matchmakerUserAge;
    }

    public void setMatchmakerUserImg(String matchmakerUserImg) {
        this.matchmakerUserImg = matchmakerUserImg;
    }

    public void setMatchmakerNickName(String matchmakerNickName) {
        this.matchmakerNickName = matchmakerNickName;
    }

    public void setMatchmakerUserHeight(Integer matchmakerUserHeight) {
        this.matchmakerUserHeight = matchmakerUserHeight;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
