package com.swmansion.reanimated.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.SidePropagation;

public class ReverseVisibilityTransition extends SidePropagation {
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        // Zero passes through, and so does the case of non-null end values with a start visibility
        // other than VISIBLE. Every other value is negated, so 300 becomes -300.
        long delay = super.getStartDelay(sceneRoot, transition, startValues, endValues);
        if (delay == 0 || (endValues != null && getViewVisibility(startValues) != View.VISIBLE)) {
            return delay;
        }
        return -delay;
    }
}
