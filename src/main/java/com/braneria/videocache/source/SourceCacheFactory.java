/*
 * Static factory choosing between a cache that stores nothing and a disk-backed cache built from
 * an Android Context.
 */
package com.braneria.videocache.source;

import android.content.Context;

/**
 * Factory for {@link SourceCache}.
 *
 */
public class SourceCacheFactory {

    public static SourceCache createNoOpCache() {
        return new NoOpSourceCache();
    }

    public static SourceCache createDiskCache(Context context) {
        return new DiskSourceCache(context);
    }
}
