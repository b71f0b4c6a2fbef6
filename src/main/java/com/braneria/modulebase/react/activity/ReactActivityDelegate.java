/*
 * Adapts the React Native activity delegate for this module. It owns the page's ReactRootView,
 * loads the named component into it in onCreate, and forwards lifecycle, result, intent, back, key
 * and permission callbacks to the application's shared ReactInstanceManager. These forwards do
 * nothing while the host has no instance, and the boolean ones then return false so the activity
 * falls back to its own handling. Permission results are held until the next onResume.
 */
package com.braneria.modulebase.react.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import javax.annotation.Nullable;

public class ReactActivityDelegate {
    @Nullable
    private final Activity activity;
    @Nullable
    private final String componentName;
    @Nullable
    private Bundle launchOptions;
    @Nullable
    private ReactRootView rootView;
    @Nullable
    private DoubleTapReloadRecognizer doubleTapRecognizer;
    /**
     * Set by requestPermissions and cleared once it returns true for a result.
     */
    @Nullable
    private PermissionListener permissionListener;
    /**
     * Holds a pending permission result until onResume runs it once.
     */
    @Nullable
    private Callback permissionCallback;

    public ReactActivityDelegate(Activity activity, @Nullable String componentName) {
        this(activity, componentName, null);
    }

    public ReactActivityDelegate(
            Activity activity, @Nullable String componentName, Bundle launchOptions) {
        this.activity = activity;
        this.componentName = componentName;
        this.launchOptions = launchOptions;
    }

    protected ReactRootView createRootView() {
        // Uses the gesture-handler root view so that library's gestures work inside the page.
        return new RNGestureHandlerEnabledRootView(getContext());
    }

    protected Context getContext() {
        return Assertions.assertNotNull(activity);
    }

    @Nullable
    protected Bundle getLaunchOptions() {
        return launchOptions;
    }

    protected Activity getActivity() {
        return (Activity) getContext();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected ReactNativeHost getReactNativeHost() {
        // The application must implement ReactApplication; the host and its instance manager are
        // shared by all pages.
        return ((ReactApplication) getActivity().getApplication()).getReactNativeHost();
    }

    protected void loadApp(String appKey) {
        // A delegate loads at most one app at a time; rootView is reset only in onDestroy.
        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        rootView = createRootView();
        // Starts the component with the launch options given to the constructor, which
        // BaseRNPageActivity fills with its intent extras.
        rootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                appKey,
                getLaunchOptions());
        getActivity().setContentView(rootView);
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (componentName != null) {
            loadApp(componentName);
        }
        // The recognizer is created here, so onKeyUp's double-tap check needs onCreate to have run
        // first.
        doubleTapRecognizer = new DoubleTapReloadRecognizer();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    protected void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
        }
    }

    protected void onResume() {
        if (getReactNativeHost().hasInstance()) {
            // The activity must implement DefaultHardwareBackBtnHandler, so React Native can hand
            // unconsumed back presses back to it.
            getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
        // A permission result recorded while the activity was paused is delivered here, once.
        if (permissionCallback != null) {
            permissionCallback.invoke();
            permissionCallback = null;
        }
    }

    protected void onDestroy() {
        if (rootView != null) {
            // Unmounts before the instance manager is told the host is destroyed; nulling rootView
            // lets loadApp run again.
            rootView.unmountReactApplication();
            rootView = null;
        }
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
        }
    }

    public boolean onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            // Returning true means React Native owns the back press; it hands it back through
            // invokeDefaultOnBackPressed if JS does not consume it.
            getReactNativeHost().getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Developer shortcuts apply only with developer support on: Menu opens the dev options
        // dialog, and a double tap of R reloads the JS bundle.
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
            if (Assertions.assertNotNull(doubleTapRecognizer)
                    .didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
                getReactNativeHost()
                        .getReactInstanceManager()
                        .getDevSupportManager()
                        .handleReloadJS();
                return true;
            }
        }
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance()
                && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Tracking the key down lets the system deliver onKeyLongPress for fast-forward, which
            // then opens the dev options dialog.
            event.startTracking();
            return true;
        }
        return false;
    }

    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        // The result is not forwarded now; it is wrapped in a callback that onResume invokes. The
        // listener is dropped only when it reports that it handled the result.
        permissionCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    permissionListener = null;
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        // Activity.requestPermissions needs API 23, hence the TargetApi annotation; the result
        // comes back through the activity's onRequestPermissionsResult.
        getActivity().requestPermissions(permissions, requestCode);
    }
}
