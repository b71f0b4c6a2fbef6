/*
 * Cache limiter policy that keeps files while the running total size stays at or under a fixed
 * maximum, which must be positive.
 */
package com.braneria.videocache.disk;

import java.io.File;

/**
 * 有关大小限制的缓存策略
 */
public class FileSizeLimiterCache extends FileLimiter {

    private final long maxSize;//最大大小

    public FileSizeLimiterCache(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean shouldKeep(File file, long totalSize, int totalCount) {
        // The boundary is inclusive: totalSize equal to maxSize still keeps.
        return totalSize <= maxSize;
    }
}
