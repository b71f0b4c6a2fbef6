/*
 * Describes an activity room by id, room id, group id and name, and implements Parcelable so
 * CreateRoomEntity can nest it inside its own Parcel. writeToParcel writes three longs and a
 * string in a fixed order. The protected constructor reads them back in that same order, and
 * CREATOR calls it.
 */
package com.braneria.model.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

public class liveActivityRoomEntity implements Parcelable {
    private long roomId;
    private long imGroupId;
    private String roomName;
    private long id;

    public long getId() {
        return id;
    }

    public long getImGroupId() {
        return imGroupId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImGroupId(long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String toString() {
        return "liveActivityRoomEntity{" +
                "roomId=" + roomId +
                ", imGroupId=" + imGroupId +
                ", roomName='" + roomName + '\'' +
                ", id=" + id +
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
        // Written order is roomId, imGroupId, roomName, id; the Parcel constructor must read in
        // this order, since a Parcel has no field names.
        dest.writeLong(this.roomId);
        dest.writeLong(this.imGroupId);
        dest.writeString(this.roomName);
        dest.writeLong(this.id);
    }

    public liveActivityRoomEntity() {
    }

    /**
     * A mismatch in read order would put one long's value into another field with no error raised.
     */
    protected liveActivityRoomEntity(Parcel in) {
        this.roomId = in.readLong();
        this.imGroupId = in.readLong();
        this.roomName = in.readString();
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<liveActivityRoomEntity> CREATOR = new Parcelable.Creator<liveActivityRoomEntity>() {
        @Override
        public liveActivityRoomEntity createFromParcel(Parcel source) {
            return new liveActivityRoomEntity(source);
        }

        @Override
        public liveActivityRoomEntity[] newArray(int size) {
            return new liveActivityRoomEntity[size];
        }
    };
}
