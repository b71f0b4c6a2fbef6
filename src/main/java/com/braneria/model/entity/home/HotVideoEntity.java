/*
 * Holds one replay video's details, such as title, host, cover and link URLs, counts, merchant and
 * company data, and duration. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, so adapters of that library can ask it for an item type. That override always returns 0
 * and never reads the type field, so setting type has no effect on the value adapters see. Dates,
 * month and duration are kept as strings exactly as set, with no parsing.
 */
package com.braneria.model.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotVideoEntity implements MultiItemEntity {

    /**
     * 视频创建时间
     */
    private String createDate;
    /**
     * 精彩回放ID
     */
    private long liveReplayId;
    /**
     * 视频主持人
     */
    private String host;
    /**
     * 视频标题
     */
    private String title;
    /**
     * 视频封面地址
     */
    private String coverUrl;
    /**
     * 播放量
     */
    private int viewQuantity;
    /**
     * 点赞量
     */
    private int likeNum;
    /**
     * 商户ID
     */
    private Long merchantId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 城市
     */
    private String city;
    /**
     * 视频创建月份
     */
    private String createMonth;
    /**
     * 视频url
     */
    private String linkUrl;
    /**
     * 类型
     */
    private int type;
    /**
     * 商户类型
     */
    private int merchantType;
    /**
     * 时长
     */
    private String videoTime;
    /**
     * 公司logo
     */
    private String companyLogo;


    public String getCity() {
        return city;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public String getHost() {
        return host;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Primitive long, so an unset replay id reads as 0 rather than null.
     */
    public long getLiveReplayId() {
        return liveReplayId;
    }

    /**
     * A boxed Long, unlike the other numeric fields, so it can be null; unboxing it into a long
     * throws NullPointerException when it is unset.
     */
    public Long getMerchantId() {
        return merchantId;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Separate from getItemType; this value is stored and returned but does not feed into the item
     * type.
     */
    public int getType() {
        return type;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public int getViewQuantity() {
        return viewQuantity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLiveReplayId(long liveReplayId) {
        this.liveReplayId = liveReplayId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setViewQuantity(int viewQuantity) {
        this.viewQuantity = viewQuantity;
    }

    /**
     * Returns the constant 0 for every instance, whatever the type field holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
