/*
 * Bundles the two text values of an application submission, the seeking content and a user photo
 * string; both stay null until set.
 */
package com.braneria.model.entity;

public class SubmitApplyParm {

    private String seekingContent;
    private String userPhoto;

    public String getSeekingContent() {
        return seekingContent;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setSeekingContent(String seekingContent) {
        this.seekingContent = seekingContent;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
