/*
 * Forwards custom event names, optionally with a JSON payload, to the GrowingIO SDK's shared
 * instance, holding no state of its own.
 */
package com.braneria.modulebase.util;

import com.growingio.android.sdk.collection.AbstractGrowingIO;

import org.json.JSONObject;

/**
 * <p>
 * 功能描述：对GrowingIO埋点统计的封装
 */

public class GrowingTracker {

    public static void trackEvent(String event) {
        AbstractGrowingIO.getInstance().track(event);
    }

    public static void trackEventWithData(String event, JSONObject obj) {
        AbstractGrowingIO.getInstance().track(event, obj);
    }
}
