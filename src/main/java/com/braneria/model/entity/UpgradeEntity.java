/*
 * Holds the fields of an app upgrade notice as a mutable bean: each private field is read and
 * written only through its matching getter and setter, with no validation, defaults or derived
 * values. Fields never set stay null for strings and 0 for ints.
 */
package com.braneria.model.entity;

/**
 * 版本升级
 */
public class UpgradeEntity {

    private String newAppVersion;
    /**
     * Kept separately from newAppVersion; nothing here checks that the numeric and text forms
     * agree.
     */
    private int newAppVersionNo;
    private int devType;
    private String downloadUrl;
    /**
     * The flags are plain ints, so any value is accepted and an unset flag reads as 0.
     */
    private int forceUpgradeFlag;
    private int upgradeFlag;
    private String upgradeNotice;
    private int clearCacheFlag;
    private int logoutFlag;

    public int getClearCacheFlag() {
        return clearCacheFlag;
    }

    public int getDevType() {
        return devType;
    }

    /**
     * Returned exactly as stored; the string is not checked to be a well-formed address.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpgradeFlag() {
        return forceUpgradeFlag;
    }

    public int getLogoutFlag() {
        return logoutFlag;
    }

    public String getNewAppVersion() {
        return newAppVersion;
    }

    public int getNewAppVersionNo() {
        return newAppVersionNo;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public String getUpgradeNotice() {
        return upgradeNotice;
    }

    public void setClearCacheFlag(int clearCacheFlag) {
        this.clearCacheFlag = clearCacheFlag;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpgradeFlag(int forceUpgradeFlag) {
        this.forceUpgradeFlag = forceUpgradeFlag;
    }

    public void setLogoutFlag(int logoutFlag) {
        this.logoutFlag = logoutFlag;
    }

    public void setNewAppVersion(String newAppVersion) {
        this.newAppVersion = newAppVersion;
    }

    public void setNewAppVersionNo(int newAppVersionNo) {
        this.newAppVersionNo = newAppVersionNo;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public void setUpgradeNotice(String upgradeNotice) {
        this.upgradeNotice = upgradeNotice;
    }
}
