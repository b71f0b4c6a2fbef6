package com.braneria.ui.emotional_institution;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The institution page's app bar behaviour: pulled down further while fully expanded, the app bar
 * stretches its first child (the banner) and reports the stretch as a progress 0..1; when the
 * finger lets go it springs back and reports the release.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /** How far (px) the banner can be pulled beyond the app bar's height. */
    private static final float MAX_OVER_SCROLL = 500f;

    private OnProgressChangeListener onProgressChangeListener;
    private View target;
    private int parentHeight;
    private float totalDy;
    private boolean overScrolling;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (target == null && abl.getChildCount() > 0) {
            target = abl.getChildAt(0);
            parentHeight = abl.getHeight();
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Pulling down (dy < 0) at the top, or pushing back a stretched banner, is taken here.
        if (this.target != null && type == ViewCompat.TYPE_TOUCH
                && ((dy < 0 && child.getBottom() >= parentHeight) || (dy > 0 && overScrolling))) {
            stretch(child, dy);
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        if (overScrolling) {
            release(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void stretch(AppBarLayout abl, int dy) {
        totalDy = Math.max(0f, Math.min(MAX_OVER_SCROLL, totalDy - dy));
        overScrolling = totalDy > 0;
        float scale = 1f + totalDy / MAX_OVER_SCROLL;
        target.setScaleX(scale);
        target.setScaleY(scale);
        abl.setBottom((int) (parentHeight + totalDy / 2));
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChange(totalDy / MAX_OVER_SCROLL, false);
        }
    }

    private void release(final AppBarLayout abl) {
        final float from = totalDy;
        ValueAnimator animator = ValueAnimator.ofFloat(from, 0f).setDuration(200);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float scale = 1f + value / MAX_OVER_SCROLL;
            target.setScaleX(scale);
            target.setScaleY(scale);
            abl.setBottom((int) (parentHeight + value / 2));
        });
        animator.start();
        totalDy = 0;
        overScrolling = false;
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChange(0f, true);
        }
    }

    /** Told the stretch (0 = none, 1 = full) while dragging, and once more on release. */
    public interface OnProgressChangeListener {
        void onProgressChange(float progress, boolean isRelease);
    }
}
