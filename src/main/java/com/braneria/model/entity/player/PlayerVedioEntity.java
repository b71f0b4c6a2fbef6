/*
 * Holds one replay video's metadata, participants, counters and share data, and also saves and
 * restores the viewer's playback position through Hawk local storage. The position methods combine
 * UserSessionUtils.getUserId() with the given liveReplayId to build a key, so positions are kept
 * per signed-in user and per replay. setCurrentTime writes both the instance field and storage,
 * while getCurrentTime reads only storage, so a position saved through any instance is seen by
 * later reads with the same user and replay id. Both methods skip storage when the user id or
 * userType is 0.
 */
package com.braneria.model.entity.player;

import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;

public class PlayerVedioEntity {

    private String coverUrl;
    private String femaleImg;
    private String femaleNickname;
    private long femaleUserId;
    /**
     * Exposed through isLikeFlag and setLikeFlag, and false until set.
     */
    private boolean likeFlag;
    private int likeNum;
    private String link;
    private long liveReplayId;
    private String maleImg;
    private String maleNickname;
    private long maleUserId;
    private String replayVideoUrl;
    private String shareDesc;
    private String shareImg;
    private String shareVideoUrl;
    private String sliceReplayUrl;
    private String subtitle;
    private String title;
    /**
     * Primitive counts such as viewQuantity, likeNum, orderNum and shareNum read as 0 when unset.
     */
    private int viewQuantity;

    /**
     * The matchmaker fields these accessors use are declared below them, which Java allows
     * anywhere in the class body.
     */
    public String getMatchmakerImg() {
        return matchmakerImg;
    }

    public void setMatchmakerImg(String matchmakerImg) {
        this.matchmakerImg = matchmakerImg;
    }

    public String getMatchmakerNickname() {
        return matchmakerNickname;
    }

    public void setMatchmakerNickname(String matchmakerNickname) {
        this.matchmakerNickname = matchmakerNickname;
    }

    public long getMatchmakerUserId() {
        return matchmakerUserId;
    }

    public void setMatchmakerUserId(long matchmakerUserId) {
        this.matchmakerUserId = matchmakerUserId;
    }

    private String matchmakerImg;
    private String matchmakerNickname;
    private long matchmakerUserId;

    /**
     * Returns the text as stored. Here period is a String, unlike the int period in
     * PlayerPayEntity.
     */
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    private String period;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    private int orderNum;

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    private int shareNum;

    public String getCoverUrl() {
        return coverUrl;
    }

    // Playback position is cached locally, keyed by "<userId>/<liveReplayId>".
    public long getCurrentTime(long liveReplayId,int userType) {
        // Nothing is read when getUserId() is 0 or userType is 0. Both cases return 0, the same
        // as having no saved position.
        if (UserSessionUtils.getUserId() == 0 || (userType == 0)) return 0;
        // Hawk.get returns null when nothing was saved under the key, and receiving it as Long
        // keeps that null visible instead of unboxing it at once. For user 42 and replay 7 the key
        // is 42/7.
        Long watchTime = Hawk.get(UserSessionUtils.getUserId() + "/" + liveReplayId);
        if (watchTime == null) {
            return 0;
        }
        // Unboxed to long on return; the null case has already returned 0.
        return watchTime;
    }

    /**
     * Saves under the same "<userId>/<liveReplayId>" key that getCurrentTime reads, so both
     * methods must keep the same key format. getUserId() is read at call time, so each account
     * keeps its own positions.
     */
    public void setCurrentTime(long liveReplayId, long time ,int userType) {
        // Same guard as getCurrentTime, so a position is never written under a user id of 0.
        if (UserSessionUtils.getUserId() == 0 || (userType == 0)) return;
        // A time of 0 is ignored, so an earlier non-zero position stays in storage and is what
        // getCurrentTime returns next.
        if(time==0)return;
        // Updates this instance too, although getCurrentTime returns the stored value rather than
        // this field.
        this.currentTime = time ;
        // The long is boxed to Long on the way into Hawk, matching the Long type getCurrentTime
        // reads back.
        Hawk.put(UserSessionUtils.getUserId() + "/" + liveReplayId, time);
    }

    /**
     * Written only by setCurrentTime, and only after both guards pass.
     */
    private long currentTime;

    public String getFemaleImg() {
        return femaleImg;
    }

    public String getFemaleNickname() {
        return femaleNickname;
    }

    public long getFemaleUserId() {
        return femaleUserId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLink() {
        return link;
    }

    public long getLiveReplayId() {
        return liveReplayId;
    }

    public String getMaleImg() {
        return maleImg;
    }

    public String getMaleNickname() {
        return maleNickname;
    }

    public long getMaleUserId() {
        return maleUserId;
    }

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

    public String getSliceReplayUrl() {
        return sliceReplayUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getViewQuantity() {
        return viewQuantity;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFemaleImg(String femaleImg) {
        this.femaleImg = femaleImg;
    }

    public void setFemaleNickname(String femaleNickname) {
        this.femaleNickname = femaleNickname;
    }

    public void setFemaleUserId(long femaleUserId) {
        this.femaleUserId = femaleUserId;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveReplayId(long liveReplayId) {
        this.liveReplayId = liveReplayId;
    }

    public void setMaleImg(String maleImg) {
        this.maleImg = maleImg;
    }

    public void setMaleNickname(String maleNickname) {
        this.maleNickname = maleNickname;
    }

    public void setMaleUserId(long maleUserId) {
        this.maleUserId = maleUserId;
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

    public void setSliceReplayUrl(String sliceReplayUrl) {
        this.sliceReplayUrl = sliceReplayUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewQuantity(int viewQuantity) {
        this.viewQuantity = viewQuantity;
    }
}
