/*
 * Shows album items as full-width photo or video tiles, with an optional delete button. Each bind
 * first makes the tile square at screen width. It then loads a thumbnail through Glide and, once
 * the image arrives, resizes the tile to a width inset by 32 dp and a height set by the media kind
 * and aspect ratio. The Glide target is kept in the image view's tag so a recycled view can cancel
 * its previous load.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.entity.AlbumEntity;
import com.braneria.modulebase.util.BitmapUtils;
import com.braneria.modulebase.util.MediaUtils;

import java.util.ArrayList;

import ydk.core.util.DensityUtils;

public class UserPhotoAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {

    private boolean showDelete;
    /**
     * Screen width in pixels. It serves both as the initial square tile size and as the base for
     * the final width.
     */
    private int itemSize;

    public UserPhotoAdapter(boolean delete, Activity activity, @Nullable ArrayList<AlbumEntity> data) {
        super(R.layout.rv_user_info_photo_item, data);
        this.itemSize = DensityUtils.getScreenWidth(activity);
        this.showDelete = delete;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlbumEntity item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivVideo = helper.getView(R.id.iv_album_video);
        ImageView ivDelete = helper.getView(R.id.iv_del);
        String url = item.getPictureUrl();
        // The URL is converted for snapshots before the thumbnail is requested. isVideoFile later
        // checks the unconverted picture URL.
        url = MediaUtils.videoSnapshotUrl(url);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // The square placeholder size keeps the row from collapsing while the thumbnail loads.
        layoutParams.height = itemSize;
        layoutParams.width = layoutParams.height;
        ivPhoto.setLayoutParams(layoutParams);

        Object previous = ivPhoto.getTag();
        // A recycled view may still have a load in flight for an older item. Clearing it stops
        // that late result from resizing or overwriting this row.
        if (previous instanceof com.bumptech.glide.request.target.CustomTarget) {
            com.bumptech.glide.Glide.with(mContext).clear((com.bumptech.glide.request.target.CustomTarget<?>) previous);
        }
        com.bumptech.glide.request.target.CustomTarget<Drawable> target = com.bumptech.glide.Glide.with(mContext).load(MediaUtils.thumbnailUrl(url, itemSize)).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // For example, with itemSize 1080 and 32 dp at 96 px, the width is 984.
                int targetWith = itemSize - DensityUtils.dp2px(mContext, 32);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
                if (MediaUtils.isVideoFile(item.getPictureUrl())) {
                    // Videos are always square at the inset width, whatever the snapshot's ratio,
                    // and show the video marker.
                    int targetHeight = targetWith;
                    ivVideo.setVisibility(View.VISIBLE);
                    lp.height = targetHeight;
                } else {
                    ivVideo.setVisibility(View.GONE);
                    // Images taller than 335:435 are cut to that ratio
                    if ((float) width / height < (float) 335 / 435) {
                        // Worked example with width 984: a 600×1000 image has a ratio of 0.6,
                        // which is below 0.770. Its height becomes 984·435/335, which is 1277
                        // after integer division.
                        int targetHeight = targetWith * 435 / 335;
                        lp.height = targetHeight;
                    } else {
                        // Wider images keep their own ratio. For example, 1000×600 at width 984
                        // gives 984·600/1000 = 590.
                        int targetHeight = targetWith * height / width;
                        lp.height = targetHeight;
                    }
                }
                lp.width = targetWith;
                ivPhoto.setLayoutParams(lp);

                ivPhoto.setImageDrawable(drawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                // When Glide releases the resource, the placeholder it passes, possibly null,
                // replaces the old drawable.
                ivPhoto.setImageDrawable(drawable);
            }
        });
        // The tag is what the next bind of this view reads to cancel this request.
        ivPhoto.setTag(target);

        if (showDelete) {
            ivDelete.setVisibility(View.VISIBLE);
            // iv_del is clickable only in delete mode. iv_photo is clickable in both modes.
            helper.addOnClickListener(R.id.iv_del);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_photo);
    }
}
