/*
 * Holds one matchmaker-hosted replay record: the male, female and matchmaker user ids, the record
 * and replay ids, title texts, video and share URLs, the cover and an order number. It has only
 * plain getters and setters with no checks, so unset ids read as 0 and unset strings as null.
 */
package com.braneria.model.entity.home;

public class MatchmakerVideoEntity {

    /**
     * 男用户ID
     */
    private long maleUserId;
    /**
     * 回放视频链接
     */
    private String replayVideoUrl;
    /**
     * 记录ID
     */
    private long liveBlinddateRecordId;
    /**
     * 标题
     */
    private String title;
    /**
     * 期数
     */
    private String period;
    /**
     * 副标题
     */
    private String subtitle;
    /**
     * 女用户ID
     */
    private long femaleUserId;
    /**
     * 红娘的用户id
     */
    private long matchmakerUserId;
    /**
     * 精彩回放ID
     */
    private long liveReplayId;
    /**
     * 分享描述
     */
    private String shareDesc;
    /**
     * 分享图片
     */
    private String shareImg;
    /**
     * 分享视频地址
     */
    private String shareVideoUrl;
    /**
     * 封面地址
     */
    private String coverUrl;
    /**
     * 顺序号
     */
    private long orderNum;

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getFemaleUserId() {
        return femaleUserId;
    }

    /**
     * A primitive long that reads as 0 when the record id was never set.
     */
    public long getLiveBlinddateRecordId() {
        return liveBlinddateRecordId;
    }

    public long getLiveReplayId() {
        return liveReplayId;
    }

    public long getMaleUserId() {
        return maleUserId;
    }

    public long getMatchmakerUserId() {
        return matchmakerUserId;
    }

    /**
     * Returned as stored; this class never sorts by it or compares it.
     */
    public long getOrderNum() {
        return orderNum;
    }

    /**
     * Kept as a String, so any ordering by period compares text, not numbers.
     */
    public String getPeriod() {
        return period;
    }

    /**
     * Kept separately from getShareVideoUrl; each URL is stored and returned on its own.
     */
    public String getReplayVideoUrl() {
        return replayVideoUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFemaleUserId(long femaleUserId) {
        this.femaleUserId = femaleUserId;
    }

    public void setLiveBlinddateRecordId(long liveBlinddateRecordId) {
        this.liveBlinddateRecordId = liveBlinddateRecordId;
    }

    public void setLiveReplayId(long liveReplayId) {
        this.liveReplayId = liveReplayId;
    }

    public void setMaleUserId(long maleUserId) {
        this.maleUserId = maleUserId;
    }

    public void setMatchmakerUserId(long matchmakerUserId) {
        this.matchmakerUserId = matchmakerUserId;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setReplayVideoUrl(String replayVideoUrl) {
        this.replayVideoUrl = replayVideoUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
