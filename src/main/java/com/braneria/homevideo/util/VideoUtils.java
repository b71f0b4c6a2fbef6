package com.braneria.homevideo.util;

import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Helpers for the one VideoView the short-video pager moves from page to page.
 */
public class VideoUtils {

    /**
     * Takes the (released) player out of the page it was shown in, so it can be added to the next
     * page.
     */
    public static void resetPlayer(VideoView videoView) {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
