/*
 * Binds each room into a fixed-width card. The tag background cycles through four styles by
 * position, and the tag, age and city are hidden when absent. The image loads as a thumbnail, and
 * the status animation is parsed from an asset and played once ready. Clicks on the image and the
 * matchmaker area go to the adapter's child-click listener.
 */
package com.braneria.ui.home.blind_date_video.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.home.RoomEntity;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

import ydk.core.util.DensityUtils;

public class RoomListAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> {

    /**
     * Computed once in the constructor and applied to every card. A 1080-pixel-wide screen gives
     * 1080 * 2 / 5 = 432.
     */
    private int cardWidth;

    public RoomListAdapter(Context mContext, @Nullable List<RoomEntity> data) {
        super(R.layout.rv_home_item_room, data);
        cardWidth = DensityUtils.getScreenWidth(mContext) * 2 / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomEntity item) {
      // The style cycle follows the adapter position rather than an index into the data list.
      int position = helper.getAdapterPosition();
        LinearLayout llContent = helper.getView(R.id.ll_content);
        TextView tvTag = helper.getView(R.id.tv_tag);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // Position modulo four picks the tag background, so position 5 gets style 2 and position 8
        // gets style 1. A position of -1 leaves remainder -1, which falls to default and keeps the
        // current background.
        switch (position % 4) {
            case 0:
                tvTag.setBackgroundResource(R.drawable.bg_live_tag_1_selector);
                break;
            case 1:
                tvTag.setBackgroundResource(R.drawable.bg_live_tag_2_selector);
                break;
            case 2:
                tvTag.setBackgroundResource(R.drawable.bg_live_tag_3_selector);
                break;
            case 3:
                tvTag.setBackgroundResource(R.drawable.bg_live_tag_4_selector);
                break;
            default:
                break;
        }



        // The width is set again on every bind because cards are recycled between rooms.
        params.width = cardWidth;
        llContent.setLayoutParams(params);

        // Both branches set visibility, so a reused card never keeps the tag state of an earlier
        // room. Each change is also reported to VdsAgent.
        if (TextUtils.isEmpty(item.getRoomTag())) {
            tvTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTag, View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTag, View.VISIBLE);
            tvTag.setText(item.getRoomTag());
        }
        helper.setText(R.id.tv_matchmaker_name, item.getMerchantName());
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.getInstance().loadThumbnail(mContext, item.getBackUserImg(), imageView,5);
        helper.setText(R.id.tv_name, item.getBackNickName());
        LottieAnimationView lottieStatus = helper.getView(R.id.lottie_status);

        // Status 1 and status 2 each set their own label and animation asset. Any other status
        // value sets neither.
        if (item.getLiveStatus() == 1){
            helper.setText(R.id.tv_live_status,"等待中");
            // The listener runs once the composition has loaded, which can be after this bind has
            // returned.
            LottieCompositionFactory.fromAsset(mContext,"waiting.json").addListener(composition -> {
                lottieStatus.setComposition(composition);
                lottieStatus.playAnimation();
            });
        }
        if (item.getLiveStatus() == 2){
            helper.setText(R.id.tv_live_status,"相亲中");
            LottieCompositionFactory.fromAsset(mContext,"meetting.json").addListener(composition -> {
                lottieStatus.setComposition(composition);
                lottieStatus.playAnimation();
            });
        }
        TextView textView = helper.getView(R.id.tv_age);
        // Age shows only when it is above zero, with the suffix appended. For example, 28 becomes
        // "28岁".
        if (item.getBackUserAge() > 0) {
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            textView.setText(item.getBackUserAge() + "岁");
        } else {
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
        }

        TextView tvLocation = helper.getView(R.id.tv_location);
        if (TextUtils.isEmpty(item.getBackUserCity())) {
            tvLocation.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvLocation, View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvLocation, View.VISIBLE);
            tvLocation.setText(item.getBackUserCity());
        }


        // Registers both views for the child-click callback. The handling lives in whatever
        // listener the owner sets on this adapter.
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.ll_matchmaker);
    }
}
