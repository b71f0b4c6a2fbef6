/*
 * Extends the library's standard video player, passing each of its three constructors straight to
 * the parent and adding one method that replaces the thumbnail view on an already built player.
 */
package com.braneria.react.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class XStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public XStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Hands the given view to setThumbImageView, so any thumbnail shown before playback is taken
     * from it.
     */
    public void reloadeThumbImageView(View view) {
        setThumbImageView(view);
    }

    public XStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStandardGSYVideoPlayer(Context context) {
        super(context);
    }
}
