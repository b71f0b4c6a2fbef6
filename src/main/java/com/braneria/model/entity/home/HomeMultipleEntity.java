/*
 * Describes one row of a mixed home list. The row kind is an int type, given in the constructor or
 * in setType, and four constants name kinds for banners, hot videos, an empty hot-video state and
 * an ad. The constructor sets only the type, so the banner, ad, room, hot-video and title fields
 * start null and must be filled with their setters. Nothing here checks that the filled fields
 * match the type.
 */
package com.braneria.model.entity.home;

import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.MultipleTitleEntity;

import java.util.List;

public class HomeMultipleEntity {
    /**
     * The kinds use the odd values 1, 3, 5 and 7; a new kind needs a distinct value so comparisons
     * by type stay unambiguous.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_HOT_VIDEO =3;
    public static final int TYPE_HOT_VIDEO_EMPTY =5;
    public static final int TYPE_AD = 7;

    private int type;

    private List<BannerEntity> banners;

    private BannerEntity ad;

    private List<RoomEntity> roomEntity;

    private HotVideoEntity homeHotVideoEntity;

    private MultipleTitleEntity titleEntity;

    /**
     * The payload fields are not set here; callers fill the fields that belong to the chosen type
     * after construction.
     */
    public HomeMultipleEntity(int type) {
        this.type = type;
    }

    public BannerEntity getAd() {
        return ad;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public HotVideoEntity getHomeHotVideoEntity() {
        return homeHotVideoEntity;
    }

    public List<RoomEntity> getRoomEntity() {
        return roomEntity;
    }

    public MultipleTitleEntity getTitleEntity() {
        return titleEntity;
    }

    public int getType() {
        return type;
    }

    public void setAd(BannerEntity ad) {
        this.ad = ad;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public void setHomeHotVideoEntity(HotVideoEntity homeHotVideoEntity) {
        this.homeHotVideoEntity = homeHotVideoEntity;
    }

    public void setRoomEntity(List<RoomEntity> roomEntity) {
        this.roomEntity = roomEntity;
    }

    public void setTitleEntity(MultipleTitleEntity titleEntity) {
        this.titleEntity = titleEntity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
