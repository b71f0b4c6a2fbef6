/*
 * Carries face-image parameters in one of two shapes: either a face URL with a type and user id,
 * or a userFace value paired with its URL. Each constructor fills only its own fields, so the
 * fields of the other shape stay null or 0 unless a setter fills them later.
 */
package com.braneria.model.entity.home;

public class FaceParm {
    private String faceUrl;
    private int type;
    private String userFace;
    private String userFaceUrl;
    private long userId;

    /**
     * Leaves userFace and userFaceUrl null.
     */
    public FaceParm( String faceUrl,int type, long userId) {
        this.faceUrl = faceUrl;
        this.type = type;
        this.userId = userId;
    }

    /**
     * Leaves faceUrl null and both type and userId at 0.
     */
    public FaceParm( String userFace, String userFaceUrl) {
        this.userFace = userFace;
        this.userFaceUrl = userFaceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
