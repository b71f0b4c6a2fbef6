package com.braneria.modulebase.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ScaleAnimator {
    /**
     * Holds the last animation started, so a repeat call can stop it first.
     */
    private Animator runningAnimator = null;

    public void playBounceAnimation(View targetView) {
        // Listeners are removed before end() so ending the old run fires no callbacks; end() snaps
        // the old run to scale 1.
        if (runningAnimator != null) {
            runningAnimator.removeAllListeners();
            runningAnimator.end();
            runningAnimator.cancel();
        }
        // Scales from 1.6x down to normal; the overshoot interpolator goes briefly past 1 before
        // settling.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.6f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        runningAnimator = animatorSet;

        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
