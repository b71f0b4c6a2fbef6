/*
 * Holds one video entry as plain fields with getters and setters, with no serialization hooks and
 * no logic. Each setter stores its argument and each getter returns it unchanged, so nothing is
 * validated, converted or derived.
 */
package com.braneria.modulebase.entity;

public class VideoEntity {
    /**
     * city 格式化城市信息
     * companyName 会员机构名
     * companyLogo 会员机构Logo
     * liveReplayId 直播视频id
     * host 主持人
     * linkUrl 链接地址
     * title 标题
     * videoTime 视频时长
     * coverUrl 视频封面
     * viewQuantity 浏览量
     * likeNum 点赞数量
     * type 视频类型(1录播 2直播)
     * merchantId 机构id
     * merchantType 会员类型 类型(0.普通用户）
     * 1.婚恋顾问2.自然红娘 3.机构
     * 创建日期
     */

    private String city;
    /**
     * companyName and the other String fields stay null until set.
     */
    private String companyName;
    private String companyLogo;
    private long liveReplayId;
    private String host;
    private String linkUrl;
    private String title;
    /**
     * videoTime is kept as a String; nothing here parses it into a number of seconds or any other
     * unit.
     */
    private String videoTime;
    private String coverUrl;
    /**
     * viewQuantity and likeNum are plain ints with no counting logic here; an unset count reads 0.
     */
    private int viewQuantity;
    private int likeNum;
    private int type;
    /**
     * merchantId is a Long, so it can be null, unlike liveReplayId, which is primitive and reads 0
     * when unset.
     */
    private Long merchantId;
    private int merchantType;
    private String createDate;
    /**
     * createMonth is not derived from createDate anywhere in this class; it only changes through
     * setCreateMonth.
     */
    private String createMonth;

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

    public long getLiveReplayId() {
        return liveReplayId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getTitle() {
        return title;
    }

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

    /**
     * Accepts null, which getMerchantId then returns; unboxing that result into a long would throw
     * NullPointerException.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores any int without checking it against the video types listed above.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setViewQuantity(int viewQuantity) {
        this.viewQuantity = viewQuantity;
    }
}
