/*
 * Exposes track to JS under the name GrowingIOModule. It passes the event name to
 * GrowingTracker.trackEvent and resolves the promise with null afterwards, so the caller can await
 * the call.
 */
package com.braneria.modulebase.react.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braneria.modulebase.util.GrowingTracker;

import javax.annotation.Nonnull;

/**
 * @desc: 埋点
 */

public class GrowingIOModule extends ReactContextBaseJavaModule {

    public GrowingIOModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GrowingIOModule";
    }

    @ReactMethod
    public void track(String eventName, Promise promise) {
        GrowingTracker.trackEvent(eventName);
        promise.resolve(null);
    }
}
