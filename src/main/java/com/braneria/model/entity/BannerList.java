/*
 * Wraps a list of banner entries as one row of a multi-type list, so getItemType always reports
 * TYPE_BANNER (1) and an adapter can pick the banner layout for it.
 */
package com.braneria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.modulebase.entity.BannerEntity;

import java.util.List;

public class BannerList implements MultiItemEntity {

    public static final int TYPE_BANNER = 1;
    private List<BannerEntity> mBannerEntity;

    public List<BannerEntity> getmBannerEntity() {
        return mBannerEntity;
    }

    public void setmBannerEntity(List<BannerEntity> mBannerEntity) {
        this.mBannerEntity = mBannerEntity;
    }

    @Override
    public int getItemType() {
        return TYPE_BANNER;
    }
}
