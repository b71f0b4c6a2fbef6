/*
 * Wraps one row of a mixed list whose type code, fixed at construction and changeable through
 * setType, tells which of the title, video or ad payload fields a consumer should read.
 */
package com.braneria.takesingle.entity;

import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.MultipleTitleEntity;
import com.braneria.modulebase.entity.VideoEntity;

public class VideoMultipleEntity {

    /**
     * The four codes 1 to 4 are distinct ints; neither the constructor nor setType rejects a value
     * outside them.
     */
    public static final int TYPE_TITLE = 1;//类型标题
    public static final int TYPE_VIDEO = 2;//视频

    public static final int TYPE_VIDEO_EMPTY = 3;//视频无数据
    public static final int TYPE_AD = 4;//广告条

    /**
     * Nothing ties type to the payloads: a row built with TYPE_AD still has a null ad until setAd
     * is called.
     */
    private int type;

    private MultipleTitleEntity titleEntity;

    private VideoEntity homeHotVideoEntity;

    public BannerEntity getAd() {
        return ad;
    }

    public void setAd(BannerEntity ad) {
        this.ad = ad;
    }

    private BannerEntity ad;

    public VideoEntity getHomeHotVideoEntity() {
        return homeHotVideoEntity;
    }

    public void setHomeHotVideoEntity(VideoEntity homeHotVideoEntity) {
        this.homeHotVideoEntity = homeHotVideoEntity;
    }

    public VideoMultipleEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MultipleTitleEntity getTitleEntity() {
        return titleEntity;
    }

    public void setTitleEntity(MultipleTitleEntity titleEntity) {
        this.titleEntity = titleEntity;
    }
}
