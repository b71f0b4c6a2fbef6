/*
 * Describes one merchant for a list: counts, region codes, images and flags, all plain fields
 * behind getters and setters. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, and getItemType returns the fixed code 2. Every instance therefore maps to one item
 * type in a multi-type adapter.
 */
package com.braneria.model.entity.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Records implements MultiItemEntity {
    private long merchantId;
    private String intro;//简介
    /**
     * Has a non-null initial name, so an instance whose name is never set returns that text
     * instead of null.
     */
    private String companyName = "测试店铺";//商户名称
    private int dynamicNum;//动态数
    private int videoNum;//视频数
    private int heat;//人气值
    /**
     * Also starts with a fixed initial value, which is kept until setCompanyLogo replaces it.
     */
    private String companyLogo = "http://cdn.example/pic/dynamicicon/profile.png";//商户logo
    private String createDate;//创建日期
    /**
     * Typed as Object, as is details, so callers must check the runtime type before using either.
     */
    private Object backgroundImage;//商户背景图
    private String provinceCode;//省code
    private String cityCode;//市code
    private String districtCode;//区code
    /**
     * userNum and memberNum (declared further down) are separate fields with separate accessors,
     * although both carry the same member-count label.
     */
    private int userNum;//会员数
    private int blindNum;//单身数
    private Object details;//商家风采
    /**
     * isOn is an int flag rather than a boolean, and the class does not limit its values.
     */
    private int isOn;//是否开启推介位
    private int merchantType;//商户类别
    private int label;//自定义标签
    /**
     * top starts false and changes only through setTop.
     */
    private boolean top = false;


    public Object getBackgroundImage() {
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

    public Object getDetails() {
        return details;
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

    public int getIsOn() {
        return isOn;
    }

    /**
     * The accessors are named getLable and setLable while the field is label; both read and write
     * that one field.
     */
    public int getLable() {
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

    public int getUserNum() {
        return userNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public boolean isTop() {
        return top;
    }

    public void setBackgroundImage(Object backgroundImage) {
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

    public void setDetails(Object details) {
        this.details = details;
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

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public void setLable(int label) {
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

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Item type code for this list; RecordsBean also declares 2 under the same name.
     */
    public static final int EMOTIONAL_INSTITUTION_LIST = 2;

    private int memberNum;//会员数


    /**
     * Returns 2 whatever the data, so an adapter keyed on item type binds every Records to one
     * layout.
     */
    @Override
    public int getItemType() {
        return EMOTIONAL_INSTITUTION_LIST;
    }
}
