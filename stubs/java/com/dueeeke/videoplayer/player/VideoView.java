// Stand-in for DKVideoPlayer's VideoView (com.dueeeke.dkplayer, not served; its players need native ijk), written
// from the app's calls. Nothing is decoded: setUrl + start go preparing -> prepared -> playing on the main Looper,
// a nominal clip then plays on a clock to completed (or loops), and each state reaches the listeners and controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P extends AbstractPlayer> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** Without a decoder the length of a source is unknown, so every source plays for this long. */
    public static final long NOMINAL_DURATION_MS = 15_000;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final Runnable completion = this::onCompletion;
    private RenderViewFactory renderViewFactory;
    private IRenderView renderView;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;
    private long position;
    private long startedAt;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        renderViewFactory = factory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        listeners.clear();
    }

    public int getCurrentPlayState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void start() {
        if (state != STATE_IDLE && state != STATE_PLAYBACK_COMPLETED && state != STATE_ERROR) return;
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (renderView == null && renderViewFactory != null) {
            renderView = renderViewFactory.createRenderView(getContext());
            addView(renderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        position = 0;
        setPlayState(STATE_PREPARING);
        handler.post(() -> {
            setPlayState(STATE_PREPARED);
            play();
        });
    }

    public void pause() {
        if (state != STATE_PLAYING) return;
        handler.removeCallbacks(completion);
        position += SystemClock.uptimeMillis() - startedAt;
        setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) play();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (renderView != null) {
            removeView(renderView.getView());
            renderView = null;
        }
        position = 0;
        if (state != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, NOMINAL_DURATION_MS - position);
        setPlayState(STATE_PLAYING);
    }

    private void onCompletion() {
        position = 0;
        if (looping) {
            play();
        } else {
            setPlayState(STATE_PLAYBACK_COMPLETED);
        }
    }

    private void setPlayState(int playState) {
        state = playState;
        if (controller != null) controller.setPlayState(playState);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(playState);
    }
}
