/*
 * Pairs a user's id and an infoId with that user's list of AlbumEntity pictures in a Serializable
 * bean whose toString prints all three.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户对应 图集和用户id
 **/
public class UserAlbumsEntity implements Serializable {
    private long userId;
    private long infoId;
    private List<AlbumEntity> pictureList;

    public long getInfoId() {
        return infoId;
    }

    public List<AlbumEntity> getPictureList() {
        return pictureList;
    }

    public long getUserId() {
        return userId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setPictureList(List<AlbumEntity> pictureList) {
        this.pictureList = pictureList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The list is appended through its own toString, so the output depends on
        // AlbumEntity.toString. For example, userId 5, infoId 7 and an empty list give
        // UserAlbumsEntity{userId=5, infoId=7, pictureList=[]}, and a null list prints
        // pictureList=null.
        final StringBuffer sb = new StringBuffer("UserAlbumsEntity{");
        sb.append("userId=").append(userId);
        sb.append(", infoId=").append(infoId);
        sb.append(", pictureList=").append(pictureList);
        sb.append('}');
        return sb.toString();
    }
}
