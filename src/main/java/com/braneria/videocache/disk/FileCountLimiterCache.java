/*
 * Cache limiter policy that keeps files while the running file count stays at or under a fixed
 * maximum, which the constructor requires to be positive.
 */
package com.braneria.videocache.disk;

import java.io.File;

/**
 * File limiter based on files count limit.
 * 基于文件计数限制的缓存策略。
 *
 */
public class FileCountLimiterCache extends FileLimiter {

    private final int maxCount;//最大计数

    public FileCountLimiterCache(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean shouldKeep(File file, long totalSize, int totalCount) {
        // The boundary is inclusive: with maxCount 3, totalCount 3 keeps and 4 does not.
        return totalCount <= maxCount;
    }
}
