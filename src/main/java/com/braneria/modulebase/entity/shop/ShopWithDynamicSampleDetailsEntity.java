package com.braneria.modulebase.entity.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a shop's dynamics list: a moment (type 0) or an ad (type 1) that jumps through linkUrl.
 */
public class ShopWithDynamicSampleDetailsEntity implements MultiItemEntity {
    private long kid;
    private String title;
    private String coverUrl;
    private String createTime;
    private String linkUrl;
    private int type;                   // 0普通  1广告

    public long getKid() {
        return kid;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * The list picks the moment or the ad layout by type.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
