// Stand-in for DKVideoPlayer's IjkPlayer (com.dueeeke.dkplayer:player-ijk, native ijk), the base of the app's
// HardwareDecodeIjkPlayer: it wraps an IjkMediaPlayer stand-in and applies the options.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends AbstractPlayer {
    protected final Context mAppContext;
    protected IjkMediaPlayer mMediaPlayer;

    public IjkPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        setOptions();
    }

    @Override
    public void setOptions() {
    }
}
