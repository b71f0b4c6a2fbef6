package com.braneria.modulebase.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

/**
 * The native picker module NativePickerPackage registers with React Native. No file in the tree
 * says which picker methods the JS side calls, so it exports none yet.
 */
public class NativePickerModule extends ReactContextBaseJavaModule {

    public NativePickerModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "NativePickerModule";
    }
}
