package com.braneria.modulebase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.b;
import com.bumptech.glide.request.g_2;
import com.zhihu.matisse.d.a;

/**
 * @Note glide加载图片
 */
public class GlideImageEngine implements a {
    @Override
    public void b(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Same chain as d, with an extra y() step before the uri is given.
        b.with(context)
                .asGif()
                .load(uri)
                .apply(new g_2().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void c(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        // Loads a square of size by size with the placeholder. The chain matches e step for step.
        b.with(context)
                .asBitmap()
                .load(uri)
                .apply(new g_2().override(size, size).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void d(Context context, int width, int height, ImageView imageView, Uri uri) {
        b.with(context)
                .load(uri)
                .apply(new g_2().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void e(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        b.with(context)
                .asBitmap()
                .load(uri)
                .apply(new g_2().override(size, size).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public boolean a() {
        return true;
    }
}
