/*
 * Sends named events from native code to JavaScript through React Native's device event emitter.
 * Each public send method packs its arguments into a WritableMap and hands it to emitEvent, which
 * gets the current React context from the host's instance manager. Without a host or instance
 * manager the event is dropped silently. When the context is not yet created, one delayed retry is
 * scheduled, and the event is logged and dropped if the context is still missing.
 */
package com.braneria.modulebase.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.braneria.modulebase.entity.UserEntity;

import imagecache.react.ReactBridgeUtils;

public class ReactEventEmitter {
    /**
     * These strings are the event names JavaScript listeners subscribe to, so changing one stops
     * the matching listener from firing.
     */
    private static final String componentDidAppearEvent = "ComponentDidAppear";
    private static final String componentDidDisappearEvent = "ComponentDidDisappear";
    private static final String componentReceiveResultEvent = "ComponentReceiveResult";
    private static final String userInfoChangeEvent = "onUserInfoChange";
    private static final String updateProgressEvent = "kLLUpdateProgressNotification";
    private static final String refreshProgressEvent = "kLLRefreshProgressNotification";

    @Nullable
    private ReactNativeHost reactNativeHost;

    public ReactEventEmitter(@Nullable ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    private void discardEvent(String eventName, WritableMap map) {
    }

    private void emitEvent(String eventName, WritableMap map) {
        if (reactNativeHost == null) return;
        ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
        if (instanceManager == null) return;
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        // new Handler() binds the retry to the calling thread's Looper, so this branch needs a
        // thread that has one.
        if (reactContext == null) {
            // React context not ready yet; retry once after a short delay
            new Handler().postDelayed(() -> {
                // Re-reads the context from the instance manager captured above; a second miss is
                // only logged, and no further retry follows.
                ReactContext rC = instanceManager.getCurrentReactContext();
                if (rC == null) {
                    Log.e("EventEmitter", "emit: reactContext is null");
                    return;

                }
                rC.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, map);
            }, 100);
        } else {
            // With a ready context, the event is emitted straight away on the calling thread.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, map);
        }
    }

    public void sendComponentDidAppear(String componentId, String componentName) {
        WritableMap map = Arguments.createMap();
        map.putString("componentId", componentId);
        map.putString("componentName", componentName);
        emitEvent(componentDidAppearEvent, map);
    }

    public void sendComponentDidDisappear(String componentId, String componentName) {
        WritableMap map = Arguments.createMap();
        map.putString("componentId", componentId);
        map.putString("componentName", componentName);
        emitEvent(componentDidDisappearEvent, map);
    }

    public void sendComponentReceiveResult(String componentId, Bundle data) {
        WritableMap map = Arguments.createMap();
        map.putString("componentId", componentId);
        // The bundle is converted into a nested map under "data", so JavaScript receives it as an
        // object.
        map.putMap("data", Arguments.fromBundle(data));
        emitEvent(componentReceiveResultEvent, map);
    }

    public void sendUpdateProgress() {
        WritableMap map = Arguments.createMap();
        // Update events always carry an empty kid, unlike sendRefreshProgress, which passes the
        // caller's kid through.
        map.putString("kid", "");
        emitEvent(updateProgressEvent, map);
    }

    public void sendRefreshProgress(String kid) {
        WritableMap map = Arguments.createMap();
        map.putString("kid", kid);
        emitEvent(refreshProgressEvent, map);
    }

    public void sendUserInfoChange(UserEntity userEntity) {
        // The cast requires the conversion to yield a WritableMap; any other result type throws
        // ClassCastException here.
        WritableMap map = (WritableMap) ReactBridgeUtils.toNativeValue(userEntity);
        emitEvent(userInfoChangeEvent, map);
    }
}
