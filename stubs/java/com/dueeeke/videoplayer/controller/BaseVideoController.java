// Stand-in for DKVideoPlayer's BaseVideoController (com.dueeeke.dkplayer, not served): the control layer VideoView
// lays over the picture and tells of each play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {
    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by VideoView with each VideoView.STATE_* it enters. */
    protected void onPlayStateChanged(int playState) {
    }

    public final void setPlayState(int playState) {
        onPlayStateChanged(playState);
    }
}
