/*
 * Exposes openIm to JS under the name LoveModule. It shows the given uid in a short toast on the
 * current activity, passes the toast to the GrowingIO VdsAgent and resolves the promise with null.
 */
package com.braneria.modulebase.react.module;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.growingio.android.sdk.autoburry.VdsAgent;

import javax.annotation.Nonnull;

/**
 * @desc: 恋爱模块RN通信
 */

public class LoveModule extends ReactContextBaseJavaModule {

    public LoveModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "LoveModule";
    }

    @SuppressLint("CheckResult")
    @ReactMethod
    public void openIm(String uid, Promise promise) {
        Toast toast = Toast.makeText(getCurrentActivity(), uid, Toast.LENGTH_SHORT);
        toast.show();
        // The toast is already on screen; this call only reports it to the GrowingIO agent.
        VdsAgent.showToast(toast);
        promise.resolve(null);
    }

}
