/*
 * Binds each RoomEntity to one grid cell: tag, host name, thumbnail, nickname, live status with a
 * Lottie animation, age and city. Fields that are empty or not positive hide their views instead
 * of showing blank text. Because holders are recycled, each optional view is set visible or gone
 * on every bind. Clicks on the image and on the matchmaker area are registered as child clicks and
 * handled by the adapter's OnItemChildClickListener; LiveMoreActivity acts only on the image.
 */
package com.braneria.ui.home.live_more;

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

public class LiveMoreAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> {
    public LiveMoreAdapter(@Nullable List<RoomEntity> data) {
        super(R.layout.rv_live_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomEntity item) {
        int position = helper.getAdapterPosition();
        LinearLayout llContent = helper.getView(R.id.ll_content);
        TextView tvTag = helper.getView(R.id.tv_tag);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // The tag background cycles through four selectors by adapter position. Positions 0, 4 and
        // 8 get tag 1, position 5 gets tag 2, and position 7 gets tag 4. If the position is -1,
        // Java's remainder is -1, no branch matches, and no background is set.
        if (position % 4 == 0) {
            tvTag.setBackgroundResource(R.drawable.bg_live_tag_1_selector);
        } else if (position % 4 == 1) {
            tvTag.setBackgroundResource(R.drawable.bg_live_tag_2_selector);
        } else if (position % 4 == 2) {
            tvTag.setBackgroundResource(R.drawable.bg_live_tag_3_selector);
        } else if (position % 4 == 3) {
            tvTag.setBackgroundResource(R.drawable.bg_live_tag_4_selector);
        }
        llContent.setLayoutParams(params);
        // Each visibility change is also passed to VdsAgent, here and for age and location below.
        if (TextUtils.isEmpty(item.getRoomTag())) {
            tvTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTag, View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTag, View.VISIBLE);
            tvTag.setText(item.getRoomTag());
        }

        helper.setText(R.id.tv_matchmaker_name, item.getMerchantName());
        ImageView ivImg = helper.getView(R.id.iv_image);
        ImageLoader.getInstance().loadThumbnail(mContext, item.getBackUserImg(), ivImg, 5);

        helper.setText(R.id.tv_name, item.getBackNickName());

        LottieAnimationView lavStatus = helper.getView(R.id.lottie_status);
        // Statuses 1 and 2 each set their own label and load a different Lottie asset. The
        // composition is applied and played in the listener once the asset has loaded, not at bind
        // time.
        if (item.getLiveStatus() == 1) {
            helper.setText(R.id.tv_live_status, "等待中");
            LottieCompositionFactory.fromAsset(mContext, "waiting.json")
                    .addListener(composition -> {
                        lavStatus.setComposition(composition);
                        lavStatus.playAnimation();
                    });
        }
        if (item.getLiveStatus() == 2) {
            helper.setText(R.id.tv_live_status, "相亲中");
            LottieCompositionFactory.fromAsset(mContext, "meetting.json")
                    .addListener(composition -> {
                        lavStatus.setComposition(composition);
                        lavStatus.playAnimation();
                    });
        }

        TextView tvAge = helper.getView(R.id.tv_age);
        // Age is shown as the number plus 岁, so 28 gives 28岁. A value of 0 or less hides the view.
        if (item.getBackUserAge() > 0) {
            tvAge.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAge, View.VISIBLE);
            tvAge.setText(item.getBackUserAge() + "岁");
        } else {
            tvAge.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAge, View.GONE);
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

        // Both ids become child clicks reported with this item's position.
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.ll_matchmaker);
    }
}
