/*
 * Carries the details needed to join or start a room: channel, gslb, nonce, token, user, app ids
 * and a timestamp, plus two nested room descriptions. It implements Parcelable so an instance can
 * be flattened into an Android Parcel and rebuilt elsewhere. The object is rebuilt by
 * CREATOR.createFromParcel, which calls the protected Parcel constructor. That constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.braneria.model.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateRoomEntity implements Parcelable {
    private String channelId;
    private String gslb;
    private String nonce;
    private String token;
    private String userId;
    private String appId;
    private long timestamp;

    /**
     * Either nested room may be null; writeParcelable records a null marker for it, so it reads
     * back as null.
     */
    private liveShowRoomEntity liveShowRoomVO;
    private liveActivityRoomEntity liveActivityRoomVO;

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGslb() {
        return gslb;
    }

    public liveActivityRoomEntity getLiveActivityRoomVO() {
        return liveActivityRoomVO;
    }

    public liveShowRoomEntity getLiveShowRoomVO() {
        return liveShowRoomVO;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGslb(String gslb) {
        this.gslb = gslb;
    }

    public void setLiveActivityRoomVO(liveActivityRoomEntity liveActivityRoomVO) {
        this.liveActivityRoomVO = liveActivityRoomVO;
    }

    public void setLiveShowRoomVO(liveShowRoomEntity liveShowRoomVO) {
        this.liveShowRoomVO = liveShowRoomVO;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CreateRoomEntity{" +
                "channelId='" + channelId + '\'' +
                ", gslb='" + gslb + '\'' +
                ", nonce='" + nonce + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", appId='" + appId + '\'' +
                ", timestamp=" + timestamp +
                ", liveShowRoomVO=" + liveShowRoomVO +
                ", liveActivityRoomVO=" + liveActivityRoomVO +
                '}';
    }

        /**
         * Returns 0 because none of the written fields are file descriptors.
         */
        @Override

        public int describeContents() {
            return 0;
    }

        @Override

        public void writeToParcel(Parcel dest, int flags) {
            // Write order is six strings, one long, then two parcelables; the Parcel constructor
            // reads the same sequence positionally, so reordering or adding a field on only one
            // side shifts every later read.
            dest.writeString(this.channelId);
            dest.writeString(this.gslb);
            dest.writeString(this.nonce);
            dest.writeString(this.token);
            dest.writeString(this.userId);
            dest.writeString(this.appId);
            dest.writeLong(this.timestamp);
            dest.writeParcelable(this.liveShowRoomVO, flags);
            dest.writeParcelable(this.liveActivityRoomVO, flags);
    }

    /**
     * Leaves every String and nested room null and the timestamp 0 until the setters run.
     */
    public CreateRoomEntity() {
    }

    protected CreateRoomEntity(Parcel in) {
        this.channelId = in.readString();
        this.gslb = in.readString();
        this.nonce = in.readString();
        this.token = in.readString();
        this.userId = in.readString();
        this.appId = in.readString();
        this.timestamp = in.readLong();
        // The nested class's loader lets readParcelable resolve the class name stored by
        // writeParcelable and find its CREATOR.
        this.liveShowRoomVO = in.readParcelable(liveShowRoomEntity.class.getClassLoader());
        this.liveActivityRoomVO = in.readParcelable(liveActivityRoomEntity.class.getClassLoader());
    }

    /**
     * Parcel code finds this public static field by its name CREATOR when unparcelling; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CreateRoomEntity> CREATOR = new Parcelable.Creator<CreateRoomEntity>() {
        @Override
        public CreateRoomEntity createFromParcel(Parcel source) {
            return new CreateRoomEntity(source);
        }

        @Override
        public CreateRoomEntity[] newArray(int size) {
            return new CreateRoomEntity[size];
        }
    };
}
