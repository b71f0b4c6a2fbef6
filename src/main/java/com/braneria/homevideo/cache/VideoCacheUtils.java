package com.braneria.homevideo.cache;

import android.content.Context;

import java.io.File;

/**
 * The short-video cache: the "video-cache" folder in the app's cache folder, where the video
 * cache proxy (com.braneria.videocache) keeps its files by default.
 */
public class VideoCacheUtils {

    public static void clearCache(Context context) {
        delete(new File(context.getCacheDir(), "video-cache"));
        if (context.getExternalCacheDir() != null) {
            delete(new File(context.getExternalCacheDir(), "video-cache"));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
