// Stand-in for GSYVideoPlayer's Debuger log helper (com.shuyu:gsyVideoPlayer).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}
