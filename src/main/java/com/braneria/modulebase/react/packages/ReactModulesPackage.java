/*
 * Exposes StatusBarModule, GrowingIOModule, AlbumModule and PayModules to React Native as one
 * package. All four share the ReactApplicationContext passed in, and the package provides no view
 * managers.
 */
package com.braneria.modulebase.react.packages;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.braneria.modulebase.react.module.AlbumModule;
import com.braneria.modulebase.react.module.GrowingIOModule;
import com.braneria.modulebase.react.module.PayModules;
import com.braneria.modulebase.react.module.StatusBarModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactModulesPackage implements ReactPackage {

  @Override
  public @NonNull List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    // Collections.emptyList() is immutable, so nothing can be added to the returned list.
    return Collections.emptyList();
  }

  @Override
  public @NonNull
  List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    // Each call builds fresh instances of all four modules, and each one gets the same context.
    return Arrays.<NativeModule>asList(new StatusBarModule(reactContext), new GrowingIOModule(reactContext), new AlbumModule(reactContext), new PayModules(reactContext));
  }
}
