/*
 * Reads a video's duration in whole seconds through MediaMetadataRetriever and classifies file
 * paths as video by their extension. Metadata reading returns 0 on any failure and always releases
 * the retriever.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.braneria.modulebase.util.log.LogUtil;

import org.jetbrains.annotations.NotNull;

public class VideoUtils {
    
    /**
     * 获取视频长度（秒）
     */
    public static long getVideoDurationSeconds(Context mContext, Uri mVideoUri) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(mContext, mVideoUri);
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds. A missing value makes parseLong throw, which falls
            // into the catch and returns 0.
            long millisecond = Long.parseLong(duration);
            // Division truncates, so 61500 ms becomes 61.
            return millisecond / 1000;
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e(ex.getMessage());
            return 0;
        } finally {
            try {
                // Runs in finally so the retriever is released on both the success and failure
                // paths.
                retr.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * 判断是否是视频
     */
    public static boolean isVideoFile(@NotNull String filePath) {
        int point = filePath.lastIndexOf(".");
        if (point == -1) {
            return false;
        }
        // The suffix includes the dot and comes after the last one, so "clip.MP4" matches but
        // "clip.mp4.zip" does not. A path with no dot returns false.
        String suffix = filePath.substring(point);
        
        return suffix.equalsIgnoreCase(".mp4") || suffix.equalsIgnoreCase(".3gp") || suffix.equalsIgnoreCase(
                ".AVI") || suffix.equalsIgnoreCase(".WMV") || suffix.equalsIgnoreCase(".rmvb") || suffix
                .equalsIgnoreCase(".flv");
    }
}
