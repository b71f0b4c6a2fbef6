/*
 * Carries an activity id, room id, gender code and a show flag between Android components as a
 * Parcelable. An instance is built with the empty constructor and the setters, then flattened by
 * writeToParcel. It is rebuilt through CREATOR, which calls the protected Parcel constructor, so
 * those two must agree on field order and widths.
 */
package com.braneria.model.entity.pop;

import android.os.Parcel;
import android.os.Parcelable;

public class AskJoinLivePopupViewEntity implements Parcelable {
    private long activityId;
    private long roomId;
    private int gender;
    private boolean isShowArgument;

    public AskJoinLivePopupViewEntity() {
    }

    public long getActivityId() {
        return activityId;
    }

    public int getGender() {
        return gender;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isShowArgument() {
        return isShowArgument;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setShowArgument(boolean showArgument) {
        isShowArgument = showArgument;
    }

    @Override
    public String toString() {
        return "AskJoinLivePopupViewEntity{" +
                "activityId=" + activityId +
                ", roomId=" + roomId +
                ", gender=" + gender +
                ", isShowArgument=" + isShowArgument +
                '}';
    }

    /**
     * Android looks up this static CREATOR to unparcel the class, and it hands each Parcel to the
     * protected constructor below.
     */
    public static final Creator<AskJoinLivePopupViewEntity> CREATOR = new Creator<AskJoinLivePopupViewEntity>() {
        @Override
        public AskJoinLivePopupViewEntity createFromParcel(Parcel in) {
            return new AskJoinLivePopupViewEntity(in);
        }

        @Override
        public AskJoinLivePopupViewEntity[] newArray(int size) {
            return new AskJoinLivePopupViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, long, int, byte, and the Parcel constructor reads the same sequence;
        // reordering only one side would put roomId's value into activityId.
        dest.writeLong(this.activityId);
        dest.writeLong(this.roomId);
        dest.writeInt(this.gender);
        // true is sent as byte 1 and false as byte 0.
        dest.writeByte(this.isShowArgument ? (byte) 1 : (byte) 0);
    }

    protected AskJoinLivePopupViewEntity(Parcel in) {
        this.activityId = in.readLong();
        this.roomId = in.readLong();
        this.gender = in.readInt();
        // Any nonzero byte counts as true.
        this.isShowArgument = in.readByte() != 0;
    }
}
