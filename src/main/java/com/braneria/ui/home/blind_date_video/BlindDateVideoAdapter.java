/*
 * Maps each HomeMultipleEntity row to a view number and registers the providers that draw hot
 * videos, the empty placeholder and ads. getViewType turns the entity's type constant into the
 * number that the provider delegate uses to pick a provider.
 */
package com.braneria.ui.home.blind_date_video;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.braneria.model.entity.home.HomeMultipleEntity;
import com.braneria.ui.home.video.provider.HotVideoProvider;
import com.braneria.ui.home.blind_date_video.provider.AdVideoProvider;
import com.braneria.ui.home.blind_date_video.provider.EmptyVideoProvider;

import java.util.List;

public class BlindDateVideoAdapter extends MultipleItemRvAdapter<HomeMultipleEntity, BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_VIDEO = 3;
    /**
     * Used only by registerItemProvider, which hands it to HotVideoProvider.
     */
    private int sourceType;


    public BlindDateVideoAdapter(@Nullable List<HomeMultipleEntity> data, int sourceType) {
        super(data);
        this.sourceType = sourceType;
        // sourceType is assigned before finishInitialize, which registers the providers, so
        // HotVideoProvider receives the passed value rather than the field's default 0.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HotVideoProvider(sourceType));
        mProviderDelegate.registerProvider(new EmptyVideoProvider());
        mProviderDelegate.registerProvider(new AdVideoProvider());
    }

    @Override
    protected int getViewType(HomeMultipleEntity entity) {
        if (entity.getType() == HomeMultipleEntity.TYPE_HOT_VIDEO) {
            return TYPE_VIDEO;
        }
        if (entity.getType() == HomeMultipleEntity.TYPE_HOT_VIDEO_EMPTY) {
            return 5;
        }
        if (entity.getType() == HomeMultipleEntity.TYPE_AD) {
            return 7;
        }
        // Any entity type other than the three above falls through to 0.
        return 0;
    }


}
