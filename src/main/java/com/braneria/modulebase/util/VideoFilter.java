package com.braneria.modulebase.util;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Matisse filter of the video picker (which offers MP4 files): only a video may be chosen.
 */
public class VideoFilter extends Filter {

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.MP4);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (item.isVideo()) {
            return null;
        }
        return new IncapableCause("请选择视频");
    }
}
