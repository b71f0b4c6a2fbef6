package com.braneria.modulebase.util;

import android.view.View;

/**
 * Fast-click checks in the "is it too fast" sense: true means drop the click. A click counts as
 * too fast when the same view was clicked within the interval (500 ms unless given). The timing
 * state is ClickThrottle's, shared by every caller.
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL_MILLIS = 500L;

    public static boolean isFastClick(View view) {
        return isFastClick(view, DEFAULT_INTERVAL_MILLIS);
    }

    public static boolean isFastClick(View view, long intervalMillis) {
        return !ClickThrottle.isNotFastClickWithin(view, intervalMillis);
    }

    public static boolean isTooFast(View view, long intervalMillis) {
        return isFastClick(view, intervalMillis);
    }

    public static boolean guard(View view) {
        return isFastClick(view);
    }
}
