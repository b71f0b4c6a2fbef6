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
        b.D(context)
                .y()
                .e(uri)
                .a(new g_2().v0(width, height).y0(Priority.HIGH).B())
                .i1(imageView);
    }

    @Override
    public void c(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        // Loads a square of size by size with the placeholder. The chain matches e step for step.
        b.D(context)
                .v()
                .e(uri)
                .a(new g_2().v0(size, size).x0(placeholder).i())
                .i1(imageView);
    }

    @Override
    public void d(Context context, int width, int height, ImageView imageView, Uri uri) {
        b.D(context)
                .e(uri)
                .a(new g_2().v0(width, height).y0(Priority.HIGH).B())
                .i1(imageView);
    }

    @Override
    public void e(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        b.D(context)
                .v()
                .e(uri)
                .a(new g_2().v0(size, size).x0(placeholder).i())
                .i1(imageView);
    }

    @Override
    public boolean a() {
        return true;
    }
}
