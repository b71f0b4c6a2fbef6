/*
 * Debounces taps and measures waits using class-wide static timestamps. The two click checks share
 * the last click time and view id, so a call to either affects the other. The three elapsed checks
 * each keep their own start time and work as arm-then-poll timers.
 */
package com.braneria.modulebase.util;

import android.view.View;

public class ClickThrottle {
    private static long lastClickTime = 0;
    private static int lastViewId = 0;
    private static long clickIntervalMillis = 2000L;
    public static long intervalStartTime = 0L;
    private static long delayStartTime = 0L;
    public static long waitStartTime = 0L;
    public static long defaultIntervalMillis = 10000L;

    public ClickThrottle() {
    }

    public static boolean isNotFastClick(View view) {
        int viewId = view.getId();
        long currentTime = System.currentTimeMillis();
        boolean isNotFast = true;
        // A tap counts as fast only when it hits the same view id within 2000 ms of the previous
        // tap; e.g. taps on view 5 at 1000 and 2500 ms give false.
        if (Math.abs(currentTime - lastClickTime) < clickIntervalMillis && viewId == lastViewId) {
            isNotFast = false;
        }

        // The time is recorded even for rejected taps, so tapping one view every 1500 ms keeps
        // being rejected.
        lastClickTime = currentTime;
        lastViewId = viewId;
        return isNotFast;
    }

    public static boolean isNotFastClickWithin(View view, long intervalMillis) {
        int viewId = view.getId();
        long currentTime = System.currentTimeMillis();
        boolean isNotFast = true;
        if (Math.abs(currentTime - lastClickTime) < intervalMillis && viewId == lastViewId) {
            isNotFast = false;
        }

        lastClickTime = currentTime;
        lastViewId = viewId;
        return isNotFast;
    }

    public static boolean hasIntervalElapsed(long intervalMillis) {
        // The first call (start time 0) arms the timer and returns false. Later calls return false
        // until intervalMillis has passed, then clear the start time and return true, so the next
        // call arms again.
        if (intervalStartTime != 0L) {
            long elapsedTime = System.currentTimeMillis() - intervalStartTime;
            if (elapsedTime < intervalMillis) {
                return false;
            } else {
                intervalStartTime = 0L;
                return true;
            }
        } else {
            intervalStartTime = System.currentTimeMillis();
            return false;
        }
    }

    public static boolean hasDelayElapsed(long intervalMillis) {
        if (delayStartTime != 0L) {
            long elapsedTime = System.currentTimeMillis() - delayStartTime;
            if (elapsedTime < intervalMillis) {
                return false;
            } else {
                delayStartTime = 0L;
                return true;
            }
        } else {
            delayStartTime = System.currentTimeMillis();
            return false;
        }
    }

    public static boolean hasWaitElapsed(long intervalMillis) {
        if (waitStartTime != 0L) {
            long elapsedTime = System.currentTimeMillis() - waitStartTime;
            if (elapsedTime < intervalMillis) {
                return false;
            } else {
                waitStartTime = 0L;
                return true;
            }
        } else {
            waitStartTime = System.currentTimeMillis();
            return false;
        }
    }
}
