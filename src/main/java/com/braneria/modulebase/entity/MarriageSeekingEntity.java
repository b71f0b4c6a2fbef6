/*
 * Carries one marriage-seeking post: ids, content and description text, user display data, share
 * title, URL and description, a colour string, and the list of invited UserEntity objects. Besides
 * plain accessors it implements Parcelable so a post can move between Android components:
 * writeToParcel flattens the sixteen fields in a fixed order, the protected Parcel constructor
 * reads them back in that same order, and CREATOR calls that constructor. The public no-argument
 * constructor builds an empty instance for the setters to fill.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MarriageSeekingEntity implements Parcelable {
    private long kid;
    private long userId;
    private String seekingContent;
    private String userPhoto;
    private int top;
    private int gender;
    private String nickName;
    private String userImg;
    private int userRole;
    /**
     * A boxed Integer rather than int so it can be null; that is why it goes through writeValue
     * and readValue instead of writeInt and readInt.
     */
    private Integer maritalStatus;
    private String seekingDescription;
    private String shareUrl;
    private String currentColor;
    private String shareTitle;
    private String shareDescription;
    /**
     * Stays null until set; parceling keeps a null list as null, and an empty list comes back
     * empty.
     */
    private List<UserEntity> inviteUsers;//被邀请人

    public String getCurrentColor() {
        return currentColor;
    }

    public int getGender() {
        return gender;
    }

    public List<UserEntity> getInviteUsers() {
        return inviteUsers;
    }

    public long getKid() {
        return kid;
    }

    /**
     * May return null; unboxing it, as in int s = getMaritalStatus(), throws NullPointerException
     * when the status was never set.
     */
    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSeekingContent() {
        return seekingContent;
    }

    public String getSeekingDescription() {
        return seekingDescription;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTop() {
        return top;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInviteUsers(List<UserEntity> inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSeekingContent(String seekingContent) {
        this.seekingContent = seekingContent;
    }

    public void setSeekingDescription(String seekingDescription) {
        this.seekingDescription = seekingDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel format and must match the constructor's reads one for one;
     * new fields go at the end of both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.kid);
        dest.writeLong(this.userId);
        dest.writeString(this.seekingContent);
        dest.writeString(this.userPhoto);
        dest.writeInt(this.top);
        dest.writeInt(this.gender);
        dest.writeString(this.nickName);
        dest.writeString(this.userImg);
        dest.writeInt(this.userRole);
        // writeValue tags the value with its type, so a null status is written as a null marker
        // and read back as null.
        dest.writeValue(this.maritalStatus);
        dest.writeString(this.seekingDescription);
        dest.writeString(this.shareUrl);
        dest.writeString(this.currentColor);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        // Each UserEntity is written by its own writeToParcel, so UserEntity must stay Parcelable
        // with a CREATOR for the read side.
        dest.writeTypedList(this.inviteUsers);
    }

    /**
     * Declaring the Parcel constructor removes the default one, so this empty public constructor
     * is what lets code write new MarriageSeekingEntity().
     */
    public MarriageSeekingEntity() {
    }

    protected MarriageSeekingEntity(Parcel in) {
        this.kid = in.readLong();
        this.userId = in.readLong();
        this.seekingContent = in.readString();
        this.userPhoto = in.readString();
        this.top = in.readInt();
        this.gender = in.readInt();
        this.nickName = in.readString();
        this.userImg = in.readString();
        this.userRole = in.readInt();
        // Integer's class loader is passed so readValue can rebuild the boxed value, and the cast
        // to Integer matches what writeValue stored.
        this.maritalStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seekingDescription = in.readString();
        this.shareUrl = in.readString();
        this.currentColor = in.readString();
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        // Rebuilds each invited user through UserEntity.CREATOR, and returns null when a null list
        // was written.
        this.inviteUsers = in.createTypedArrayList(UserEntity.CREATOR);
    }

    public static final Parcelable.Creator<MarriageSeekingEntity> CREATOR = new Parcelable.Creator<MarriageSeekingEntity>() {
        @Override
        public MarriageSeekingEntity createFromParcel(Parcel source) {
            return new MarriageSeekingEntity(source);
        }

        @Override
        public MarriageSeekingEntity[] newArray(int size) {
            return new MarriageSeekingEntity[size];
        }
    };
}
