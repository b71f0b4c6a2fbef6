package com.braneria.videocache.disk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A cleaner that keeps the most recently used files of a directory while shouldKeep allows them:
 * the files are walked newest first, adding each one's size and count, and those past the limit
 * are deleted.
 */
public abstract class FileLimiter implements FileCleaner {

    @Override
    public void clean(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        Collections.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long totalSize = 0;
        int totalCount = 0;
        for (File file : sorted) {
            totalSize += file.length();
            totalCount++;
            if (!shouldKeep(file, totalSize, totalCount)) {
                totalSize -= file.length();
                totalCount--;
                file.delete();
            }
        }
    }

    protected abstract boolean shouldKeep(File file, long totalSize, int totalCount);
}
