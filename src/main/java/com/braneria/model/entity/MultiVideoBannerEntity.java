/*
 * Adds no fields to BannerEntity; it only makes a banner usable as a multi-type list item that
 * always reports item type 1.
 */
package com.braneria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.modulebase.entity.BannerEntity;

public class MultiVideoBannerEntity extends BannerEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
