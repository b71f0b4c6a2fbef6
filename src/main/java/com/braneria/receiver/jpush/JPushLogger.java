/*
 * Static logging helpers that write to Android's log under one fixed tag. Each level method checks
 * the shared enabled flag first; it starts false, so nothing is logged until setEnabled(true) is
 * called.
 */
package com.braneria.receiver.jpush;

import android.util.Log;

public class JPushLogger {
    private static boolean enabled = false;
    private static final String TAG = "react-native-JPush";

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void setEnabled(boolean enabled) {
        // The switch itself is logged without checking the flag, so turning logging off is still
        // recorded.
        Log.d(TAG, "setLoggerEnable:" + enabled);
        JPushLogger.enabled = enabled;
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }
}
