package com.braneria.homevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The video area of one short-video page. The one VideoView is put into it (at index 0) while its
 * page plays; a tap on it pauses the playing video or resumes the paused one.
 */
public class TikTokView extends FrameLayout implements IControlComponent, View.OnClickListener {
    private int playState = VideoView.STATE_IDLE;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
    }

    @Override
    public void onClick(View v) {
        // Only the page that holds the video reacts.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof VideoView)) {
            return;
        }
        VideoView<?> videoView = (VideoView<?>) getChildAt(0);
        if (playState == VideoView.STATE_PLAYING) {
            videoView.pause();
        } else if (playState == VideoView.STATE_PAUSED) {
            videoView.resume();
        }
    }
}
