/*
 * Customises the ijkplayer backend that the video player library drives. It keeps the base
 * options, then layers on stream-probing, reconnect, frame-drop and frame-rate settings.
 * IjkPlayerFactory constructs it, and setOptions is where its extra settings are applied.
 */
package com.braneria;

import android.content.Context;

import com.dueeeke.videoplayer.ijk.IjkPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HardwareDecodeIjkPlayer extends IjkPlayer {

    public HardwareDecodeIjkPlayer(Context context) {
        super(context);
    }

    /**
     * Writes one value to all three MediaCodec player options, 1 when enable is true and 0
     * otherwise, so they are always switched together.
     */
    private void setMediaCodecOptions(IjkMediaPlayer ijkMediaPlayer, boolean enable) {
        long value = enable ? 1 : 0;
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", value);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", value);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", value);
    }

    @Override
    public void setOptions() {
        // Base options are applied first, so the settings below are written after them.
        super.setOptions();
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        // Probing limits are kept small (probesize 10240 bytes, about 10 KiB), so the demuxer
        // reads less data before playback starts.
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        // Passing false sets all three MediaCodec options to 0.
        setMediaCodecOptions(mMediaPlayer, false);
    }
}
