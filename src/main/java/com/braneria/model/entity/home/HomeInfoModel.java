/*
 * Groups the home-screen data: an isOpen flag, a banner list and a list of matchmaker videos. The
 * setters store the given list references without copying, and both lists stay null until they are
 * set.
 */
package com.braneria.model.entity.home;

import com.braneria.modulebase.entity.BannerEntity;

import java.util.List;

public class HomeInfoModel {

    /**
     * 是否开启
     */
    private int isOpen;
    /**
     * 轮播图
     */
    private List<BannerEntity> banners;
    /**
     * 红娘视频
     */
    private List<MatchmakerVideoEntity> matchmaker;

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * Returns the list passed to setMatchmaker, or null if that setter was never called.
     */
    public List<MatchmakerVideoEntity> getMatchmaker() {
        return matchmaker;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setMatchmaker(List<MatchmakerVideoEntity> matchmakerVideoEntities) {
        this.matchmaker = matchmakerVideoEntities;
    }
}
