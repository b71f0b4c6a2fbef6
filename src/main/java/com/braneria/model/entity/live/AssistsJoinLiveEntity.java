/*
 * Carries one seat's join event, holding an action string, the activity id, the seat number and
 * the anchor's height, age, city, image and name. It can travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same eight fields in the same
 * order, and CREATOR rebuilds instances from that stream. toString prints all eight fields and
 * quotes the Strings.
 */
package com.braneria.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 男嘉宾 -- 加入连麦 实体
 */
public class AssistsJoinLiveEntity implements Parcelable {

    private String action;
    private long activityId;
    private int seat;
    private int anchorHeight;
    private int anchorAge;
    private String anchorCity;
    private String anchorImg;
    private String anchorName;

    public String getAction() {
        return action;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getAnchorAge() {
        return anchorAge;
    }

    public String getAnchorCity() {
        return anchorCity;
    }

    public int getAnchorHeight() {
        return anchorHeight;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getSeat() {
        return seat;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setAnchorAge(int anchorAge) {
        this.anchorAge = anchorAge;
    }

    public void setAnchorCity(String anchorCity) {
        this.anchorCity = anchorCity;
    }

    public void setAnchorHeight(int anchorHeight) {
        this.anchorHeight = anchorHeight;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    @Override
    public String toString() {
        // A null String field prints as the text null inside quotes, for example
        // anchorCity='null', because concatenation turns null into that text.
        return "AssistsJoinLiveEntity{" +
                "action='" + action + '\'' +
                ", activityId=" + activityId +
                ", seat=" + seat +
                ", anchorHeight=" + anchorHeight +
                ", anchorAge=" + anchorAge +
                ", anchorCity='" + anchorCity + '\'' +
                ", anchorImg='" + anchorImg + '\'' +
                ", anchorName='" + anchorName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is action, activityId, seat, anchorHeight, anchorAge, then the three
        // Strings. Height comes before age here even though the getters list age first, so the
        // reading side must follow this order, not the getter order.
        dest.writeString(this.action);
        dest.writeLong(this.activityId);
        dest.writeInt(this.seat);
        dest.writeInt(this.anchorHeight);
        dest.writeInt(this.anchorAge);
        dest.writeString(this.anchorCity);
        dest.writeString(this.anchorImg);
        dest.writeString(this.anchorName);
    }

    public AssistsJoinLiveEntity() {
    }

    /**
     * The reads mirror the write order exactly. Swapping the two readInt calls for anchorHeight
     * and anchorAge would raise no error but would exchange the values, so a height of 175 and an
     * age of 28 would come back as age 175 and height 28.
     */
    protected AssistsJoinLiveEntity(Parcel in) {
        this.action = in.readString();
        this.activityId = in.readLong();
        this.seat = in.readInt();
        this.anchorHeight = in.readInt();
        this.anchorAge = in.readInt();
        this.anchorCity = in.readString();
        this.anchorImg = in.readString();
        this.anchorName = in.readString();
    }

    /**
     * The field must keep the exact name CREATOR and stay public static final for the platform to
     * find it. createFromParcel just hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<AssistsJoinLiveEntity> CREATOR = new Parcelable.Creator<AssistsJoinLiveEntity>() {
        @Override
        public AssistsJoinLiveEntity createFromParcel(Parcel source) {
            return new AssistsJoinLiveEntity(source);
        }

        @Override
        public AssistsJoinLiveEntity[] newArray(int size) {
            return new AssistsJoinLiveEntity[size];
        }
    };
}
