/*
 * Holds the parameters for opening or rejoining a live session: app and channel ids, a gslb value,
 * nonce, timestamp, user id, token and token role, room name, a reconnect flag, the help and
 * pillow int flags, and an order number. It is a mutable bean filled through setters or rebuilt
 * from a Parcel. writeToParcel and the protected Parcel constructor share a fixed order of 14
 * values, and CREATOR plugs that constructor into Android's Parcelable mechanism.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenLiveEntity implements Parcelable {

    private long activityId;//活动id
    private String appId;
    private String channelId;
    private String gslb;//连接数据中心所需的gslb参数
    private String nonce;
    private long timestamp;
    /**
     * The user id is a String here, while the other entities in this package hold user ids as
     * longs.
     */
    private String userId;//用户id
    private String token;
    private String roomName;//声网房间
    /**
     * The accessors are isReconnect() and setReconnect(), so bean-style introspection sees a
     * property named reconnect even though the field is isReconnect.
     */
    private boolean isReconnect;//是否断线重连
    /**
     * The token role is stored as a raw int. No value is checked or mapped to a meaning in this
     * class.
     */
    private int tokenRole;//token角色
    private int isHelp;//是否求助
    private int isPillow;//是否枕头直播
    /**
     * Kept as a String, unlike the long orderNo in LiveShowActivityEntity.
     */
    private String orderNo;

    public long getActivityId() {
        return activityId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGslb() {
        return gslb;
    }

    public int getIsHelp() {
        return isHelp;
    }

    public int getIsPillow() {
        return isPillow;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRoomName() {
        return roomName;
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

    public String getUserId() {
        return userId;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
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

    public void setIsHelp(int isHelp) {
        this.isHelp = isHelp;
    }

    public void setIsPillow(int isPillow) {
        this.isPillow = isPillow;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Assigns the field directly. The parameter name differs from the field name, so no this
     * qualifier is needed.
     */
    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "OpenLiveEntity{" +
                "activityId=" + activityId +
                ", appId='" + appId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", gslb='" + gslb + '\'' +
                ", nonce='" + nonce + '\'' +
                ", timestamp=" + timestamp +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", roomName='" + roomName + '\'' +
                ", isReconnect=" + isReconnect +
                ", tokenRole=" + tokenRole +
                ", isHelp=" + isHelp +
                ", isPillow=" + isPillow +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }

    /**
     * Leaves Strings null, numbers zero and isReconnect false until the setters are called.
     */
    public OpenLiveEntity() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the format read back by the Parcel constructor: long, four strings,
        // long, three strings, byte, three ints, string. Any change must be made in both places in
        // the same position.
        dest.writeLong(this.activityId);
        dest.writeString(this.appId);
        dest.writeString(this.channelId);
        dest.writeString(this.gslb);
        dest.writeString(this.nonce);
        dest.writeLong(this.timestamp);
        dest.writeString(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.roomName);
        // A boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isReconnect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tokenRole);
        dest.writeInt(this.isHelp);
        dest.writeInt(this.isPillow);
        dest.writeString(this.orderNo);
    }

    /**
     * Mirrors writeToParcel value for value. Reading a type out of sequence misaligns every later
     * field without raising an error.
     */
    protected OpenLiveEntity(Parcel in) {
        this.activityId = in.readLong();
        this.appId = in.readString();
        this.channelId = in.readString();
        this.gslb = in.readString();
        this.nonce = in.readString();
        this.timestamp = in.readLong();
        this.userId = in.readString();
        this.token = in.readString();
        this.roomName = in.readString();
        // Any nonzero byte decodes as true, so the 1 written for true reads back as true, and 0
        // reads back as false.
        this.isReconnect = in.readByte() != 0;
        this.tokenRole = in.readInt();
        this.isHelp = in.readInt();
        this.isPillow = in.readInt();
        this.orderNo = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<OpenLiveEntity> CREATOR = new Creator<OpenLiveEntity>() {
        @Override
        public OpenLiveEntity createFromParcel(Parcel source) {
            return new OpenLiveEntity(source);
        }

        @Override
        public OpenLiveEntity[] newArray(int size) {
            return new OpenLiveEntity[size];
        }
    };
}
