/*
 * Holds the detail record of one merchant as a mutable bean: identity and owner fields, region
 * codes, display text and images, counters, status flags and two lists of BannerEntity. Every
 * getter returns its field as stored and every setter overwrites it with no checks, so callers see
 * exactly what was last set. Nothing is computed from other fields; unset counters and flags read
 * as 0, and unset strings and lists read as null.
 */
package com.braneria.model.entity.emotional_institution;

import com.braneria.modulebase.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

public class EmotionalInstitutionDetailsEntity {

    private String backgroundImage;
    /**
     * Declared as Object, so any type can be stored; a reader must check the runtime type before
     * casting, and a wrong cast fails with ClassCastException.
     */
    private Object blindNum;
    /**
     * The three region codes are kept as strings, so leading zeros survive and no numeric range is
     * enforced.
     */
    private String cityCode;
    private String companyLogo;
    private String companyName;
    /**
     * Kept as the raw string; no date parsing or format check happens here.
     */
    private String createDate;
    private String districtCode;
    private int dynamicNum;
    /**
     * Counters such as heat, dynamicNum and memberNum are plain ints with no floor, so negative
     * values are stored as given.
     */
    private int heat;
    private String intro;
    /**
     * These status fields are ints rather than booleans, so any value passes through their setters
     * unchanged.
     */
    private int isMember;
    private int isOn;
    private int isVideoMember;
    private int label;
    private int memberNum;
    private long merchantId;
    private int merchantOnline;
    private int merchantType;
    private String merchantUrl;
    private int merchantUserGender;
    private long merchantUserId;
    private String merchantUserName;
    private String provinceCode;
    /**
     * The only boolean field, read through isTop instead of a get-prefixed accessor.
     */
    private boolean top;
    private int userNum;
    private int videoNum;
    /**
     * Typed as ArrayList while merchantBanners is a List, so setMerchantAds needs an ArrayList and
     * getMerchantAds offers ArrayList methods without a cast.
     */
    private ArrayList<BannerEntity> merchantAds;
    private List<BannerEntity> merchantBanners;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public Object getBlindNum() {
        return blindNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public int getHeat() {
        return heat;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getIsOn() {
        return isOn;
    }

    public int getIsVideoMember() {
        return isVideoMember;
    }

    public int getLabel() {
        return label;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public int getMerchantOnline() {
        return merchantOnline;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public int getMerchantUserGender() {
        return merchantUserGender;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public String getMerchantUserName() {
        return merchantUserName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public boolean isTop() {
        return top;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBlindNum(Object blindNum) {
        this.blindNum = blindNum;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public void setIsVideoMember(int isVideoMember) {
        this.isVideoMember = isVideoMember;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOnline(int merchantOnline) {
        this.merchantOnline = merchantOnline;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setMerchantUserGender(int merchantUserGender) {
        this.merchantUserGender = merchantUserGender;
    }

    public void setMerchantUserId(long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setMerchantUserName(String merchantUserName) {
        this.merchantUserName = merchantUserName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object's ads; null if never set.
     */
    public ArrayList<BannerEntity> getMerchantAds() {
        return merchantAds;
    }

    public List<BannerEntity> getMerchantBanners() {
        return merchantBanners;
    }

    public void setMerchantAds(ArrayList<BannerEntity> merchantAds) {
        this.merchantAds = merchantAds;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that list show up here
     * too.
     */
    public void setMerchantBanners(List<BannerEntity> merchantBanners) {
        this.merchantBanners = merchantBanners;
    }

}
