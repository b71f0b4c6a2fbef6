/*
 * Pairs a user id with a list of picture URLs for an album upload. The setter stores the given
 * list itself, and the getter returns it uncopied.
 */
package com.braneria.model.entity.user;

import java.util.List;

public class UploadAlbumModel {
    private List<String> pictureUrls;
    private long userId;

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public long getUserId() {
        return userId;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
