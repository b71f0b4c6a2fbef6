/*
 * Renders the ad rows of a multi-type video list, showing a rounded cover image that opens the
 * ad's target when tapped. viewType returns TYPE_AD, so this provider draws only entries of that
 * type. Each bind sets a new click listener that captures that row's ad.
 */
package com.braneria.takesingle.ui.mine.videoad;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;
import com.braneria.takesingle.R;
import com.braneria.takesingle.entity.VideoMultipleEntity;

/**
 * 视频广告
 */
public class VideoAdProvider extends BaseItemProvider<VideoMultipleEntity, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.rv_emotional_institution_ad_item_video;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoMultipleEntity item, int position) {
        BannerEntity ad = item.getAd();
        // The cover is loaded into ad_img with a corner radius of 30.
        ImageLoader.getInstance().loadRounded(mContext, ad.getCoverUrl(), helper.getView(R.id.ad_img), 30);
        helper.getView(R.id.cl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // BannerJumper chooses where to go from the fields of the captured ad entity.
                BannerJumper.Holder.getInstance().jump(mContext, ad);
            }
        });
    }

    @Override
    public int viewType() {
        return VideoMultipleEntity.TYPE_AD;
    }
}
