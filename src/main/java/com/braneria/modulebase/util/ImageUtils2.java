package com.braneria.modulebase.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtils2 {

    /**
     * The bitmap scaled to width x height (filtered); null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
