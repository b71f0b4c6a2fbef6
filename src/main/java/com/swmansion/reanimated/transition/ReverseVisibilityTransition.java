package com.swmansion.reanimated.transition;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.SidePropagation;

public class ReverseVisibilityTransition extends SidePropagation {
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        // Zero passes through, and so does the case of non-null end values with a non-zero
        // e(startValues). Every other value is negated, so 300 becomes -300.
        long duration = super.getStartDelay(sceneRoot, transition, startValues, endValues);
        if (duration == 0 || (endValues != null && getViewVisibility(startValues) != 0)) {
            return duration;
        }
        return -duration;
    }
}
