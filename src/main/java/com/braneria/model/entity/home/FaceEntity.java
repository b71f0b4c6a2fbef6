/*
 * Holds one user's profile and room placement together with a matchmaker's profile, as plain
 * mutable fields read and written through getters and setters. It also serves as a UserStatusInfo:
 * the getStatus* and getStatuUserRole overrides return the same merchantId, userId, nickName and
 * userRole fields that the plain getters expose. Two getters turn long fields into decimal strings
 * (getRoomCode and getUserId), so their setters take long values while callers read String values
 * back. No method checks or transforms its input, so any field left unset keeps Java's default of
 * 0 or null.
 */
package com.braneria.model.entity.home;

import com.braneria.i.UserStatusInfo;

public class FaceEntity implements UserStatusInfo {

    /**
     * An int, while the user, merchant, room and group identifiers below are longs.
     */
    private int id;
    /**
     * 商户ID
     */
    private long merchantId;
    /**
     * 活动ID
     */
    private long activityId;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 性别
     */
    private int gender;
    /**
     * 年龄
     */
    private int userAge;
    /**
     * 身高
     */
    private int heigth;
    /**
     * 所在城市
     */
    private String userCity;
    /**
     * 个性签名
     */
    private String userSignature;
    /**
     * 用户头像
     */
    private String userImg;
    /**
     * 在线状态
     */
    private int onlineStatus;
    /**
     * 房间Code
     */
    private long roomCode;
    /**
     * 房间ID
     */
    private long roomId;
    /**
     * 房间名称
     */
    private String roomName;
    /**
     * 人员角色
     */
    private int userRole;
    /**
     * Stored and returned as given; no code in this class gives its values a meaning.
     */
    private int monthlyProfile;
    /**
     * 群组id
     */
    private long imGroupId;

    /**
     * Written only by the UserStatusInfo override setOnclickView, which has a different name from
     * the field.
     */
    private int onclickView;
    /**
     * 红娘用户gender
     */
    private String matchmakerGender;
    /**
     * 红娘用户年龄
     */
    private Integer matchmakerUserAge;
    /**
     * 红娘昵称
     */
    private String matchmakerNickName;
    /**
     * 红娘用户城市
     */
    private String matchmakerUserCity;
    /**
     * 红娘用户头像
     */
    private String matchmakerUserImg;
    /**
     * 红娘用户身高
     */
    private Integer matchmakerUserHeight;

    public long getActivityId() {
        return activityId;
    }

    public int getGender() {
        return gender;
    }

    /**
     * The field and accessor names use the spelling "heigth", so callers and any mapping by name
     * must use that spelling.
     */
    public int getHeigth() {
        return heigth;
    }

    public int getId() {
        return id;
    }

    public long getImGroupId() {
        return imGroupId;
    }

    /**
     * The matchmaker's gender is a String, while the user's own gender field is an int.
     */
    public String getMatchmakerGender() {
        return matchmakerGender;
    }

    public String getMatchmakerNickName() {
        return matchmakerNickName;
    }

    /**
     * A boxed Integer that is null until set, so unboxing it into an int throws
     * NullPointerException if it was never filled.
     */
    public Integer getMatchmakerUserAge() {
        return matchmakerUserAge;
    }

    public String getMatchmakerUserCity() {
        return matchmakerUserCity;
    }

    /**
     * Like the matchmaker age, this may be null, unlike the user's primitive height.
     */
    public Integer getMatchmakerUserHeight() {
        return matchmakerUserHeight;
    }

    public String getMatchmakerUserImg() {
        return matchmakerUserImg;
    }

    public long getMerchantId() {
        return merchantId;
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

    /**
     * Returns the long roomCode as a decimal string, so a stored 1024 is read back as "1024" and
     * an unset code as "0".
     */
    public String getRoomCode() {
        return String.valueOf(roomCode);
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * UserStatusInfo view of the role; returns the same value as getUserRole.
     */
    @Override
    public int getStatuUserRole() {
        return userRole;
    }

    /**
     * Returns the same merchantId as getMerchantId.
     */
    @Override
    public long getStatusMerchantId() {
        return merchantId;
    }

    @Override
    public String getStatusNickName() {
        return nickName;
    }

    /**
     * Returns userId as a long, while getUserId returns the same value as a String.
     */
    @Override
    public long getStatusUserId() {
        return userId;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    /**
     * Converts the long userId to a string, so 42 becomes "42" and an unset id becomes "0".
     */
    public String getUserId() {
        return String.valueOf(userId);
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

    public void setActivityId(long activityId) {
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

    public void setImGroupId(long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setMatchmakerGender(String matchmakerGender) {
        this.matchmakerGender = matchmakerGender;
    }

    public void setMatchmakerNickName(String matchmakerNickName) {
        this.matchmakerNickName = matchmakerNickName;
    }

    public void setMatchmakerUserAge(Integer matchmakerUserAge) {
        this.matchmakerUserAge = matchmakerUserAge;
    }

    public void setMatchmakerUserCity(String matchmakerUserCity) {
        this.matchmakerUserCity = matchmakerUserCity;
    }

    public void setMatchmakerUserHeight(Integer matchmakerUserHeight) {
        this.matchmakerUserHeight = matchmakerUserHeight;
    }

    public void setMatchmakerUserImg(String matchmakerUserImg) {
        this.matchmakerUserImg = matchmakerUserImg;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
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

    public void setRoomCode(long roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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

    /**
     * Implements the UserStatusInfo setter by storing the value in onclickView.
     */
    @Override
    public void setOnclickView(int onclick) {
        this.onclickView = onclick;
    }
}
