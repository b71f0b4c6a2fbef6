// Stand-in for Matisse 0.5's Filter (com.zhihu.matisse.filter): a rule a picked item must pass.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** The types this filter looks at; other items pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be picked, else why not (shown to the user and the item left out). */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) return true;
        }
        return false;
    }
}
