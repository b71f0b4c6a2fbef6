// Stand-in for DKVideoPlayer's VideoViewManager (com.dueeeke.dkplayer, not served): holds the global config.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewConfig sConfig = new VideoViewConfig(false);

    public static VideoViewConfig getConfig() {
        return sConfig;
    }
}
