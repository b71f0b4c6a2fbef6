package com.braneria.modulebase.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's in-memory cache of values kept between screens; the chat clears it when a
 * conversation opens and closes.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
