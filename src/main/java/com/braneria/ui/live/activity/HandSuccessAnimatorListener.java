package com.braneria.ui.live.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the hand-result animation once it has played, as playHandAnimation's listener does.
 */
class HandSuccessAnimatorListener extends AnimatorListenerAdapter {
    final LiveCharActivity activity;
    HandSuccessAnimatorListener(LiveCharActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.lottieViewHandSuccess.setVisibility(View.GONE);
    }
}
