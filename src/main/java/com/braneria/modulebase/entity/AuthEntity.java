/*
 * Holds one attestation record as plain fields: an int status and type, the id of the user it
 * belongs to, the ids of the users who created and last updated it with the matching date strings,
 * and the singer, singeDatetime and singeRemark strings. Every accessor reads or writes one field
 * with no checking, so codes and text are kept exactly as given, with strings starting null and
 * numbers 0. As a Serializable type it can go through Java serialization, and changing its fields
 * changes the default serialized form.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;

public class AuthEntity implements Serializable {
    private int attestationStatus;
    private int attestationType;
    /**
     * Dates are kept as String and never parsed, so their format is whatever the caller passed to
     * the setter.
     */
    private String createDate;
    private long createUserId;
    private long kid;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    private String singeDatetime;
    private String singeRemark;
    private String singer;
    private long userId;

    public int getAttestationStatus() {
        return attestationStatus;
    }

    public int getAttestationType() {
        return attestationType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public long getKid() {
        return kid;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public String getSingeDatetime() {
        return singeDatetime;
    }

    public String getSingeRemark() {
        return singeRemark;
    }

    public String getSinger() {
        return singer;
    }

    public long getUserId() {
        return userId;
    }

    public void setAttestationStatus(int attestationStatus) {
        this.attestationStatus = attestationStatus;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateUserId(long lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setSingeDatetime(String singeDatetime) {
        this.singeDatetime = singeDatetime;
    }

    public void setSingeRemark(String singeRemark) {
        this.singeRemark = singeRemark;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
