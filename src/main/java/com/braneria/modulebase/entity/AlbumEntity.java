/*
 * Holds one picture record as plain fields with getters and setters: a picture URL, an int audit
 * status and three long ids (kid, infoId, userId). Being Serializable, it can be passed through
 * Java serialization; numbers start at 0 and pictureUrl at null until set.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;

public class AlbumEntity implements Serializable {
    /**
     * Any int is accepted here; the class gives no meaning to the status codes.
     */
    private int auditStatus;
    private long infoId;
    private long kid;
    private String pictureUrl;
    private long userId;

    public int getAuditStatus() {
        return auditStatus;
    }

    public long getInfoId() {
        return infoId;
    }

    public long getKid() {
        return kid;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
