/*
 * Binds each home-list row of view type 7 by loading the ad's cover image into the ad_img view of
 * the video ad layout. The multi-type adapter picks this provider by the view type it returns.
 */
package com.braneria.ui.home.blind_date_video.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.home.HomeMultipleEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.BannerEntity;

public class AdVideoProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.rv_emotional_institution_ad_item_video;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity item, int position) {
        // The cover URL is read straight from the ad, so every row of this type is expected to
        // carry a banner entry.
        BannerEntity ad = item.getAd();
        ImageLoader.getInstance().loadDefaultImage(mContext, ad.getCoverUrl(),(ImageView) helper.getView(R.id.ad_img));

    }
}
