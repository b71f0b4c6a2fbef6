/*
 * Shows short videos as full-width cover tiles with a title. Each tile shows either a like count
 * or a delete button, depending on edit mode. Each bind first makes the tile square at screen
 * width, then loads the cover thumbnail through Glide. When it arrives, the tile is resized to a
 * width inset by 32 dp and a height capped by the 335:435 ratio. The Glide target is stored in the
 * view's tag so that the next bind of a recycled view cancels the older load.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.braneria.modulebase.util.BitmapUtils;
import com.braneria.modulebase.util.MediaUtils;

import java.util.ArrayList;

import ydk.core.util.DensityUtils;

public class UserVideoAdapter extends BaseQuickAdapter<ShortVideoEntity, BaseViewHolder> {

    /**
     * Screen width in pixels. It is used for the square placeholder, the thumbnail request size
     * (half of it) and the final tile width.
     */
    private int itemSize;
    private boolean editMode;

    public UserVideoAdapter(Context activity, boolean edit, @Nullable ArrayList<ShortVideoEntity> data) {
        super(R.layout.rv_user_info_video_item, data);
        editMode = edit;
        itemSize = DensityUtils.getScreenWidth(activity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShortVideoEntity item) {
        ImageView ivView = helper.getView(R.id.iv_img);
        TextView tvLike = helper.getView(R.id.tv_like);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivDelete = helper.getView(R.id.iv_del);

        tvTitle.setText(item.getTitle());
        // iv_img is clickable in both modes. iv_del is added only in edit mode.
        helper.addOnClickListener(R.id.iv_img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivView.getLayoutParams();
        // A square placeholder at screen width holds the row's space until the cover arrives.
        layoutParams.height = itemSize;
        layoutParams.width = layoutParams.height;
        ivView.setLayoutParams(layoutParams);

        Object previous = ivView.getTag();
        // Cancelling the previous target stops an older item's cover from landing in this recycled
        // row.
        if (previous instanceof com.bumptech.glide.request.target.CustomTarget) {
            com.bumptech.glide.Glide.with(mContext).clear((com.bumptech.glide.request.target.CustomTarget<?>) previous);
        }
        // The thumbnail is requested at half the screen width. For example, 1080 gives 540. The
        // tile is still displayed at the full inset width.
        com.bumptech.glide.request.target.CustomTarget<Drawable> target = com.bumptech.glide.Glide.with(mContext).load(MediaUtils.thumbnailUrl(item.getCoverUrl(), itemSize/2)).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // For example, 1080 minus 32 dp at 96 px gives 984.
                int targetWith = itemSize - DensityUtils.dp2px(mContext, 32);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivView.getLayoutParams();
                // Covers taller than 335:435 are cut to that ratio
                if ((float) width / height < (float) 335 / 435) {
                    // A 540×900 cover has a ratio of 0.6. Its height becomes 984·435/335, which is
                    // 1277.
                    int targetHeight = targetWith * 435 / 335;
                    lp.height = targetHeight;
                } else {
                    // A wider 900×540 cover keeps its ratio: 984·540/900 = 590.
                    int targetHeight = targetWith * height / width;
                    lp.height = targetHeight;
                }
                lp.width = targetWith;
                ivView.setLayoutParams(lp);
                ivView.setImageDrawable(drawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                ivView.setImageDrawable(drawable);
            }
        });
        ivView.setTag(target);
        // Edit mode hides the like count and shows delete. View mode reverses this. Both branches
        // set both views so recycled rows do not keep stale visibility.
        if (editMode) {
            ivDelete.setVisibility(View.VISIBLE);
            tvLike.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_del);
        } else {
            ivDelete.setVisibility(View.GONE);
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(String.valueOf(item.getLikes()));
            // A likeFlag of 1 selects the filled heart. Any other value, including 0, shows the
            // outline heart.
            Drawable drawable = mContext.getResources().getDrawable(item.getLikeFlag() == 1 ? R.mipmap.img_heart_select : R.mipmap.img_heart);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
