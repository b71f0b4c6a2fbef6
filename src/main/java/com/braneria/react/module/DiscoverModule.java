/*
 * Lets JavaScript, under the name DiscoverScreen, switch the main screen to the tab for the
 * action_matchmaker action.
 */
package com.braneria.react.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braneria.modulebase.util.RouterNavigator;

public class DiscoverModule extends ReactContextBaseJavaModule {
    public DiscoverModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "DiscoverScreen";
    }

    @ReactMethod
    public void show(){
        // Returns nothing to JavaScript and acts on whichever Activity is current when it is
        // called.
        RouterNavigator.openMainTabAction(getCurrentActivity(), "action_matchmaker");
    }
}
