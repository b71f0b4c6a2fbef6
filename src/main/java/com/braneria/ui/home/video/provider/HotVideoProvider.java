/*
 * Binds each video row of view type 3 and sends an impression event every time a row is bound. A
 * static helper sends the matching click event. sourceType decides which position keys the event
 * carries: 1 adds the merchant id and position, 2 and 3 each add the position under their own key,
 * and any other value adds no position key.
 */
package com.braneria.ui.home.video.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.home.HomeMultipleEntity;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.widgets.LLPreVideoView;

import org.json.JSONException;
import org.json.JSONObject;

public class HotVideoProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    /**
     * Fixed at construction. It selects the key set for impressions, while trackVideoClick takes
     * its source type as a parameter.
     */
    private int sourceType;

    public HotVideoProvider(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.rv_home_item_video;
    }


    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity item, int position) {
        HotVideoEntity videoEntity = item.getHomeHotVideoEntity();
        // A row without video data is skipped entirely, and no impression is sent for it.
        if (videoEntity == null) {
            return;
        }

        // JSONException from put is swallowed, so tracking can never stop the row from binding.
        try {
            JSONObject jsonObject = new JSONObject();
            switch (sourceType) {
                case 1:
                    jsonObject.put("$position_store_ID", videoEntity.getMerchantId());
                    jsonObject.put("$position_store_ID_No", position);
                    break;
                case 2:
                    jsonObject.put("$position_homepage_No", position);
                    break;
                case 3:
                    jsonObject.put("$position_morevideo_No", position);
                    break;
            }
            // The video id is added for every sourceType. For example, sourceType 2 at position 4
            // sends $position_homepage_No 4 together with $ID.
            jsonObject.put("$ID", videoEntity.getLiveReplayId());
            // Since convert runs on every bind, a row scrolled back into view is counted again.
            GrowingTracker.trackEventWithData("videoImpression", jsonObject);
        } catch (JSONException e) {
        }

        if (videoEntity == null) {
            return;
        }

        // Fills the preview with cover, title, month, view count, like count and duration. It then
        // registers the preview for child clicks so the adapter's listener handles taps.
        LLPreVideoView videoView = helper.getView(R.id.pre_video);
        videoView.setVideoInfo(videoEntity.getCoverUrl(), videoEntity.getTitle(),
                videoEntity.getCreateMonth(), videoEntity.getViewQuantity(),
                videoEntity.getLikeNum(), videoEntity.getVideoTime());
        helper.addOnClickListener(R.id.pre_video);
    }

    /**
     * Builds the click event from the caller's sourceType, merchantId and position. Unlike the
     * impression event, it carries no video id.
     */
    public static void trackVideoClick(int sourceType, long merchantId, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            switch (sourceType) {
                case 1:
                    jsonObject.put("$position_store_ID", merchantId);
                    jsonObject.put("$position_store_ID_No", position);
                    break;
                case 2:
                    jsonObject.put("$position_homepage_No", position);
                    break;
                case 3:
                    jsonObject.put("position_morevideo_No", position);
                    break;
            }
            GrowingTracker.trackEventWithData("videoClick", jsonObject);
        } catch (JSONException e) {
        }
    }
}
