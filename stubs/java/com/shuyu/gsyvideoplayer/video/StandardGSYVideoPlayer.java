// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer, native ijk decoder), written from
// the app's calls and overrides. No picture is decoded; GSYVideoManager times playback and calls this view back
// (prepared -> playing -> completed). Controls come from the subclass layout (getLayoutId), found by the id names
// start, surface_container, progress, bottom_progressbar, current, total, layout_top, layout_bottom, thumb, back,
// title, fullscreen, loading, lock_screen, small_close; any that the layout lacks stay null.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int DISMISS_CONTROL_TIME = 2500;
    private static final int PROGRESS_INTERVAL = 300;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mHadPlay;
    protected int mBufferPoint;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mReleaseWhenLossAudio = true;
    protected long mSeekOnStart = -1;
    protected VideoAllCallBack mVideoAllCallBack;
    protected AudioManager mAudioManager;

    protected View mStartButton;
    protected ViewGroup mSurfaceContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;
    protected View mSmallClose;

    private int mShrinkImageRes;
    private View.OnClickListener mBackFromFullScreenListener;
    private StandardGSYVideoPlayer mFullPlayer;
    private float mDownX;
    private long mDownPosition;
    private long mSeekTimePosition;
    private boolean mChangePosition;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
        }
    };

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: onGankAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS: onLossAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: onLossTransientAudio(); break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: onLossTransientCanDuck(); break;
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mSurfaceContainer = find("surface_container");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mThumbImageViewLayout = find("thumb");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mFullscreenButton = find("fullscreen");
        mLoadingProgressBar = find("loading");
        mLockScreen = find("lock_screen");
        mSmallClose = find("small_close");
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mSurfaceContainer != null) {
            mSurfaceContainer.setOnClickListener(this);
            mSurfaceContainer.setOnTouchListener((v, e) -> onSurfaceTouch(e));
        }
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { cancelDismissControlViewTimer(); }
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                    getGSYVideoManager().seekTo((long) seekBar.getProgress() * getDuration() / 100);
                }
                startDismissControlViewTimer();
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Returns 0 here, so this class inflates nothing and every control field stays null unless a
     * subclass overrides it. The library's StandardGSYVideoPlayer returns its own standard video
     * layout.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Returns 0 here and no seek dialog is ever shown. The library gives the layout of the dialog
     * it shows while a drag seeks.
     */
    protected int getProgressDialogLayoutId() {
        return 0;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) previous.onCompletion();
        manager.setListener(this);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        manager.prepare(mOriginUrl);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Position (ms) the next prepared playback starts from; used once. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startAfterPrepared() {
        getGSYVideoManager().start();
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHadPlay = true;
        startProgressTimer();
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mOriginUrl)) return;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (!CommonUtil.isWifiConnected(mContext)) showWifiDialog();
            else startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    /** Asks before playing off Wi-Fi; the stand-in has no dialog of its own and plays at once. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mSurfaceContainer) {
            toggleControls();
        }
    }

    private void toggleControls() {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else { changeUiToPlayingShow(); startDismissControlViewTimer(); }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
        }
    }

    private boolean onSurfaceTouch(MotionEvent e) {
        if (!mIsTouchWiget) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mChangePosition = false;
                mDownPosition = getCurrentPositionWhenPlaying();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = e.getX() - mDownX;
                // Only horizontal drags are handled here, and touchSurfaceMove always gets a
                // deltaY of 0. The library also turns vertical drags into brightness and volume
                // changes and shows dialogs for them.
                if (!mChangePosition) touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(e.getY()));
                touchSurfaceMove(deltaX, 0, e.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition) {
                    mChangePosition = false;
                    getGSYVideoManager().seekTo(mSeekTimePosition);
                    return true;
                }
                break;
        }
        return false;
    }

    /** A horizontal drag past the touch slop on a playing or paused video becomes a seek. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (absDeltaX > slop && isCurrentMediaListener()
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mChangePosition = true;
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (!mChangePosition || getWidth() == 0) return;
        int duration = getDuration();
        mSeekTimePosition = Math.max(0, Math.min(duration, (long) (mDownPosition + deltaX * duration / getWidth())));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) mSeekTimePosition));
        if (mProgressBar != null && duration > 0) mProgressBar.setProgress((int) (mSeekTimePosition * 100 / duration));
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelDismissControlViewTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToCompleteShow();
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showControls(int top, int bottom, int start, int thumb, int bottomProgress, int loading) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLoadingProgressBar, loading);
        // The lock icon is only shown or hidden here and nothing listens for clicks on it. The
        // library toggles a screen lock on click that hides and blocks the other controls.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
    }

    protected void changeUiToNormal() { showControls(VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); updateStartImage(); }
    protected void changeUiToPreparingShow() { showControls(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE); }
    protected void changeUiToPrepareingClear() { showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE); }
    protected void changeUiToPlayingShow() { showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); updateStartImage(); }
    protected void changeUiToPlayingClear() { changeUiToClear(); setViewShowState(mBottomProgressBar, VISIBLE); }
    protected void changeUiToPlayingBufferingShow() { showControls(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE); }
    protected void changeUiToPlayingBufferingClear() { showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE); updateStartImage(); }
    protected void changeUiToPauseShow() { showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); updateStartImage(); updatePauseCover(); }
    protected void changeUiToPauseClear() { changeUiToClear(); setViewShowState(mBottomProgressBar, VISIBLE); updatePauseCover(); }
    protected void changeUiToCompleteShow() { showControls(VISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); updateStartImage(); }
    protected void changeUiToCompleteClear() { showControls(VISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE); updateStartImage(); }
    protected void changeUiToError() { showControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); updateStartImage(); }
    protected void changeUiToClear() { showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); setViewShowState(mLockScreen, GONE); }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** The stand-in has no icons of its own; subclasses set the start button's image. */
    protected void updateStartImage() {
    }

    /** Nothing is decoded, so there is no paused frame to show over the surface. */
    protected void updatePauseCover() {
    }

    /**
     * A fixed text here, because nothing is downloaded. The library reports the network speed
     * measured by its player.
     */
    public String getNetSpeedText() {
        return "0 KB/s";
    }

    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            if (secProgress != 0) mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            if (secProgress != 0) mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        if (mTotalTimeTextView != null && duration > 0) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    protected void loopSetProgressAndTime() {
        if (mProgressBar != null) mProgressBar.setProgress(0);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(0);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
    }

    protected void startProgressTimer() {
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) getGSYVideoManager().getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        if (!isCurrentMediaListener() || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) return 0;
        return (int) getGSYVideoManager().getCurrentPosition();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public boolean isReleaseWhenLossAudio() {
        return mReleaseWhenLossAudio;
    }

    protected void onGankAudio() {
    }

    protected void onLossAudio() {
        post(() -> {
            if (mReleaseWhenLossAudio) release();
            else onVideoPause();
        });
    }

    protected void onLossTransientAudio() {
        onVideoPause();
    }

    protected void onLossTransientCanDuck() {
    }

    public void release() {
        if (isCurrentMediaListener()) GSYVideoManager.releaseAllVideos();
        else setStateAndUi(CURRENT_STATE_NORMAL);
        mHadPlay = false;
    }

    // GSYMediaPlayerListener: called by GSYVideoManager on the main thread.
    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        startAfterPrepared();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mProgressBar != null) mProgressBar.setProgress(100);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(100);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING && percent != 0) {
            setTextAndProgress(percent);
            mBufferPoint = percent;
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /**
     * Ignored here, and this stub's GSYVideoManager never calls it. In the library this callback
     * moves the player into the buffering state and back out of it.
     */
    @Override
    public void onInfo(int what, int extra) {
    }

    /**
     * Empty here. The library resizes its render view to the reported video size.
     */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
    }

    /** Shows a copy of this player over the whole activity; it takes over playback until clearFullscreenLayout. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored here, and no rotation or animation is
        // done. The library hides the action bar and status bar as these flags ask.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setUp(mOriginUrl, mCache, mTitle);
        full.mIsTouchWiget = mIsTouchWiget;
        full.mNeedLockFull = mNeedLockFull;
        full.mHadPlay = mHadPlay;
        if (full.mBackButton != null) full.mBackButton.setOnClickListener(v -> {
            if (mBackFromFullScreenListener != null) mBackFromFullScreenListener.onClick(v);
            else clearFullscreenLayout();
        });
        content.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isCurrentMediaListener()) getGSYVideoManager().setListener(full);
        full.setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) full.startProgressTimer();
        mFullPlayer = full;
        return full;
    }

    protected void clearFullscreenLayout() {
        StandardGSYVideoPlayer full = mFullPlayer;
        if (full == null) return;
        mFullPlayer = null;
        full.cancelProgressTimer();
        full.cancelDismissControlViewTimer();
        if (full.getParent() != null) ((ViewGroup) full.getParent()).removeView(full);
        if (getGSYVideoManager().listener() == full) getGSYVideoManager().setListener(this);
        setStateAndUi(full.mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) startProgressTimer();
        onBackFullscreen();
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }
    /**
     * The callback is only stored, and nothing in this stub calls it. The library notifies it of
     * events such as prepared, clicks on start and touch seeks.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public View.OnClickListener getBackFromFullScreenListener() { return mBackFromFullScreenListener; }
    public void setBackFromFullScreenListener(View.OnClickListener listener) { mBackFromFullScreenListener = listener; }
    public int getShrinkImageRes() { return mShrinkImageRes; }

    /** The shrink icon shows on the fullscreen button while this player is the fullscreen one. */
    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (mIfCurrentIsFullscreen && mFullscreenButton != null && shrinkImageRes != 0) mFullscreenButton.setImageResource(shrinkImageRes);
    }
}
