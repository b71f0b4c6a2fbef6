/*
 * Shows reward banners stacked vertically, merging repeats and queueing overflow. showGift first
 * looks for an on-screen banner the callback calls the same reward; otherwise it queues the reward
 * or adds a banner. Each Banner is itself the Runnable posted on the handler, so its timeout
 * removes it, and each removal pulls from the queue. pause and resume cancel and re-post those
 * timeouts, and destroy drops the banners, the queue and the callback.
 */
package com.braneria.widgets.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.braneria.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Gift banners in a column: at most MAX_BANNERS at once, each shown for SHOW_MILLIS after its
 * last send. A send that the callback counts as the same reward as a banner on screen updates that
 * banner instead of adding one; sends beyond the limit wait their turn.
 */
public class RewardLayout<T> extends LinearLayout {

    private static final int MAX_BANNERS = 3;
    private static final long SHOW_MILLIS = 3000L;

    /**
     * Fills, merges and animates the banners.
     */
    public interface RewardItemCallback<T> {
        T cloneReward(T reward);

        boolean isSameReward(T reward, T another);

        View initRewardView(View rewardView, T reward);

        View updateRewardView(View rewardView, T currentReward, T newReward);

        void onRewardFinished(T reward);

        void onRewardAdded(T newReward);

        AnimationSet getOutAnimation();

        void startEnterAnimation(View rewardView);
    }

    /**
     * A handler of this layout's own on the main looper, so banner timeouts run on the UI thread
     * and removeCallbacksAndMessages(null) clears only what this layout posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Rewards that arrived while full or paused, kept in arrival order. They are stored as given
     * and cloned only when their banner is made.
     */
    private final LinkedList<T> waiting = new LinkedList<>();
    private RewardItemCallback<T> callback;
    private boolean paused;

    /**
     * Being the Runnable itself lets removeCallbacks(banner) cancel exactly that banner's timeout.
     */
    private class Banner implements Runnable {
        final View view;
        final T reward;

        Banner(View view, T reward) {
            this.view = view;
            this.reward = reward;
        }

        @Override
        public void run() {
            removeBanner(this);
        }
    }

    public RewardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(RewardItemCallback<T> callback) {
        this.callback = callback;
    }

    public void showGift(T reward) {
        if (callback == null || reward == null) {
            return;
        }
        // A match restarts the timer from zero: a repeat at 2.5 s keeps the banner until 5.5 s.
        // While paused no timer is posted, and resume posts it.
        for (Banner banner : banners) {
            if (callback.isSameReward(banner.reward, reward)) {
                callback.updateRewardView(banner.view, banner.reward, reward);
                handler.removeCallbacks(banner);
                if (!paused) {
                    handler.postDelayed(banner, SHOW_MILLIS);
                }
                return;
            }
        }
        // Queued rewards are not merged with each other here. Each one is matched only when
        // showWaiting replays it through showGift, so by then a queued repeat may merge into a
        // banner on screen.
        if (banners.size() >= MAX_BANNERS || paused) {
            waiting.add(reward);
            return;
        }
        addBanner(reward);
    }

    /**
     * showGift under the name the replay page uses.
     */
    public void addGift(T reward) {
        showGift(reward);
    }

    private void addBanner(T newReward) {
        // The banner keeps the clone, and later matches and updates compare against it, so later
        // changes to the caller's object don't reach the banner. A null clone skips the reward.
        T reward = callback.cloneReward(newReward);
        if (reward == null) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_reward, this, false);
        view = callback.initRewardView(view, reward);
        Banner banner = new Banner(view, reward);
        banners.add(banner);
        addView(view);
        callback.startEnterAnimation(view);
        callback.onRewardAdded(reward);
        handler.postDelayed(banner, SHOW_MILLIS);
    }

    private void removeBanner(final Banner banner) {
        // The banner leaves the list before its out animation, so its slot is free at once and
        // showWaiting can fill it while the old view fades. The view is removed only when the
        // animation ends, posted so that removal happens outside the listener callback.
        banners.remove(banner);
        AnimationSet out = callback.getOutAnimation();
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(() -> removeView(banner.view));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        banner.view.startAnimation(out);
        callback.onRewardFinished(banner.reward);
        showWaiting();
    }

    private void showWaiting() {
        // Each pass takes one reward off the queue, and the guard rules out requeueing it, so the
        // loop always ends.
        while (!paused && !waiting.isEmpty() && banners.size() < MAX_BANNERS) {
            showGift(waiting.poll());
        }
    }

    /**
     * Holds every banner on screen until resume.
     */
    public void pause() {
        paused = true;
        // Every pending timeout is dropped. Banners on screen stay put, and new rewards queue up
        // until resume.
        handler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        paused = false;
        for (Banner banner : banners) {
            // Each banner gets a full SHOW_MILLIS again, not the time it had left before the
            // pause.
            handler.postDelayed(banner, SHOW_MILLIS);
        }
        showWaiting();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        banners.clear();
        waiting.clear();
        removeAllViews();
        // With the callback gone, showGift ignores every reward until setGiftAdapter is called
        // again.
        callback = null;
    }

    /**
     * destroy under the name the replay page uses.
     */
    public void release() {
        destroy();
    }
}
