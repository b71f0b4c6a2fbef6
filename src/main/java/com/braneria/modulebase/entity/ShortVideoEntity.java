/*
 * Holds one short video's identifiers, media links, counters, audit and slice state and uploader
 * details, and passes between Android components as a Parcelable. Most members are plain
 * accessors. getLikeFlag also records the first like state it sees into fanallikeFlag, which
 * starts at -1, so the object keeps both the current and the first-read like value. writeToParcel
 * and the Parcel constructor move all twenty-three fields in one shared order, including
 * fanallikeFlag, so that remembered value survives a parcel round trip.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortVideoEntity implements Parcelable {
    /**
     * Android finds this field by the name CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ShortVideoEntity> CREATOR = new Creator<ShortVideoEntity>() {
        @Override
        public ShortVideoEntity createFromParcel(Parcel source) {
            return new ShortVideoEntity(source);
        }

        @Override
        public ShortVideoEntity[] newArray(int size) {
            return new ShortVideoEntity[size];
        }
    };

    /**
     * shortVideoId and userId are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long shortVideoId;
    private long userId;
    private String title;
    private String subtitle;
    private String coverUrl;
    private String frameUrl;
    private String videoUrl;
    private int allowShare;
    private int views;
    private int likes;
    private int likeFlag;
    /**
     * -1 marks that no like state has been captured yet; both constructors start from it, but the
     * Parcel constructor then replaces it with the parcelled value.
     */
    private int fanallikeFlag = -1;
    private int shares;
    private int hot;
    private int auditStatus;
    /**
     * sliceAddress, sliceStatus and sliceVideoUrl are stored and parcelled as given; no method
     * here derives one from another.
     */
    private String sliceAddress;
    private int sliceStatus;
    private String sliceVideoUrl;
    private String createDate;
    private String nickName;
    private String userImg;
    private int userRole;
    private String gender;

    public ShortVideoEntity() {
    }

    public int getAllowShare() {
        return allowShare;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getFanallikeFlag() {
        return fanallikeFlag;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getGender() {
        return gender;
    }

    public int getHot() {
        return hot;
    }

    /**
     * The first call while fanallikeFlag is -1 copies likeFlag into it, and later calls leave it
     * alone. For example, with likeFlag set to 1, the first getLikeFlag stores 1; after
     * setLikeFlag(0), getLikeFlag returns 0 but fanallikeFlag stays 1. If likeFlag is itself -1 at
     * that first call, fanallikeFlag stays -1 and the next call copies again.
     */
    public int getLikeFlag() {
        if (fanallikeFlag == -1) {
            fanallikeFlag = likeFlag;
        }

        return likeFlag;
    }

    public int getLikes() {
        return likes;
    }

    public String getNickName() {
        return nickName;
    }

    public int getShares() {
        return shares;
    }

    public long getShortVideoId() {
        return shortVideoId;
    }

    public String getSliceAddress() {
        return sliceAddress;
    }

    public int getSliceStatus() {
        return sliceStatus;
    }

    public String getSliceVideoUrl() {
        return sliceVideoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViews() {
        return views;
    }

    public void setAllowShare(int allowShare) {
        this.allowShare = allowShare;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Setting fanallikeFlag back to -1 re-arms the capture, so the next getLikeFlag copies the
     * current likeFlag.
     */
    public void setFanallikeFlag(int fanallikeFlag) {
        this.fanallikeFlag = fanallikeFlag;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setShortVideoId(long shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public void setSliceAddress(String sliceAddress) {
        this.sliceAddress = sliceAddress;
    }

    public void setSliceStatus(int sliceStatus) {
        this.sliceStatus = sliceStatus;
    }

    public void setSliceVideoUrl(String sliceVideoUrl) {
        this.sliceVideoUrl = sliceVideoUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViews(int views) {
        this.views = views;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * userImg is written right after coverUrl, not in field declaration order, and the Parcel
     * constructor reads it at that same position; any added field needs the same slot on both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.shortVideoId);
        dest.writeLong(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.coverUrl);
        dest.writeString(this.userImg);
        dest.writeString(this.frameUrl);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.allowShare);
        dest.writeInt(this.views);
        dest.writeInt(this.likes);
        dest.writeInt(this.likeFlag);
        dest.writeInt(this.fanallikeFlag);
        dest.writeInt(this.shares);
        dest.writeInt(this.hot);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.sliceAddress);
        dest.writeInt(this.sliceStatus);
        dest.writeString(this.sliceVideoUrl);
        dest.writeString(this.createDate);
        dest.writeString(this.nickName);
        dest.writeInt(this.userRole);
        dest.writeString(this.gender);
    }

    /**
     * Each read must mirror writeToParcel position by position; reading an int where a string was
     * written would shift every later field.
     */
    protected ShortVideoEntity(Parcel in) {
        this.shortVideoId = in.readLong();
        this.userId = in.readLong();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.coverUrl = in.readString();
        this.userImg = in.readString();
        this.frameUrl = in.readString();
        this.videoUrl = in.readString();
        this.allowShare = in.readInt();
        this.views = in.readInt();
        this.likes = in.readInt();
        this.likeFlag = in.readInt();
        this.fanallikeFlag = in.readInt();
        this.shares = in.readInt();
        this.hot = in.readInt();
        this.auditStatus = in.readInt();
        this.sliceAddress = in.readString();
        this.sliceStatus = in.readInt();
        this.sliceVideoUrl = in.readString();
        this.createDate = in.readString();
        this.nickName = in.readString();
        this.userRole = in.readInt();
        this.gender = in.readString();
    }
}
