package com.swmansion.reanimated.transition;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.b0;

public class ReverseVisibilityTransition extends b0 {
    @Override
    public long c(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        // Zero passes through, and so does the case of non-null end values with a non-zero
        // e(startValues). Every other value is negated, so 300 becomes -300.
        long duration = super.c(sceneRoot, transition, startValues, endValues);
        if (duration == 0 || (endValues != null && e(startValues) != 0)) {
            return duration;
        }
        return -duration;
    }
}
