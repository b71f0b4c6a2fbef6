/*
 * A Matisse filter for the photo pickers: constraintTypes names the image MIME types it applies
 * to, and filter refuses any other item with a cause the picker shows.
 */
package com.braneria.modulebase.util;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Matisse filter of the photo pickers: only a picture may be chosen.
 */
public class ImageEngine extends Filter {

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (item.isImage()) {
            // Returning null lets the item be selected.
            return null;
        }
        return new IncapableCause("请选择图片");
    }
}
