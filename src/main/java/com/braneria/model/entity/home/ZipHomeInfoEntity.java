/*
 * Gathers home screen data into one holder: two lists of BannerEntity, one of RoomEntity and one
 * of HotVideoEntity. Each constructor fills a different subset and leaves the rest null, and
 * homeAd is set only through its setter, so readers must null-check every list.
 */
package com.braneria.model.entity.home;

import com.braneria.modulebase.entity.BannerEntity;

import java.util.List;

public class ZipHomeInfoEntity {
    private List<BannerEntity> banners;
    private List<BannerEntity> homeAd;
    private List<RoomEntity> rooms;
    private List<HotVideoEntity> hotVideos;

    /**
     * Leaves all four lists null.
     */
    public ZipHomeInfoEntity() {
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public List<BannerEntity> getHomeAd() {
        return homeAd;
    }

    public List<HotVideoEntity> getHotVideos() {
        return hotVideos;
    }

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public void setHomeAd(List<BannerEntity> homeAd) {
        this.homeAd = homeAd;
    }

    public void setHotVideos(List<HotVideoEntity> hotVideos) {
        this.hotVideos = hotVideos;
    }

    public void setRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
    }

    /**
     * Sets only hotVideos.
     */
    public ZipHomeInfoEntity(List<HotVideoEntity> hotVideos) {
        this.hotVideos = hotVideos;
    }

    /**
     * Sets banners, rooms and hotVideos; homeAd stays null.
     */
    public ZipHomeInfoEntity(List<BannerEntity> banners, List<RoomEntity> rooms, List<HotVideoEntity> hotVideos) {
        this.banners = banners;
        this.rooms = rooms;
        this.hotVideos = hotVideos;
    }

    /**
     * Sets banners and hotVideos; rooms and homeAd stay null.
     */
    public ZipHomeInfoEntity(List<BannerEntity> banners, List<HotVideoEntity> hotVideos) {
        this.banners = banners;
        this.hotVideos = hotVideos;
    }
}
