/*
 * Runs a transform change and a bounds change as one transition, so a view can animate its scale,
 * rotation and translation together with its size and position. Start and end values are captured
 * by both child transitions into the same TransitionValues. createAnimator asks each child for an
 * animator and merges whatever it gets. The timing setters pass each value to both children and to
 * the outer transition, so the children and the wrapper stay in step.
 */
package com.swmansion.reanimated.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;
import androidx.transition.ChangeTransform;

final class CombinedTransition extends Transition {
    /**
     * Both child transitions are created once and owned here; they are never exposed, so their
     * settings change only through the overrides below.
     */
    private final ChangeTransform changeTransform;
    private final androidx.transition.ChangeBounds changeBounds;

    public CombinedTransition() {
        changeTransform = new ChangeTransform();
        changeBounds = new androidx.transition.ChangeBounds();
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // Both children write into the same TransitionValues object, so the end snapshot passed to
        // createAnimator holds the properties each child needs.
        changeTransform.captureEndValues(transitionValues);
        changeBounds.captureEndValues(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        changeTransform.captureStartValues(transitionValues);
        changeBounds.captureStartValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Reparenting is turned off, so ChangeTransform does not try to handle a view that moves
        // to another parent and only animates the transform itself.
        changeTransform.setReparent(false);
        Animator animator = changeTransform.createAnimator(sceneRoot, startValues, endValues);
        Animator secondaryAnimator = changeBounds.createAnimator(sceneRoot, startValues, endValues);
        // If one child has nothing to animate its animator is null and the other is returned
        // alone; if both are null the result is null, so no animation runs.
        if (animator == null) {
            return secondaryAnimator;
        } else if (secondaryAnimator == null) {
            return animator;
        } else {
            // Both animators start together in one AnimatorSet, so transform and bounds changes
            // run side by side rather than one after the other.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator, secondaryAnimator);
            return set;
        }
    }

    @Override
    public Transition setDuration(long duration) {
        changeTransform.setDuration(duration);
        changeBounds.setDuration(duration);
        // The value also goes to super so the wrapper reports the same duration as its children,
        // and the wrapper is returned so calls can be chained.
        return super.setDuration(duration);
    }

    @Override
    public Transition setInterpolator(@Nullable TimeInterpolator interpolator) {
        changeTransform.setInterpolator(interpolator);
        changeBounds.setInterpolator(interpolator);
        return super.setInterpolator(interpolator);
    }

    @Override
    public void setPropagation(@Nullable TransitionPropagation propagation) {
        changeTransform.setPropagation(propagation);
        changeBounds.setPropagation(propagation);
        // Propagation is stored on both children as well as on the wrapper so each child computes
        // its start delay the same way.
        super.setPropagation(propagation);
    }

    @Override
    public Transition setStartDelay(long startDelay) {
        changeTransform.setStartDelay(startDelay);
        changeBounds.setStartDelay(startDelay);
        return super.setStartDelay(startDelay);
    }
}
