/*
 * Holds one room list item and the people shown in it, and lets it travel between Android
 * components as a Parcel. Fields are filled through the setters or by the Parcel constructor, and
 * the getters read them back with no checks or conversion. writeToParcel and the Parcel
 * constructor form a pair that must handle the same values in exactly the same order, and CREATOR
 * is what the framework calls to rebuild an instance. getItemType hands the type field to a
 * multi-type list adapter so it can choose a layout for each item.
 */
package com.braneria.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomEntity implements Parcelable, MultiItemEntity {

    private long activityId;
    private long roomId;
    /**
     * 房间编码
     */
    private String roomCode;
    /**
     * IM群ID
     */
    private int imGroupId;
    /**
     * 房间名称
     */
    private String roomName;
    /**
     * 房间tag
     */
    private String roomTag;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 用户手机号码
     */
    private String userPhone;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 女生头像
     */
    private String femaleUserImg;
    /**
     * 女生昵称
     */
    private String femaleNickName;
    /**
     * 男生头像
     */
    private String maleUserImg;
    private String maleNickName;
    /**
     * 用户性别
     */
    private int gender;
    /**
     * 年龄
     */
    private int userAge;

    private int isSecret;
    /**
     * 城市
     */
    private String userCity;
    /**
     * 头像
     */
    private String userImg;
    /**
     * 身高
     */
    private int userHeight;
    /**
     * 房间状态
     */
    private int liveStatus;
    /**
     * 房间加入时间
     */
    private long joinedDatetime;

    /**
     * The back-prefixed fields repeat the user details (id, phone, nickname, gender, age, city,
     * image, height, join time) as a second set, and they are parceled in the same order as their
     * user counterparts.
     */
    private long backUserId;
    /**
     * 用户手机号码
     */
    private String backUserPhone;
    /**
     * 昵称
     */
    private String backNickName;
    /**
     * 用户性别
     */
    private int backGender;
    /**
     * 年龄
     */
    private int backUserAge;
    /**
     * 城市
     */
    private String backUserCity;
    /**
     * 头像
     */
    private String backUserImg;
    /**
     * 身高
     */
    private int backUserHeight;

    private long backJoinedDatetime;

    private int merchantType;

    private long merchantId;
    private String merchantName;
    private String companyName;

    /**
     * 列表项类型
     */
    private int type = 1;

    /**
     * Leaves every field at its Java default (0 or null) except type, which its initializer sets
     * to 1; type has no setter, so only the Parcel constructor can give it another value.
     */
    public RoomEntity() {

    }

    /**
     * 直播公告
     */
    private String boardUrl;

    /**
     * Builds one string of name=value pairs and wraps string fields in quotes, so a null roomCode
     * prints as roomCode='null'.
     */
    @Override
    public String toString() {
        return "RoomEntity{" +
                "activityId=" + activityId +
                ", roomId=" + roomId +
                ", roomCode='" + roomCode + '\'' +
                ", imGroupId=" + imGroupId +
                ", roomName='" + roomName + '\'' +
                ", userId=" + userId +
                ", userPhone='" + userPhone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", femaleUserImg='" + femaleUserImg + '\'' +
                ", femaleNickName='" + femaleNickName + '\'' +
                ", maleUserImg='" + maleUserImg + '\'' +
                ", maleNickName='" + maleNickName + '\'' +
                ", gender=" + gender +
                ", userAge=" + userAge +
                ", isSecret=" + isSecret +
                ", userCity='" + userCity + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userHeight=" + userHeight +
                ", liveStatus=" + liveStatus +
                ", joinedDatetime=" + joinedDatetime +
                ", backUserId=" + backUserId +
                ", backUserPhone='" + backUserPhone + '\'' +
                ", backNickName='" + backNickName + '\'' +
                ", backGender=" + backGender +
                ", backUserAge=" + backUserAge +
                ", backUserCity='" + backUserCity + '\'' +
                ", backUserImg='" + backUserImg + '\'' +
                ", backUserHeight=" + backUserHeight +
                ", backJoinedDatetime=" + backJoinedDatetime +
                ", type=" + type +
                ", boardUrl='" + boardUrl + '\'' +
                '}';
    }

    /**
     * The getters and setters below are plain field access with no checks; String fields may be
     * null and numeric fields read 0 until they are set.
     */
    public long getActivityId() {
        return activityId;
    }

    public int getBackGender() {
        return backGender;
    }

    public long getBackJoinedDatetime() {
        return backJoinedDatetime;
    }

    public String getBackNickName() {
        return backNickName;
    }

    public int getBackUserAge() {
        return backUserAge;
    }

    public String getBackUserCity() {
        return backUserCity;
    }

    public int getBackUserHeight() {
        return backUserHeight;
    }

    public long getBackUserId() {
        return backUserId;
    }

    public String getBackUserImg() {
        return backUserImg;
    }

    public String getBackUserPhone() {
        return backUserPhone;
    }

    public String getBoardUrl() {
        return boardUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFemaleNickName() {
        return femaleNickName;
    }

    public String getFemaleUserImg() {
        return femaleUserImg;
    }

    public int getGender() {
        return gender;
    }

    public int getImGroupId() {
        return imGroupId;
    }

    public int getIsSecret() {
        return isSecret;
    }

    /**
     * Multi-type adapters from the chad library call this to pick a view layout for the item; it
     * returns type, which is 1 unless a Parcel carried a different value.
     */
    @Override
    public int getItemType() {
        return this.type;
    }

    public long getJoinedDatetime() {
        return joinedDatetime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getMaleNickName() {
        return maleNickName;
    }

    public String getMaleUserImg() {
        return maleUserImg;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getNickName() {
        return nickName;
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

    public String getRoomTag() {
        return roomTag;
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

    public void setBackGender(int backGender) {
        this.backGender = backGender;
    }

    public void setBackJoinedDatetime(long backJoinedDatetime) {
        this.backJoinedDatetime = backJoinedDatetime;
    }

    public void setBackNickName(String backNickName) {
        this.backNickName = backNickName;
    }

    public void setBackUserAge(int backUserAge) {
        this.backUserAge = backUserAge;
    }

    public void setBackUserCity(String backUserCity) {
        this.backUserCity = backUserCity;
    }

    public void setBackUserHeight(int backUserHeight) {
        this.backUserHeight = backUserHeight;
    }

    public void setBackUserId(long backUserId) {
        this.backUserId = backUserId;
    }

    public void setBackUserImg(String backUserImg) {
        this.backUserImg = backUserImg;
    }

    public void setBackUserPhone(String backUserPhone) {
        this.backUserPhone = backUserPhone;
    }

    public void setBoardUrl(String boardUrl) {
        this.boardUrl = boardUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFemaleNickName(String femaleNickName) {
        this.femaleNickName = femaleNickName;
    }

    public void setFemaleUserImg(String femaleUserImg) {
        this.femaleUserImg = femaleUserImg;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImGroupId(int imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setJoinedDatetime(long joinedDatetime) {
        this.joinedDatetime = joinedDatetime;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMaleNickName(String maleNickName) {
        this.maleNickName = maleNickName;
    }

    public void setMaleUserImg(String maleUserImg) {
        this.maleUserImg = maleUserImg;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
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

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each of the 36 fields as a primitive or a String in a fixed order and does not use
     * flags; the Parcel stores no names, so the Parcel constructor must read the same types in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.activityId);
        dest.writeLong(this.roomId);
        // writeString accepts null and readString gives null back, so null strings survive the
        // round trip.
        dest.writeString(this.roomCode);
        dest.writeInt(this.imGroupId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomTag);
        dest.writeLong(this.userId);
        // merchantId and merchantType go here, between userId and userPhone, instead of where they
        // are declared; the read side mirrors this position.
        dest.writeLong(this.merchantId);
        dest.writeInt(this.merchantType);
        dest.writeString(this.userPhone);
        dest.writeString(this.nickName);
        dest.writeString(this.femaleUserImg);
        dest.writeString(this.femaleNickName);
        dest.writeString(this.maleUserImg);
        // merchantName and companyName are also out of declaration order and come before
        // maleNickName.
        dest.writeString(this.merchantName);
        dest.writeString(this.companyName);
        dest.writeString(this.maleNickName);
        dest.writeInt(this.gender);
        dest.writeInt(this.userAge);
        dest.writeInt(this.isSecret);
        dest.writeString(this.userCity);
        dest.writeString(this.userImg);
        dest.writeInt(this.userHeight);
        dest.writeInt(this.liveStatus);
        dest.writeLong(this.joinedDatetime);
        // The back-prefixed values follow joinedDatetime in the same order as the user values
        // above.
        dest.writeLong(this.backUserId);
        dest.writeString(this.backUserPhone);
        dest.writeString(this.backNickName);
        dest.writeInt(this.backGender);
        dest.writeInt(this.backUserAge);
        dest.writeString(this.backUserCity);
        dest.writeString(this.backUserImg);
        dest.writeInt(this.backUserHeight);
        dest.writeLong(this.backJoinedDatetime);
        // type is written so a rebuilt item keeps its list layout, and boardUrl is the last value
        // on the wire.
        dest.writeInt(this.type);
        dest.writeString(this.boardUrl);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A mismatch shifts or
     * swaps data rather than failing: swapping the first two reads would exchange activityId and
     * roomId, both longs, with no error. A new field needs a write and a read at the same
     * position.
     */
    protected RoomEntity(Parcel in) {
        this.activityId = in.readLong();
        this.roomId = in.readLong();
        this.roomCode = in.readString();
        this.imGroupId = in.readInt();
        this.roomName = in.readString();
        this.roomTag = in.readString();
        this.userId = in.readLong();
        this.merchantId = in.readLong();
        this.merchantType = in.readInt();
        this.userPhone = in.readString();
        this.nickName = in.readString();
        this.femaleUserImg = in.readString();
        this.femaleNickName = in.readString();
        this.maleUserImg = in.readString();
        this.merchantName = in.readString();
        this.companyName = in.readString();
        this.maleNickName = in.readString();
        this.gender = in.readInt();
        this.userAge = in.readInt();
        this.isSecret = in.readInt();
        this.userCity = in.readString();
        this.userImg = in.readString();
        this.userHeight = in.readInt();
        this.liveStatus = in.readInt();
        this.joinedDatetime = in.readLong();
        this.backUserId = in.readLong();
        this.backUserPhone = in.readString();
        this.backNickName = in.readString();
        this.backGender = in.readInt();
        this.backUserAge = in.readInt();
        this.backUserCity = in.readString();
        this.backUserImg = in.readString();
        this.backUserHeight = in.readInt();
        this.backJoinedDatetime = in.readLong();
        // Restores type, which no setter can change, so the layout an item gets after unparceling
        // depends on this read.
        this.type = in.readInt();
        this.boardUrl = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a RoomEntity
     * from a Parcel, so the field must keep that exact name and those modifiers.
     */
    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
        @Override
        public RoomEntity createFromParcel(Parcel source) {
            return new RoomEntity(source);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };
}
