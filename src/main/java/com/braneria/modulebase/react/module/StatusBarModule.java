/*
 * Bridges status bar queries and changes from React Native to the current Activity. getConstants
 * reports the status bar and top bar heights plus notch details. The setters toggle fullscreen and
 * switch between light and dark bar icons. Each method returns early when there is no current
 * Activity and does its window work on the UI thread through UiThreadUtil, so changes can land
 * after the JS call has returned.
 */
package com.braneria.modulebase.react.module;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.ReactConstants;
import com.braneria.modulebase.R;

import javax.annotation.Nonnull;

import ydk.core.util.DensityUtils;
import ydk.core.util.StatusBarUtils;
import ydk.core.utils.NotchUtils;

public class StatusBarModule extends ReactContextBaseJavaModule {
  /**
   * These are the keys of the map resolved by getConstants; JS reads them by name, so renaming any
   * of them changes the bridge's output.
   */
  private static final String STATUS_BAR_HEIGHT_KEY = "statusBarHeight";
  private static final String TOP_BAR_HEIGHT_KEY = "topBarHeight";
  private static final String NOTCH = "notch";
  private static final String HAS_NOTCH = "hasNotch";
  private static final String NOTCH_WIDTH = "notchWidth";
  private static final String NOTCH_HEIGHT = "notchHeight";

  public StatusBarModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void getConstants(Promise promise) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      FLog.w(ReactConstants.TAG, "StatusBarModule: Ignored status bar change, current activity is null.");
      // Rejecting with code "500" lets the JS caller's promise settle even when there is no
      // Activity.
      promise.reject("500", "current activity is null");
      return;
    }
    // The promise is resolved from inside the UI-thread task, only after all measurements are
    // taken.
    UiThreadUtil.runOnUiThread(() -> {

      WritableMap myMap = Arguments.createMap();

      int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
      // Both bar heights pass through DensityUtils.px2dp before going to JS.
      myMap.putDouble(STATUS_BAR_HEIGHT_KEY, DensityUtils.px2dp(activity, statusBarHeight));

      int topBarHeight = StatusBarUtils.getTopBarHeight(activity);
      myMap.putDouble(TOP_BAR_HEIGHT_KEY, DensityUtils.px2dp(activity, topBarHeight));

      WritableMap notchMap = Arguments.createMap();
      boolean hasNotch = NotchUtils.hasNotch(activity);
      // Width and height are added only when a notch exists, and unlike the bar heights they are
      // passed on unconverted; hasNotch is always present.
      if (hasNotch) {
        int[] notchSize = NotchUtils.getNotchSize(activity);
        notchMap.putDouble(NOTCH_WIDTH, notchSize[0]);
        notchMap.putDouble(NOTCH_HEIGHT, notchSize[1]);
      }
      notchMap.putBoolean(HAS_NOTCH, hasNotch);
      myMap.putMap(NOTCH, notchMap);

      promise.resolve(myMap);
    });
  }

  @Nonnull
  @Override
  public String getName() {
    return "StatusBarModule";
  }

  @ReactMethod
  public void setStatusBarHidden(final boolean hidden) {
    final Activity activity = getCurrentActivity();
    if (activity == null) {
      FLog.w(ReactConstants.TAG, "StatusBarModule: Ignored status bar change, current activity is null.");
      return;
    }
    UiThreadUtil.runOnUiThread(() -> {
      // Each branch sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and clears the
      // other, so the two are never both set.
      if (hidden) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      } else {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    });
  }

  /**
   * 设置状态栏字体图标颜色
   * @param style 0:黑色 1:白色
   */
  @ReactMethod
  public void setStatusBarStyle(int style) {
    // Following the doc above, 0 asks for dark text and icons, and any other value gets light
    // ones.
    if (getCurrentActivity() == null) {
      FLog.w(ReactConstants.TAG, "StatusBarModule: Ignored status bar change, current activity is null.");
      return;
    }
    UiThreadUtil.runOnUiThread(() -> {
      if (style == 1) {
        // This only logs; style 1 takes the same path as every other non-zero value.
        Log.e("setStatusBarStyle",String.valueOf(style));
      }
      // The Activity is checked again inside the task because it can be gone by the time the UI
      // thread runs it.
      if (getCurrentActivity() == null){
        return;
      }
      // When style is 0, ImmersionBar applies a dark status bar font and dark navigation icons
      // together. It also sets the navigation bar to the colorPrimary resource without fitting
      // system windows.
      com.gyf.immersionbar.ImmersionBar.with(getCurrentActivity())
        .fitsSystemWindows(false)
        .navigationBarColor(R.color.colorPrimary)
        .statusBarDarkFont(style == 0,0.2f)
        .navigationBarDarkIcon(style == 0,0.2f)
        .init();
    });
  }
}
