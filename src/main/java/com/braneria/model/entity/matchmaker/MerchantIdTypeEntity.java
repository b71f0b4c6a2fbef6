/*
 * Holds one merchant record as a plain mutable bean of twenty-three private fields, each with
 * exactly one getter and one setter and no logic. Numeric counters and ids are long, dates and
 * region codes are text, and the label has no fixed type. No value is validated or derived, so
 * whatever a caller or a mapper sets is returned unchanged.
 */
package com.braneria.model.entity.matchmaker;

public class MerchantIdTypeEntity {

    private String backgroundImage;
    /**
     * Region codes are kept as strings, so any leading zeros are preserved, which would be lost if
     * they were parsed as numbers.
     */
    private String cityCode;
    /**
     * clicks and exposures are long counters that read 0 until set; nothing here increments them.
     */
    private long clicks;
    private String companyLogo;
    private String companyName;
    /**
     * Creation and update dates are plain text with no parsing, so any ordering by them is a text
     * ordering.
     */
    private String createDate;
    private long createUserId;
    private String details;
    private String districtCode;
    private long exposures;
    private long id;
    private String intro;
    /**
     * isOn is a long rather than a boolean, so any number, not just 0 or 1, is stored and returned
     * as given.
     */
    private long isOn;
    private long kid;
    /**
     * Typed Object, so readers must check the runtime type before casting, and it is null until
     * set.
     */
    private Object label;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    private long merchantId;
    private long merchantType;
    private String provinceCode;
    /**
     * sortId is text, so if entries are sorted by it directly, the comparison is lexical: "10"
     * comes before "9".
     */
    private String sortId;
    /**
     * Unlike the other ids, tenantId is a String; it is null until set, not 0.
     */
    private String tenantId;
    /**
     * Defaults to false; its getter is isTop, following the JavaBeans is-prefix form for booleans.
     */
    private boolean top;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCityCode() {
        return cityCode;
    }

    public long getClicks() {
        return clicks;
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

    public long getCreateUserId() {
        return createUserId;
    }

    public String getDetails() {
        return details;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public long getExposures() {
        return exposures;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public long getIsOn() {
        return isOn;
    }

    public long getKid() {
        return kid;
    }

    public Object getLabel() {
        return label;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public long getMerchantType() {
        return merchantType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSortId() {
        return sortId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public boolean isTop() {
        return top;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setClicks(long clicks) {
        this.clicks = clicks;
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

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setExposures(long exposures) {
        this.exposures = exposures;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsOn(long isOn) {
        this.isOn = isOn;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateUserId(long lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantType(long merchantType) {
        this.merchantType = merchantType;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
