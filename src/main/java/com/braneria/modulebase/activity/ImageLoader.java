package com.braneria.modulebase.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.d_2;
import com.bumptech.glide.load.resource.bitmap.c0;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.load.resource.bitmap.n;
import com.bumptech.glide.load.resource.bitmap.s;
import com.bumptech.glide.load.resource.bitmap.t;
import com.bumptech.glide.request.g_2;
import com.bumptech.glide.request.k.e_2;
import com.bumptech.glide.request.l.f_2;
import com.braneria.modulebase.R;
import com.braneria.modulebase.util.MediaUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import ydk.core.util.DensityUtils;

/**
 * Singleton over Glide requests. Every URL passes through MediaUtils before loading.
 */
public class ImageLoader {
    public static ImageLoader getInstance() {
        return ImageLoaderHolder.INSTANCE;
    }

    private ImageLoader() {
    }

    public void loadImage(Activity activity, String url, ImageView imgTv) {
        // Takes an Activity and goes through B, while the other methods take a Context and go
        // through D.
        com.bumptech.glide.b.with(activity)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    public void loadImageWithSize(Activity activity, String url, ImageView imgTv, int size) {
        // size goes only to MediaUtils.thumbnailUrl, and the ImageView's size plays no part.
        com.bumptech.glide.b.with(activity)
                .load(MediaUtils.thumbnailUrl(url, size))
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    public void loadResImage(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(resId)
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    public void loadDefaultImage(Context context, String url, ImageView imgTv) {
        loadImageWithPlaceholder(context, url, imgTv, R.drawable.shape_def_image, R.drawable.shape_def_image);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imgTv, @DrawableRes int placeholder,
                                         @DrawableRes int errorImage) {
        // placeholder is passed to w0 and errorImage to x. loadDefaultImage passes shape_def_image
        // for both.
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(placeholder)
                .error(errorImage)
                .into(imgTv);
    }

    public void loadCircleRes(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(context.getResources().getDrawable(resId))
                .apply(g_2.bitmapTransform(new n()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    public void loadCircleBitmap(Context context, Bitmap bitmap, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(bitmap)
                .apply(g_2.bitmapTransform(new n()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    public void loadCircleImage(Context context, String url, ImageView imgTv) {
        // The circle and avatar loaders always build the URL with 320, whatever the target view
        // size.
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(g_2.bitmapTransform(new n()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    public void loadAvatar(Context context, String url, ImageView imgTv,int sex) {
        int resId = R.drawable.message_man_def;
        // Only 2 selects the woman default. Any other value, including 0, uses the man default for
        // both w0 and x.
        if(sex==2){
            resId = R.drawable.message_woman_def;
        }
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(g_2.bitmapTransform(new n()))
                .placeholder(resId)
                .error(resId)
                .into(imgTv);
    }

    public void loadCircleImageWithPlaceholder(Context context, String url, ImageView imgTv, int placeholder,
                                               int errorImage) {
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(g_2.bitmapTransform(new n()))
                .placeholder(placeholder)
                .error(errorImage)
                .into(imgTv);
    }

    public void loadRes(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(resId)
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    /**
     * corner is passed to c0 unconverted, while loadThumbnail and loadSized convert radius from
     * dp. This method and the rounded and cropped loaders call neither w0 nor x.
     */
    public void loadResRounded(Context context, int resId, ImageView imgTv, int corner) {
        l centerCrop = new l();
        c0 roundedCorners = new c0(corner);
        d_2<Bitmap> multi = new d_2<>(centerCrop, roundedCorners);

        com.bumptech.glide.b.with(context)
                .load(resId)
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadRounded(Context context, String url, ImageView imgTv, int corner) {
        l centerCrop = new l();
        c0 roundedCorners = new c0(corner);
        d_2<Bitmap> multi = new d_2<>(centerCrop, roundedCorners);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadCropped(Context context, String url, ImageView imgTv, int x, int y, int width, int height) {
        l centerCrop = new l();
        t cropTransform = new t(x, y, width, height);
        d_2<Bitmap> multi = new d_2<>(centerCrop, cropTransform);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadTopRounded(Context context, String url, ImageView imgTv, int corner) {
        // All four corner types get a transform with margin 0, not only the top two, and s comes
        // first in the list.
        RoundedCornersTransformation leftTopTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation rightTopTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation leftBottomTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        RoundedCornersTransformation rightBootomTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        s fitCenter = new s();
        d_2<Bitmap> multi = new d_2<>(fitCenter, leftTopTransform, rightTopTransform, leftBottomTransform, rightBootomTransform);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadRoundedSized(Context context, String url, ImageView imgTv, int corner) {
        l centerCrop = new l();
        c0 roundedCorners = new c0(corner);
        d_2<Bitmap> multi = new d_2<>(centerCrop, roundedCorners);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadThumbnail(Context context, String url, ImageView imgTv, int radius) {
        // radius is given in dp and converted to pixels with DensityUtils.dp2px.
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(g_2.bitmapTransform(new c0(DensityUtils.dp2px(context, radius))))
                .into(imgTv);
    }

    public void loadSized(Context context, String url, ImageView imgTv, int radius, int w, int h) {
        // w and h go to v0 unchanged, and the URL is still built with 320.
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .override(w, h)
                .apply(g_2.bitmapTransform(new c0(DensityUtils.dp2px(context, radius))))
                .into(imgTv);
    }

    public void loadCrossFade(Context context, String url, ImageView imgTv, int corner) {
        l centerCrop = new l();
        c0 roundedCorners = new c0(corner);
        d_2<Bitmap> multi = new d_2<>(centerCrop, roundedCorners);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .skipMemoryCache(true)
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadWithThumbnail(Context context, String url, ImageView imgTv, int corner, @DrawableRes int placeholder) {
        l centerCrop = new l();
        c0 roundedCorners = new c0(corner);
        d_2<Bitmap> multi = new d_2<>(centerCrop, roundedCorners);

        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .thumbnail(0.1f)
                .placeholder(placeholder)
                .apply(g_2.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadShopDetail(Context context, String url, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shop_detail)
                .error(R.drawable.shop_detail)
                .into(imgTv);
    }

    public void loadShopDetailIcon(Context context, String url, ImageView imgTv) {
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shop_detail_icon)
                .error(R.drawable.shop_detail_icon)
                .into(imgTv);
    }

    public void loadWithCallback(Context context, String url, Runnable callback) {
        // No view is loaded here. callback runs from l, never from k, and must be non-null by the
        // time l runs.
        com.bumptech.glide.b.with(context)
                .load(MediaUtils.webpUrl(url))
                .into(new e_2<Drawable>() {
                    @Override
                    public void l(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                        callback.run();
                    }

                    @Override
                    public void k(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static class ImageLoaderHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
