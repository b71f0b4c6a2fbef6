/*
 * Describes one user row in search results: the user's own profile, the matchmaker attached to
 * that user, and room and merchant ids. Besides its getters and setters it implements
 * UserStatusInfo. The four status getters return userRole, userId, merchantId and nickName, and
 * setOnclickView stores a click-view value. Some fields are declared after the accessors, which
 * Java allows, and every field keeps its default (0, false or null) until it is set.
 */
package com.braneria.model.entity.search;

import com.braneria.i.UserStatusInfo;

public class SearchUserEntity implements UserStatusInfo {
    private int onlineStatus;
    private long activityId;
    private int isOnTop;
    /**
     * id and userId (declared further down) are distinct fields; the UserStatusInfo methods report
     * userId, so setting only id leaves getStatusUserId at 0.
     */
    private long id;
    private String nickName;
    private long imGroupId;
    private int gender;
    /**
     * heigth is an int that defaults to 0, unlike matchmakerUserHeight, which is an Integer and
     * stays null when unset.
     */
    private int heigth;
    private String userImg;
    private long merchantId;
    private int userAge;
    private String userCity;
    private int userRole;
    private long matchmakerUserId;
    private String roomCode;
    /**
     * Written only through the interface's setOnclickView; this class has no matching getter.
     */
    private int onclickView;

    public long getActivityId() {
        return activityId;
    }

    public int getGender() {
        return gender;
    }

    public int getHeigth() {
        return heigth;
    }

    public long getId() {
        return id;
    }

    public long getImGroupId() {
        return imGroupId;
    }

    public int getIsOnTop() {
        return isOnTop;
    }

    public int getMatchmakerGender() {
        return matchmakerGender;
    }

    public String getMatchmakerNickName() {
        return matchmakerNickName;
    }

    public int getMatchmakerUserAge() {
        return matchmakerUserAge;
    }

    public String getMatchmakerUserCity() {
        return matchmakerUserCity;
    }

    /**
     * Returns the boxed value; assigning it to an int throws NullPointerException when the field
     * was never set.
     */
    public Integer getMatchmakerUserHeight() {
        return matchmakerUserHeight;
    }

    public long getMatchmakerUserId() {
        return matchmakerUserId;
    }

    public String getMatchmakerUserImg() {
        return matchmakerUserImg;
    }

    public String getMatchmakerUserPhone() {
        return matchmakerUserPhone;
    }

    public long getMerchantId() {
        return merchantId;
    }

    /**
     * The same null rule applies as for the matchmaker height: unboxing an unset value throws
     * NullPointerException.
     */
    public Integer getMonthlyProfile() {
        return monthlyProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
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

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImGroupId(long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setIsOnTop(int isOnTop) {
        this.isOnTop = isOnTop;
    }

    public void setMatchmakerGender(int matchmakerGender) {
        this.matchmakerGender = matchmakerGender;
    }

    public void setMatchmakerNickName(String matchmakerNickName) {
        this.matchmakerNickName = matchmakerNickName;
    }

    public void setMatchmakerUserAge(int matchmakerUserAge) {
        this.matchmakerUserAge = matchmakerUserAge;
    }

    public void setMatchmakerUserCity(String matchmakerUserCity) {
        this.matchmakerUserCity = matchmakerUserCity;
    }

    public void setMatchmakerUserHeight(Integer matchmakerUserHeight) {
        this.matchmakerUserHeight = matchmakerUserHeight;
    }

    public void setMatchmakerUserId(long matchmakerUserId) {
        this.matchmakerUserId = matchmakerUserId;
    }

    public void setMatchmakerUserImg(String matchmakerUserImg) {
        this.matchmakerUserImg = matchmakerUserImg;
    }

    public void setMatchmakerUserPhone(String matchmakerUserPhone) {
        this.matchmakerUserPhone = matchmakerUserPhone;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMonthlyProfile(Integer monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Implements UserStatusInfo, so code that holds only the interface can set this field.
     */
    @Override
    public void setOnclickView(int onclickView) {
        this.onclickView = onclickView;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRoomCode(String roomCode) {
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
     * roomId and roomName identify a room separately from activityId and roomCode above; none of
     * them is checked against the others.
     */
    private long roomId;

    private String matchmakerNickName;
    private String matchmakerUserPhone;
    private int matchmakerGender;
    private int matchmakerUserAge;
    private String matchmakerUserCity;
    private String matchmakerUserImg;
    private Integer matchmakerUserHeight;
    private long userId;
    private String userSignature;

    private String roomName;
    private Integer monthlyProfile;//月收入档位

    /**
     * Interface view of the role; returns the same userRole as getUserRole.
     */
    @Override
    public int getStatuUserRole() {
        return userRole;
    }

    /**
     * Returns userId, not id, so interface callers see 0 unless setUserId was called.
     */
    @Override
    public long getStatusUserId() {
        return userId;
    }

    /**
     * merchantId is a long, so a row with no merchant set reports 0 here.
     */
    @Override
    public long getStatusMerchantId() {
        return merchantId;
    }

    /**
     * Returns the same nickName as getNickName, which is null when never set.
     */
    @Override
    public String getStatusNickName() {
        return nickName;
    }

}
