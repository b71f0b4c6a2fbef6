/*
 * Holds one merchant's profile: images and texts, region codes, counters and flags. Each field has
 * a matching getter and setter with no checks or derived values. Most counters are primitive and
 * read 0 when unset, but dynamicNum and userNum are boxed Integer and can be null, so callers must
 * check them before unboxing. It is the element type of MerchantsListEntity.records.
 */
package com.braneria.model.entity;

public class MerchantsEntity {

    private String backgroundImage;
    private int blindNum;
    private String cityCode;
    private String companyLogo;
    private String companyName;
    /**
     * Kept as raw text; nothing here parses the date or checks its format.
     */
    private String createDate;
    private String details;
    private String districtCode;
    /**
     * Boxed, so null means no value was given, unlike the int counters beside it. Unboxing a null
     * here throws NullPointerException.
     */
    private Integer dynamicNum;
    private int heat;
    private String intro;
    private int isOn;
    private int label;
    private int memberNum;
    /**
     * Held as a 64-bit long, so ids beyond the int range fit without overflow.
     */
    private long merchantId;
    private int merchantType;
    private String provinceCode;
    /**
     * Read through isTop() rather than getTop(), following the JavaBean rule for boolean getters.
     */
    private boolean top;
    /**
     * Also boxed; like dynamicNum it may be null, while the int counters default to 0.
     */
    private Integer userNum;
    private int videoNum;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getBlindNum() {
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

    public String getDetails() {
        return details;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    /**
     * Returns the boxed value unchanged. Assigning it to an int when it is null throws
     * NullPointerException.
     */
    public Integer getDynamicNum() {
        return dynamicNum;
    }

    public int getHeat() {
        return heat;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsOn() {
        return isOn;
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

    public int getMerchantType() {
        return merchantType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Same null caution as getDynamicNum: check for null before using it as an int.
     */
    public Integer getUserNum() {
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

    public void setBlindNum(int blindNum) {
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

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDynamicNum(Integer dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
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

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
}
