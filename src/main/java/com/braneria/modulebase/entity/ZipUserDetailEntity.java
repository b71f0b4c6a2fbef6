/*
 * Groups one member's detail data into a single Serializable object. It holds the member's
 * UserEntity, a list of invited UserEntity objects, labels, photo albums, attestation and
 * dating-match objects, and several flags and names. Every member is a plain field with a getter
 * and setter; nothing is computed or checked.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;
import java.util.List;

public class ZipUserDetailEntity implements Serializable {

    /**
     * inviteNum is a String kept apart from inviteUsers; nothing keeps it equal to
     * inviteUsers.size().
     */
    private String inviteNum;
    /**
     * isOnTop and the Boolean flags are wrappers that may be null; code such as if (getLikeFlag())
     * unboxes them and throws NullPointerException when the value is null.
     */
    private Integer isOnTop;
    private Boolean likeFlag;
    private MemberAttestationEntity memberAttestationStatusVO;
    /**
     * Serializing this object writes memberBasicInfo and each inviteUsers element through
     * UserEntity's own Serializable support. Any other non-null field object must also be
     * serializable, or writeObject throws NotSerializableException.
     */
    private UserEntity memberBasicInfo;
    private MyHeartEntity memberDatingMatchs;
    private Boolean memberFlag;
    private String merchantName;
    private Boolean showBlindFlag;
    private List<UserEntity> inviteUsers;
    private List<MemberLabelEntity> labels;
    private List<AlbumEntity> pictureAlbumVOS;

    public String getInviteNum() {
        return inviteNum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public List<UserEntity> getInviteUsers() {
        return inviteUsers;
    }

    public Integer getIsOnTop() {
        return isOnTop;
    }

    public List<MemberLabelEntity> getLabels() {
        return labels;
    }

    public Boolean getLikeFlag() {
        return likeFlag;
    }

    public MemberAttestationEntity getMemberAttestationStatusVO() {
        return memberAttestationStatusVO;
    }

    public UserEntity getMemberBasicInfo() {
        return memberBasicInfo;
    }

    public MyHeartEntity getMemberDatingMatchs() {
        return memberDatingMatchs;
    }

    public Boolean getMemberFlag() {
        return memberFlag;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<AlbumEntity> getPictureAlbumVOS() {
        return pictureAlbumVOS;
    }

    public Boolean getShowBlindFlag() {
        return showBlindFlag;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setInviteUsers(List<UserEntity> inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    public void setIsOnTop(Integer isOnTop) {
        this.isOnTop = isOnTop;
    }

    public void setLabels(List<MemberLabelEntity> labels) {
        this.labels = labels;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setMemberAttestationStatusVO(MemberAttestationEntity memberAttestationStatusVO) {
        this.memberAttestationStatusVO = memberAttestationStatusVO;
    }

    public void setMemberBasicInfo(UserEntity memberBasicInfo) {
        this.memberBasicInfo = memberBasicInfo;
    }

    public void setMemberDatingMatchs(MyHeartEntity memberDatingMatchs) {
        this.memberDatingMatchs = memberDatingMatchs;
    }

    public void setMemberFlag(Boolean memberFlag) {
        this.memberFlag = memberFlag;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPictureAlbumVOS(List<AlbumEntity> pictureAlbumVOS) {
        this.pictureAlbumVOS = pictureAlbumVOS;
    }

    public void setShowBlindFlag(Boolean showBlindFlag) {
        this.showBlindFlag = showBlindFlag;
    }
}
