/*
 * Contract for storing and fetching a CacheEntry keyed by url, plus releasing resources.
 */
package com.braneria.videocache.source;

import com.braneria.videocache.CacheEntry;

/**
 * 按url存取缓存条目。
 *
 */
public interface SourceCache {

    void put(String url, CacheEntry cacheEntry);

    CacheEntry get(String url);

    void release();
}
