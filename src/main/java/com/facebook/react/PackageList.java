/*
 * Builds the React Native package list for a host. getPackages returns a new list on each call,
 * with MainReactPackage first, built with the optional config, then the gesture and animation
 * packages. The constructors take either a ReactNativeHost or an Application, and the private
 * getters find the Application from whichever was given, preferring the host.
 */
package com.facebook.react;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import java.util.Arrays;
import java.util.ArrayList;

// react-native-gesture-handler
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
// react-native-reanimated
import com.swmansion.reanimated.ReanimatedPackage;

/**
 * What React Native CLI autolinking (@react-native-community/cli-platform-android 4.x,
 * native_modules.gradle) generates for the npm packages in package.json: MainReactPackage, then one
 * package per linked native module: react-native-gesture-handler and react-native-reanimated.
 */
public class PackageList {
  private Application application;
  private ReactNativeHost reactNativeHost;
  private MainPackageConfig mConfig;

  public PackageList(ReactNativeHost reactNativeHost) {
    // The one-argument constructors pass a null config on to MainReactPackage.
    this(reactNativeHost, null);
  }

  public PackageList(Application application) {
    this(application, null);
  }

  public PackageList(ReactNativeHost reactNativeHost, MainPackageConfig config) {
    this.reactNativeHost = reactNativeHost;
    mConfig = config;
  }

  public PackageList(Application application, MainPackageConfig config) {
    this.reactNativeHost = null;
    this.application = application;
    mConfig = config;
  }

  private ReactNativeHost getReactNativeHost() {
    return this.reactNativeHost;
  }

  private Resources getResources() {
    return this.getApplication().getResources();
  }

  private Application getApplication() {
    // A list built from an Application has no host, so the stored application is used. Built from
    // a null host, it returns null.
    if (this.reactNativeHost == null) return this.application;
    return this.reactNativeHost.getApplication();
  }

  private Context getApplicationContext() {
    return this.getApplication().getApplicationContext();
  }

  public ArrayList<ReactPackage> getPackages() {
    // A fresh mutable ArrayList on each call, so the caller may add its own packages without
    // affecting later calls.
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(mConfig),
      new RNGestureHandlerPackage(),
      new ReanimatedPackage()
    ));
  }
}
