/*
 * Holds one report request: who reports, who is reported, the room and its type, plus a text, an
 * image reference and a category. It is flattened into an Android Parcel so it can move between
 * components. writeToParcel and the Parcel constructor must handle the seven fields in the same
 * order, and CREATOR lets Android rebuild the object from that stream.
 */
package com.braneria.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportRequestParm implements Parcelable {

    /** 被举报人用户ID */
    private long accusedUserId;

    /** 描述 */
    private String informContent;

    /** 举报图片 */
    private String informImg;

    /** 举报类型 */
    private String informType;

    /** 房间id */
    private long roomId;

    /** 房间类型 */
    private int type;

    /** 举报用户ID */
    private long userId;

    public long getAccusedUserId() {
        return accusedUserId;
    }

    public String getInformContent() {
        return informContent;
    }

    public String getInformImg() {
        return informImg;
    }

    public String getInformType() {
        return informType;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccusedUserId(long accusedUserId) {
        this.accusedUserId = accusedUserId;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }

    public void setInformImg(String informImg) {
        this.informImg = informImg;
    }

    public void setInformType(String informType) {
        this.informType = informType;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads accusedUserId, then
        // three strings, then roomId, type and userId in exactly this sequence. Moving or adding a
        // field here without the same change there shifts every later read.
        dest.writeLong(this.accusedUserId);
        dest.writeString(this.informContent);
        dest.writeString(this.informImg);
        dest.writeString(this.informType);
        dest.writeLong(this.roomId);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
    }

    public ReportRequestParm() {
    }

    protected ReportRequestParm(Parcel in) {
        this.accusedUserId = in.readLong();
        this.informContent = in.readString();
        this.informImg = in.readString();
        this.informType = in.readString();
        this.roomId = in.readLong();
        this.type = in.readInt();
        this.userId = in.readLong();
    }

    public static final Parcelable.Creator<ReportRequestParm> CREATOR = new Parcelable.Creator<ReportRequestParm>() {
        @Override
        public ReportRequestParm createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields back in write order.
            return new ReportRequestParm(source);
        }

        @Override
        public ReportRequestParm[] newArray(int size) {
            return new ReportRequestParm[size];
        }
    };
}
