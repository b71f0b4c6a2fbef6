/*
 * Registers NativePickerModule with React Native and adds no view managers. Each call builds a new
 * module bound to the context it is given.
 */
package com.braneria.modulebase.react.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.braneria.modulebase.react.module.NativePickerModule;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class NativePickerPackage implements ReactPackage {
  @Override
  public @Nonnull
  List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new NativePickerModule(reactContext));
  }

  @Override
  public @Nonnull
  List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
    // An empty list means this package adds no native UI components.
    return Arrays.asList();
  }
}
