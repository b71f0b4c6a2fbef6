/*
 * Describes a show room by room id, owner user id and default name, and implements Parcelable so
 * CreateRoomEntity can embed it. writeToParcel writes two longs then a string. The protected
 * constructor reads them back in that order, and CREATOR calls it to rebuild instances.
 */
package com.braneria.model.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

public class liveShowRoomEntity implements Parcelable {

    private long roomId;
    private long userId;
    private String defaultRoomName;

    public String getDefaultRoomName() {
        return defaultRoomName;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setDefaultRoomName(String defaultRoomName) {
        this.defaultRoomName = defaultRoomName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "liveShowRoomEntity{" +
                "roomId=" + roomId +
                ", userId=" + userId +
                ", defaultRoomName='" + defaultRoomName + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is roomId, userId, defaultRoomName; swapping the two longs here without changing
        // the reader would silently swap their values.
        dest.writeLong(this.roomId);
        dest.writeLong(this.userId);
        dest.writeString(this.defaultRoomName);
    }

    public liveShowRoomEntity() {
    }

    /**
     * Reads must mirror writeToParcel exactly; a null name is written and read back as null.
     */
    protected liveShowRoomEntity(Parcel in) {
        this.roomId = in.readLong();
        this.userId = in.readLong();
        this.defaultRoomName = in.readString();
    }

    /**
     * Looked up by the name CREATOR when CreateRoomEntity reads this object through
     * readParcelable.
     */
    public static final Parcelable.Creator<liveShowRoomEntity> CREATOR = new Parcelable.Creator<liveShowRoomEntity>() {
        @Override
        public liveShowRoomEntity createFromParcel(Parcel source) {
            return new liveShowRoomEntity(source);
        }

        @Override
        public liveShowRoomEntity[] newArray(int size) {
            return new liveShowRoomEntity[size];
        }
    };
}
