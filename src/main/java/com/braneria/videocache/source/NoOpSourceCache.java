/*
 * SourceCache that stores nothing: put drops entries, get always returns null, and release has
 * nothing to free.
 */
package com.braneria.videocache.source;

import com.braneria.videocache.CacheEntry;

/**
 * 不会进行任何缓存工作。
 *
 */
public class NoOpSourceCache implements SourceCache {

    @Override
    public void put(String url, CacheEntry cacheEntry) {
        //do nothing
        //什么也不干
    }

    @Override
    public CacheEntry get(String url) {
        //不会进行缓存直接返回null
        return null;
    }

    @Override
    public void release() {
        // do nothing
    }
}
