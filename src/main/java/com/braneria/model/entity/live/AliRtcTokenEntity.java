/*
 * Holds the credentials and room details needed to join a real-time channel, and lets an instance
 * pass between Android components as a Parcelable. writeToParcel writes all twenty-two fields in
 * one fixed order. The Parcel constructor reads them back in exactly that order with matching
 * types, and CREATOR is what the platform calls to rebuild an instance from that stream. The
 * getters and setters are plain field access, so no value is checked or changed on the way in or
 * out.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class AliRtcTokenEntity implements Parcelable {

    private long activityId;
    private String appId;
    private String appKey;
    private String channelId;
    private int gender;
    private String gslb;
    private long id;
    private int isSecret;
    private String nonce;
    private int openStatus;
    private long openUserId;
    private String roomName;
    private String roomPwd;
    private String roomTag;
    private long timestamp;
    private String token;
    private long tokenTime;
    private String userId;

    /**
     * tokenRole, isHelp, isPillow and ordeNo are written after userId, at the tail of the parcel.
     * Any new field must be added at the same position in both writeToParcel and the Parcel
     * constructor, or every later value is read into the wrong field.
     */
    private int tokenRole;
    private int isHelp;
    private int isPillow;

    private String ordeNo;

    public long getActivityId() {
        return activityId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getGender() {
        return gender;
    }

    public String getGslb() {
        return gslb;
    }

    public long getId() {
        return id;
    }

    public int getIsHelp() {
        return isHelp;
    }

    public int getIsPillow() {
        return isPillow;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public String getNonce() {
        return nonce;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public long getOpenUserId() {
        return openUserId;
    }

    public String getOrdeNo() {
        return ordeNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public int getTokenRole() {
        return tokenRole;
    }

    public long getTokenTime() {
        return tokenTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGslb(String gslb) {
        this.gslb = gslb;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHelp(int isHelp) {
        this.isHelp = isHelp;
    }

    public void setIsPillow(int isPillow) {
        this.isPillow = isPillow;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenUserId(long openUserId) {
        this.openUserId = openUserId;
    }

    public void setOrdeNo(String ordeNo) {
        this.ordeNo = ordeNo;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenRole(int tokenRole) {
        this.tokenRole = tokenRole;
    }

    public void setTokenTime(long tokenTime) {
        this.tokenTime = tokenTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a primitive or a String, and none of them is a file
        // descriptor that would need a flag here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.activityId);
        dest.writeString(this.appId);
        dest.writeString(this.appKey);
        dest.writeString(this.channelId);
        dest.writeInt(this.gender);
        dest.writeString(this.gslb);
        dest.writeLong(this.id);
        dest.writeInt(this.isSecret);
        dest.writeString(this.nonce);
        dest.writeInt(this.openStatus);
        dest.writeLong(this.openUserId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomPwd);
        dest.writeString(this.roomTag);
        dest.writeLong(this.timestamp);
        dest.writeString(this.token);
        dest.writeLong(this.tokenTime);
        dest.writeString(this.userId);
        dest.writeInt(this.tokenRole);
        dest.writeInt(this.isHelp);
        dest.writeInt(this.isPillow);
        dest.writeString(this.ordeNo);
    }

    /**
     * Leaves every numeric field at 0 and every String at null until the setters fill them in.
     */
    public AliRtcTokenEntity() {
    }

    /**
     * Reads are one-for-one with writeToParcel, in the same order and with the same types. A
     * String that was null when written comes back as null from readString, so null fields survive
     * the round trip.
     */
    protected AliRtcTokenEntity(Parcel in) {
        this.activityId = in.readLong();
        this.appId = in.readString();
        this.appKey = in.readString();
        this.channelId = in.readString();
        this.gender = in.readInt();
        this.gslb = in.readString();
        this.id = in.readLong();
        this.isSecret = in.readInt();
        this.nonce = in.readString();
        this.openStatus = in.readInt();
        this.openUserId = in.readLong();
        this.roomName = in.readString();
        this.roomPwd = in.readString();
        this.roomTag = in.readString();
        this.timestamp = in.readLong();
        this.token = in.readString();
        this.tokenTime = in.readLong();
        this.userId = in.readString();
        this.tokenRole = in.readInt();
        this.isHelp = in.readInt();
        this.isPillow = in.readInt();
        this.ordeNo = in.readString();
    }

    /**
     * Android looks up a public static final field named exactly CREATOR when unparceling, for
     * example from an Intent extra, so renaming it breaks reading. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AliRtcTokenEntity> CREATOR = new Parcelable.Creator<AliRtcTokenEntity>() {
        @Override
        public AliRtcTokenEntity createFromParcel(Parcel source) {
            return new AliRtcTokenEntity(source);
        }

        @Override
        public AliRtcTokenEntity[] newArray(int size) {
            return new AliRtcTokenEntity[size];
        }
    };
}
