package com.braneria.modulebase.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

/**
 * The pay module ModuleRegistryPackage and ReactModulesPackage register with React Native. No file
 * in the tree says which pay methods the JS side calls, so it exports none yet.
 */
public class PayModules extends ReactContextBaseJavaModule {

    public PayModules(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "PayModules";
    }
}
