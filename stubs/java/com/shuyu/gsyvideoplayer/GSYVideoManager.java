// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:gsyVideoPlayer, whose ijk decoder is native code).
// It decodes nothing: one shared "media player" that reports prepared, then plays a nominal clip on a clock
// and reports completion, all posted on the main Looper to the current listener, as the real manager does.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    /** Without a decoder the length of a source is unknown, so every source plays for this long. */
    public static final long NOMINAL_DURATION_MS = 15_000;
    private static GSYVideoManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener listener;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private final Runnable completion = () -> {
        playing = false;
        position = NOMINAL_DURATION_MS;
        if (listener != null) listener.onAutoCompletion();
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYMediaPlayerListener l = m.listener;
        m.listener = null;
        m.releaseMediaPlayer();
        if (l != null) l.onCompletion();
    }

    public static void onPause() {
        if (instance().listener != null) instance().listener.onVideoPause();
    }

    public static void onResume() {
        if (instance().listener != null) instance().listener.onVideoResume();
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void prepare(String url) {
        releaseMediaPlayer();
        handler.post(() -> {
            prepared = true;
            if (listener != null) listener.onPrepared();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, NOMINAL_DURATION_MS - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(NOMINAL_DURATION_MS, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return prepared ? NOMINAL_DURATION_MS : 0;
    }

    public void seekTo(long msec) {
        if (!prepared) return;
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(NOMINAL_DURATION_MS, msec));
        if (wasPlaying) start();
        handler.post(() -> {
            if (listener != null) listener.onSeekComplete();
        });
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        position = 0;
    }
}
