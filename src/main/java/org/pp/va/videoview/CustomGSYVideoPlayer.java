/*
 * Extends the GSY standard video player with its own layout and extra overlays: a buffering panel
 * with network speed, a mobile-data warning, limit tips, video size text, share/like/gift controls
 * and 15-second rewind and fast-forward buttons. init binds these views after the base setup, and
 * the other methods use them without null checks, except the share controls. The changeUiTo*
 * overrides each set the visibility of the same group of controls for one playback state. When
 * onlyCloseShown is set, they leave those controls alone, so only the bottom progress bar and the
 * small close button stay in use. Audio focus callbacks record the latest change in
 * audioLossState, and release tears down audio focus, timers, the loading animation and any stored
 * popup.
 */
package org.pp.va.videoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

/**
 * Also declares View.OnClickListener, but click handling here is wired through per-view lambdas
 * set in init, setShowOnlyClose and setOnClickShareListener.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer implements View.OnClickListener {

	private static final String TAG = "CustomGSYVideoPlayer";
	/**
	 * Codes stored in audioLossState, one per audio focus callback below.
	 */
	private static final int AUDIO_STATE_GAIN = 1;
	private static final int AUDIO_STATE_LOSS = 2;
	private static final int AUDIO_STATE_LOSS_TRANSIENT = 3;
	private static final int AUDIO_STATE_LOSS_TRANSIENT_CAN_DUCK = 4;

	/**
	 * -1 until the first focus callback arrives; afterwards it holds the code of the most recent
	 * one.
	 */
	protected int audioLossState = -1;
	protected int pendingState = 0;

	public CustomGSYVideoPlayer(Context context) {
		super(context);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest integer by adding 0.5 before truncation; e.g.
	 * 50dp at density 2.75 gives 137.5 + 0.5 = 138.0, so 138.
	 */
	public static int dipToPx(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGSYVideoPlayer(Context context, Boolean fullFlag) {
		super(context, fullFlag);
	}

	@Override
	public int getLayoutId() {
		return R.layout.videoview_video_custom;
	}

	@Override
	protected int getProgressDialogLayoutId() {
		return R.layout.video_progress_dialog;
	}

	@Override
	public void onBufferingUpdate(int percent) {
		Log.i(TAG, "net speed:" + getNetSpeedText());
		// post queues the work on the view's message queue, so the text and progress views are
		// touched on the UI thread.
		post(() -> {
			// No speed or progress is shown before playback has started preparing or while it
			// prepares.
			if (mCurrentState != CURRENT_STATE_NORMAL
					&& mCurrentState != CURRENT_STATE_PREPAREING) {
				netSpeedText.setText(getNetSpeedText());
				// A 0 percent report leaves the previous buffer point and progress untouched.
				if (percent != 0) {
					setTextAndProgress(percent);
					mBufferPoint = percent;
					Debuger.printfLog("Net speed: " + getNetSpeedText() + " percent " + percent);
				}

				if (mProgressBar == null) {
					return;
				}

				// Detects a loop restart: when looping after at least one playback, a 0 percent
				// report with the bar at max - 1 or beyond (e.g. 99 of 100) resets progress and
				// time for the new pass.
				if (mLooping &&
						mHadPlay &&
						percent == 0 &&
						mProgressBar.getProgress() >= mProgressBar.getMax() - 1) {
					loopSetProgressAndTime();
				}
			}
		});
	}

	@Override
	public void onAutoCompletion() {
		// The share listener is called with a null view, so it must accept null, and it runs
		// before the base completion handling.
		if (shareClickListener != null) {
			shareClickListener.onClick(null);
		}
		super.onAutoCompletion();
	}

	@Override
	protected void onGankAudio() {
		super.onGankAudio();
		audioLossState = AUDIO_STATE_GAIN;
	}

	@Override
	protected void onLossAudio() {
		super.onLossAudio();
		audioLossState = AUDIO_STATE_LOSS;
	}

	@Override
	protected void onLossTransientAudio() {
		super.onLossTransientAudio();
		audioLossState = AUDIO_STATE_LOSS_TRANSIENT;
	}

	@Override
	protected void onLossTransientCanDuck() {
		super.onLossTransientCanDuck();
		audioLossState = AUDIO_STATE_LOSS_TRANSIENT_CAN_DUCK;
	}

	@Override
	protected void showWifiDialog() {
		// With no network at all, the warning is skipped and the play attempt goes ahead directly.
		if (!NetworkUtils.isAvailable(mContext)) {
			startPlayLogic();
			return;
		}

		// Shows the data warning instead of the start button; tapping the play area hides the
		// warning and starts playback.
		wifiTipsLayout.setVisibility(VISIBLE);
		mStartButton.setVisibility(View.INVISIBLE);
		requiredWifiPlayLayout.setOnClickListener((view) -> {
			wifiTipsLayout.setVisibility(View.GONE);
			startPlayLogic();
		});
	}

	/**
	 * On a 4G connection the callback waits until the user taps through the warning. On any other
	 * connection it runs at once with requiredWifiPlayLayout as the source view. A null listener
	 * is allowed in both paths.
	 */
	public void setWifiTipsClickListener(View.OnClickListener wifiTipsClickListener) {
		if (NetworkUtils.is4G(getContext())) {
			wifiTipsLayout.setVisibility(VISIBLE);
			mStartButton.setVisibility(View.INVISIBLE);
			requiredWifiPlayLayout.setOnClickListener((view) -> {
				wifiTipsLayout.setVisibility(View.GONE);
				if (wifiTipsClickListener != null) {
					wifiTipsClickListener.onClick(view);
				}
			});
		} else {
			if (wifiTipsClickListener != null) {
				wifiTipsClickListener.onClick(requiredWifiPlayLayout);
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	protected ListPopupWindow createSharePopupWindow(BaseAdapter adapter, View anchorView) {
		ListPopupWindow popupWindow = new ListPopupWindow(getContext());
		popupWindow.setModal(true);
		popupWindow.setAdapter(adapter);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		popupWindow.setDropDownGravity(Gravity.START);
		popupWindow.setAnchorView(anchorView);
		popupWindow.setContentWidth(dipToPx(getContext(), 50F));

		return popupWindow;
	}

	@Override
	protected void changeUiToClear() {
		Debuger.printfLog("changeUiToClear");
		// Hides all controls for the clear playing look; the buffering panel is hidden even in
		// close-only mode.
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, INVISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, GONE);
		}

		// Only the ENDownloadView loading indicator has an animation to reset; any other loading
		// view is left as is.
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	@Override
	protected void changeUiToCompleteClear() {
		Debuger.printfLog("changeUiToCompleteClear");
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			// The completed, cleared state keeps the top bar, start button, cover and bottom
			// progress bar but hides the bottom controls.
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, VISIBLE);
			setViewShowState(mBottomProgressBar, VISIBLE);
			// The lock button shows only in fullscreen when locking is enabled; in every other
			// case it is GONE.
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	protected void changeUiToCompleteShow() {
		// Completed state with controls: like the cleared variant, except that the bottom controls
		// replace the bottom progress bar.
		Debuger.printfLog("changeUiToCompleteShow");
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, VISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

			// Here the reset is inside the close-only check, so in close-only mode the loading
			// animation is not reset.
			if (mLoadingProgressBar instanceof ENDownloadView) {
				((ENDownloadView) mLoadingProgressBar).reset();
			}
		}

		updateStartImage();
	}

	@Override
	protected void changeUiToError() {
		// Error state hides the cover image so the start button can offer a retry over the player.
		Debuger.printfLog("changeUiToError");
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	protected void changeUiToNormal() {
		// Idle state shows the cover image and start button with the top bar.
		Debuger.printfLog("changeUiToNormal");
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, VISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		updateStartImage();

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	@Override
	protected void changeUiToPauseClear() {
		Debuger.printfLog("changeUiToPauseClear");
		// Reuses the clear layout, then brings back the bottom progress bar so the paused position
		// stays visible.
		changeUiToClear();
		if (!onlyCloseShown) {
			setViewShowState(mBottomProgressBar, VISIBLE);
		}
		updatePauseCover();
	}

	@Override
	protected void changeUiToPauseShow() {
		Debuger.printfLog("changeUiToPauseShow");
		// The paused state with controls hides the cover, and updatePauseCover then handles what
		// is shown over the paused frame.
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}

		updateStartImage();
		updatePauseCover();
	}

	@Override
	protected void changeUiToPlayingBufferingClear() {
		Debuger.printfLog("changeUiToPlayingBufferingClear");
		// The buffering panel is shown in every mode, including close-only, because it sits
		// outside the onlyCloseShown check.
		setViewShowState(bufferingLayout, VISIBLE);

		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, INVISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, VISIBLE);
			setViewShowState(mLockScreen, GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			// Starts the loading animation only from its pre state, so repeated buffering updates
			// do not restart it.
			if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
				((ENDownloadView) mLoadingProgressBar).start();
			}
		}

		// Refreshes the speed text right away instead of waiting for the next buffering callback.
		netSpeedText.setText(getNetSpeedText());
		updateStartImage();
	}

	@Override
	protected void changeUiToPlayingBufferingShow() {
		Debuger.printfLog("changeUiToPlayingBufferingShow");

		// Buffering with controls shows the top and bottom bars but hides the start button while
		// data loads.
		setViewShowState(bufferingLayout, VISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
				((ENDownloadView) mLoadingProgressBar).start();
			}
		}

		netSpeedText.setText(getNetSpeedText());
	}

	@Override
	protected void changeUiToPlayingClear() {
		Debuger.printfLog("changeUiToPlayingClear");
		// Same sequence as the paused clear state, without the pause cover update.
		changeUiToClear();
		if (!onlyCloseShown) {
			setViewShowState(mBottomProgressBar, VISIBLE);
		}
	}

	@Override
	protected void changeUiToPlayingShow() {
		Debuger.printfLog("changeUiToPlayingShow");
		// Playing with controls: top bar, bottom bar and start button (used as pause) are shown,
		// and the cover is hidden.
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(mStartButton, VISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	protected void changeUiToPrepareingClear() {
		Debuger.printfLog("changeUiToPrepareingClear");
		// Preparing without controls hides everything, the buffering panel included.
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, INVISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, GONE);
		}
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	@Override
	protected void changeUiToPreparingShow() {
		Debuger.printfLog("changeUiToPreparingShow");
		// Preparing with controls shows the buffering panel and both bars and starts the loading
		// animation if it is idle.
		setViewShowState(bufferingLayout, VISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
				((ENDownloadView) mLoadingProgressBar).start();
			}
		}
	}

	@Override
	protected void hideAllWidget() {
		// Hides the controls but keeps the thin bottom progress bar visible so position is still
		// shown.
		if (!onlyCloseShown) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mTopContainer, INVISIBLE);
			setViewShowState(mBottomProgressBar, VISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
		}
	}

	public void hideLimitTips() {
		limitTipsText.setVisibility(GONE);
	}

	public void setShowLimitTips(String limitTips) {
		// A null or empty text leaves the tip's current visibility and text unchanged.
		if (!TextUtils.isEmpty(limitTips)) {
			limitTipsText.setVisibility(VISIBLE);
			limitTipsText.setText(limitTips);
		}
	}

	public boolean isOnlyCloseShown() {
		return this.onlyCloseShown;
	}

	/**
	 * Read by every changeUiTo* method and hideAllWidget; when true they leave the chrome controls
	 * alone.
	 */
	protected boolean onlyCloseShown;
	/**
	 * Setting true hides the chrome and wires the small close button to hide this view and release
	 * playback. Setting false only clears the flag; views already hidden stay hidden until a later
	 * state change shows them.
	 */
	public void setShowOnlyClose(boolean onlyCloseShown) {
		this.onlyCloseShown = onlyCloseShown;
		if (onlyCloseShown) {
			setViewShowState(mTopContainer, GONE);
			setViewShowState(mBottomContainer, GONE);
			setViewShowState(mStartButton, GONE);
			setViewShowState(bufferingLayout, GONE);
			setViewShowState(mThumbImageViewLayout, GONE);
			setViewShowState(mBottomProgressBar, VISIBLE);
			setViewShowState(mLockScreen, GONE);
			mSmallClose.setVisibility(VISIBLE);
			mSmallClose.setOnClickListener((view) -> {
				setVisibility(View.GONE);
				release();
			});
		}
	}

	public void setVideoSize(String videoSize) {
		// A null or empty size keeps the previous text.
		if (!TextUtils.isEmpty(videoSize)) {
			videoSizeText.setText(videoSize);
		}
	}

	public void setConcise() {
		titleText.setVisibility(View.GONE);
		likeLayout.setVisibility(View.GONE);
	}

	private OnClickListener shareClickListener;
	/**
	 * One listener serves the good, like and gift views and auto-completion. The back button also
	 * uses it and then releases the player. Each view is checked for null because the layout may
	 * not contain it.
	 */
	public void setOnClickShareListener(OnClickListener onClickShareListener) {
		shareClickListener = onClickShareListener;
		if (goodText != null) {
			goodText.setOnClickListener(onClickShareListener);
		}

		if (likeText != null) {
			likeText.setOnClickListener(onClickShareListener);
		}

		if (giftText != null) {
			giftText.setOnClickListener(onClickShareListener);
		}

		if (backButton != null) {
			backButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onClickShareListener.onClick(view);
					release();
				}
			});
		}
	}

	protected LinearLayout wifiTipsLayout;
	protected TextView netSpeedText;
	protected TextView videoSizeText;
	protected FrameLayout requiredWifiPlayLayout;
	protected LinearLayout bufferingLayout;
	protected TextView limitTipsText;
	private ImageButton forwardButton;
	private ImageButton rewindButton;
  protected TextView playSpeedText;
	protected TextView titleText;
	protected ImageView backButton;
	protected ConstraintLayout likeLayout;
	protected TextView goodText;
	protected TextView likeText;
	protected TextView giftText;
	protected ListPopupWindow popupWindow;

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	protected void init(Context context) {
		// The base setup must run first so the shared base views such as mCurrentTimeTextView
		// exist before hideSeekButtons uses them.
		super.init(context);

		netSpeedText = findViewById(R.id.tv_net_speed);
		wifiTipsLayout = findViewById(R.id.ll_required_wifi);
		videoSizeText = findViewById(R.id.tv_video_size);
		requiredWifiPlayLayout = findViewById(R.id.fl_required_wifi_play);
		bufferingLayout = findViewById(R.id.ll_buffering);
		limitTipsText = findViewById(R.id.tv_limit_tips);
		playSpeedText = findViewById(R.id.tv_play_speed);
		rewindButton = findViewById(R.id.ib_rewind);
		forwardButton = findViewById(R.id.ib_forward);
		backButton = findViewById(R.id.back);
		titleText = findViewById(R.id.title);
		likeLayout = findViewById(R.id.like_ll);
		goodText = findViewById(R.id.good);
		likeText = findViewById(R.id.like);
		giftText = findViewById(R.id.gift);

		// Seek buttons start hidden; showSeekButtons is the only way to bring them back.
		hideSeekButtons();
		if (onlyCloseShown) {
			// Only shows the close button; its click handler is set in setShowOnlyClose.
			mSmallClose.setVisibility(VISIBLE);
		}

		// consumes clicks without any further action
		playSpeedText.setOnClickListener((v) -> {
		});

		// Each press seeks 15 seconds forward or back, see fastForward and rewind.
		forwardButton.setOnClickListener((v) -> {
			fastForward();
		});

		rewindButton.setOnClickListener((v) -> {
			rewind();
		});
	}

	/**
	 * After preparation all chrome is hidden, including the buffering panel; only the lock button
	 * follows the fullscreen setting.
	 */
	protected void updateUiAfterPrepared() {
		// hide bufferingLayout by default
		setViewShowState(bufferingLayout, INVISIBLE);
		if (!onlyCloseShown) {
			setViewShowState(mTopContainer, INVISIBLE);
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(mStartButton, INVISIBLE);
			setViewShowState(mThumbImageViewLayout, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
			setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
		}

		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	public void startAfterPrepared() {
		super.startAfterPrepared();
		// Runs after the base start so this layout overrides any visibility the base set while
		// starting.
		updateUiAfterPrepared();
	}

	/**
	 * Clicks the start icon after a short delay.
	 */
	public void clickStartIconDelayed() {
		// Waits 100 ms before acting as if the start icon had been clicked.
		postDelayed(() -> this.clickStartIcon(), 100);
	}

	public void hideSeekButtons() {
		rewindButton.setVisibility(View.GONE);
		forwardButton.setVisibility(View.GONE);
		// Without the seek buttons the time label gets a 16dp left inset and no right inset.
		mCurrentTimeTextView.setPadding(
				dipToPx(getContext(), 16F),
				0,
				0,
				0
		);
	}

	public void showSeekButtons() {
		rewindButton.setVisibility(View.VISIBLE);
		forwardButton.setVisibility(View.VISIBLE);

		// With the buttons beside it the label gets 6dp on both sides.
		mCurrentTimeTextView.setPadding(
				dipToPx(getContext(), 6F),
				0,
				dipToPx(getContext(), 6F),
				0
		);
	}

	protected void fastForward() {

		// Clamps the target to the duration; e.g. at 50000 ms in a 60000 ms video, 50000 + 15000 =
		// 65000 becomes 60000.
		int time = getDuration();
		long position = getCurrentPositionWhenPlaying() + 15000;
		if (position > time) {
			position = time;
		}

		// The label text is formatted from the clamped target before seeking, so it shows the
		// requested position.
		String seekTime = CommonUtil.stringForTime((int) position);
		if (getGSYVideoManager() != null) {
			// Seeking only happens while playing or paused; in other states the press does nothing.
			if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
				try {
					// A failing seek is only logged; the progress bar, callback and time label are
					// still updated.
					getGSYVideoManager().seekTo(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
				int duration = getDuration();
				// Progress is a percent of the duration, e.g. 30000 of 60000 ms gives 50; a zero
				// duration is divided by 1 instead to avoid dividing by zero.
				int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
				if (mProgressBar != null) {
					// Only the main progress bar is set here; rewind also sets the bottom progress
					// bar.
					mProgressBar.setProgress(progress);
				}
				if (mVideoAllCallBack != null && isCurrentMediaListener()) {
					Debuger.printfLog("onTouchScreenSeekPosition");
					// The callback fires only when this player is the media manager's current
					// listener.
					mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
				}
				mCurrentTimeTextView.setText(seekTime);
			}

		}
	}

	/**
	 * Abandons the audio focus held by this player.
	 */
	public void releaseAudioFocus() {
		// Uses the same listener the base class registered, so this undoes that registration.
		mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
		Log.d(TAG, "release audio focus change listener");
	}

	protected void rewind() {
		// Clamps at the start; e.g. at 10000 ms, 10000 - 15000 = -5000 becomes 0.
		long position = getCurrentPositionWhenPlaying() - 15000;
		if (position < 0) {
			position = 0;
		}
		String seekTime = CommonUtil.stringForTime((int) position);

		if (getGSYVideoManager() != null) {
			if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
				try {
					getGSYVideoManager().seekTo(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
				int duration = getDuration();
				// Same percent rule as fastForward: 0 of any duration gives 0, and a zero duration
				// uses divisor 1.
				int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
				if (mProgressBar != null) {
					mProgressBar.setProgress(progress);
				}
				if (mBottomProgressBar != null) {
					mBottomProgressBar.setProgress(progress);
				}
				if (mVideoAllCallBack != null && isCurrentMediaListener()) {
					Debuger.printfLog("onTouchScreenSeekPosition");
					mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
				}
				mCurrentTimeTextView.setText(seekTime);
			}

		}
	}

	@Override
	protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
		super.touchSurfaceMove(deltaX, deltaY, y);
	}

	@Override
	protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
		super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
	}

	@Override
	public void release() {
		// Base release runs first. Audio focus is abandoned here only when the player is not set
		// to release on focus loss.
		super.release();
		if (!isReleaseWhenLossAudio()) {
			releaseAudioFocus();
		}

		// Frees the loading animation itself, not just a reset, since the player is being torn
		// down.
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).release();
		}

		// Stops the progress and control-hiding timers so they do not fire on a released player.
		cancelProgressTimer();
		cancelDismissControlViewTimer();

		// Dismisses only a popup stored in the popupWindow field and still showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
