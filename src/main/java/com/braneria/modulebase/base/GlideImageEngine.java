/*
 * Adapts Matisse's ImageEngine interface to Glide. Each call builds one Glide request on the given
 * context, decodes at the requested size through override, and loads the result into the
 * ImageView. Full images get high priority and fitCenter. Thumbnails are square bitmaps with a
 * placeholder and centerCrop.
 */
package com.braneria.modulebase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * @Note glide加载图片
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Same chain as loadImage, with an extra asGif() step before the uri is given.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    /**
     * Because asBitmap decodes a single frame, a GIF thumbnail shows a still image rather than an
     * animation.
     */
    @Override
    public void loadGifThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        // Loads a square of size by size with the placeholder. The chain matches loadThumbnail step for step.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(size, size).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // override asks Glide to decode at width by height, and fitCenter then scales the image to
        // fit inside that box while keeping its aspect ratio.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(size, size).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    /**
     * Returning true reports that GIFs can be shown animated, which the asGif() request in
     * loadGifImage provides.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
