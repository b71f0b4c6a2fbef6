/*
 * Wraps Glide behind a singleton so image views get pictures from URLs, resource ids or bitmaps
 * with a fixed set of transforms and fallback drawables. Each method builds one request chain and
 * keeps nothing between calls. The chain picks the source, rewrites remote URLs through
 * MediaUtils.webpUrl or thumbnailUrl, sets placeholder and error drawables where given, applies a
 * bitmap transformation and loads into the target. Plain loads fall back to shape_def_image, and
 * circular loads fall back to shape_def_circle_image.
 */
package com.braneria.modulebase.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braneria.modulebase.R;
import com.braneria.modulebase.util.MediaUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import ydk.core.util.DensityUtils;

public class ImageLoader {
    public static ImageLoader getInstance() {
        return ImageLoaderHolder.INSTANCE;
    }

    private ImageLoader() {
    }

    public void loadImage(Activity activity, String url, ImageView imgTv) {
        // loadImage and loadImageWithSize take an Activity and go through Glide.with(Activity); the
        // other methods take a Context and go through Glide.with(Context).
        com.bumptech.glide.Glide.with(activity)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    /**
     * size goes to MediaUtils.thumbnailUrl in place of the fixed 320 that the other thumbnail
     * loaders pass.
     */
    public void loadImageWithSize(Activity activity, String url, ImageView imgTv, int size) {
        com.bumptech.glide.Glide.with(activity)
                .load(MediaUtils.thumbnailUrl(url, size))
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    /**
     * Builds the same request as loadRes: the resource id with shape_def_image as placeholder and
     * error, and no transformation.
     */
    public void loadResImage(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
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
        // placeholder is passed to placeholder() and errorImage to error(). loadDefaultImage passes
        // shape_def_image for both.
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(placeholder)
                .error(errorImage)
                .into(imgTv);
    }

    /**
     * The Drawable is resolved through Resources on the calling thread before Glide starts, so an
     * unknown id throws here instead of showing the error drawable.
     */
    public void loadCircleRes(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(context.getResources().getDrawable(resId))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    /**
     * The bitmap is loaded as given, and CircleCrop produces a circular copy for the view.
     */
    public void loadCircleBitmap(Context context, Bitmap bitmap, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    /**
     * The URL is rewritten with thumbnailUrl at 320 before the circle crop, and circle defaults
     * are used for both placeholder and error.
     */
    public void loadCircleImage(Context context, String url, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.shape_def_circle_image)
                .error(R.drawable.shape_def_circle_image)
                .into(imgTv);
    }

    public void loadAvatar(Context context, String url, ImageView imgTv,int sex) {
        int resId = R.drawable.message_man_def;
        // Only 2 selects the woman default. Any other value, including 0, uses the man default for
        // both placeholder() and error().
        if(sex==2){
            resId = R.drawable.message_woman_def;
        }
        // Apart from the drawable chosen above, this is the same request as loadCircleImage.
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(resId)
                .error(resId)
                .into(imgTv);
    }

    /**
     * Same request as loadCircleImage, except that the caller supplies the placeholder and error
     * drawables.
     */
    public void loadCircleImageWithPlaceholder(Context context, String url, ImageView imgTv, int placeholder,
                                               int errorImage) {
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(placeholder)
                .error(errorImage)
                .into(imgTv);
    }

    public void loadRes(Context context, int resId, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(imgTv);
    }

    /**
     * corner is passed to RoundedCorners unconverted, while loadThumbnail and loadSized convert radius from
     * dp. This method and the rounded and cropped loaders call neither placeholder nor error.
     */
    public void loadResRounded(Context context, int resId, ImageView imgTv, int corner) {
        // MultiTransformation applies its transforms in list order. CenterCrop first fills the
        // target bounds, then RoundedCorners rounds the cropped bitmap, so the crop cannot cut the
        // rounded corners away.
        CenterCrop centerCrop = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, roundedCorners);

        com.bumptech.glide.Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    /**
     * Same center-crop-then-round chain as loadResRounded, applied to a remote URL rewritten by
     * webpUrl.
     */
    public void loadRounded(Context context, String url, ImageView imgTv, int corner) {
        CenterCrop centerCrop = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, roundedCorners);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadCropped(Context context, String url, ImageView imgTv, int x, int y, int width, int height) {
        CenterCrop centerCrop = new CenterCrop();
        // The four ints are passed to GranularRoundedCorners as its four corner radii, in its
        // order top-left, top-right, bottom-right, bottom-left, and are applied after the center
        // crop.
        GranularRoundedCorners cropTransform = new GranularRoundedCorners(x, y, width, height);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, cropTransform);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    public void loadTopRounded(Context context, String url, ImageView imgTv, int corner) {
        // All four corner types get a transform with margin 0, not only the top two, and FitCenter comes
        // first in the list.
        RoundedCornersTransformation leftTopTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation rightTopTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation leftBottomTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        RoundedCornersTransformation rightBootomTransform = new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        FitCenter fitCenter = new FitCenter();
        // FitCenter first scales the bitmap to fit the target, then each
        // RoundedCornersTransformation in turn rounds one corner by corner pixels with a margin of
        // 0.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(fitCenter, leftTopTransform, rightTopTransform, leftBottomTransform, rightBootomTransform);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    /**
     * Same center crop and rounding as loadRounded, but the URL is built with thumbnailUrl at 320
     * instead of webpUrl.
     */
    public void loadRoundedSized(Context context, String url, ImageView imgTv, int corner) {
        CenterCrop centerCrop = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, roundedCorners);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    /**
     * radius goes through DensityUtils.dp2px with this context before it reaches RoundedCorners,
     * and no CenterCrop is applied first.
     */
    public void loadThumbnail(Context context, String url, ImageView imgTv, int radius) {
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, radius))))
                .into(imgTv);
    }

    public void loadSized(Context context, String url, ImageView imgTv, int radius, int w, int h) {
        // w and h go to override() unchanged, and the URL is still built with 320.
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.thumbnailUrl(url, 320))
                .override(w, h)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, radius))))
                .into(imgTv);
    }

    /**
     * skipMemoryCache(true) makes Glide bypass its memory cache for this request, so each call
     * decodes again from the disk cache or the network. Otherwise the request matches loadRounded.
     */
    public void loadCrossFade(Context context, String url, ImageView imgTv, int corner) {
        CenterCrop centerCrop = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, roundedCorners);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    /**
     * thumbnail(0.1f) has Glide also load a copy at one tenth of the target size and show it until
     * the full image arrives. The placeholder shows before either one is ready.
     */
    public void loadWithThumbnail(Context context, String url, ImageView imgTv, int corner, @DrawableRes int placeholder) {
        CenterCrop centerCrop = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(centerCrop, roundedCorners);

        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .thumbnail(0.1f)
                .placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imgTv);
    }

    /**
     * Uses shop_detail as both placeholder and error; loadShopDetailIcon differs only in using
     * shop_detail_icon.
     */
    public void loadShopDetail(Context context, String url, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shop_detail)
                .error(R.drawable.shop_detail)
                .into(imgTv);
    }

    public void loadShopDetailIcon(Context context, String url, ImageView imgTv) {
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .placeholder(R.drawable.shop_detail_icon)
                .error(R.drawable.shop_detail_icon)
                .into(imgTv);
    }

    public void loadWithCallback(Context context, String url, Runnable callback) {
        // No view is loaded here. callback runs from onResourceReady, never from onLoadCleared, and must be non-null by the
        // time onResourceReady runs.
        com.bumptech.glide.Glide.with(context)
                .load(MediaUtils.webpUrl(url))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The loaded Drawable is discarded and the callback only signals that
                        // loading finished; onLoadFailed is not overridden, so a failed load never
                        // runs it.
                        callback.run();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class ImageLoaderHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
