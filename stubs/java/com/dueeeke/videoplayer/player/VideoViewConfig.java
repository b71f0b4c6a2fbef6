// Stand-in for DKVideoPlayer's VideoViewConfig (com.dueeeke.dkplayer, not served), with the field the app reads.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final boolean mIsEnableLog;

    VideoViewConfig(boolean enableLog) {
        mIsEnableLog = enableLog;
    }
}
