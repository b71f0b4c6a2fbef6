package com.braneria.homevideo.util;

import android.util.Log;

import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * Logger for debugging the player. It logs only if logging is enabled
 * in the {@link VideoViewManager} config.
 */
public final class PlayerLog {
    /**
     * All four log methods write under this one tag.
     */
    private static final String TAG = "DKPlayer";
    /**
     * Read once when the class is initialised, so later changes to the VideoViewManager config are
     * not seen here.
     */
    private static boolean enabled = VideoViewManager.getConfig().mIsEnableLog;

    private PlayerLog() {}

    public static void logDebug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        if (enabled) Log.e(TAG, msg);
    }

    public static void logInfo(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void logWarn(String msg) {
        if (enabled) Log.w(TAG, msg);
    }
}
