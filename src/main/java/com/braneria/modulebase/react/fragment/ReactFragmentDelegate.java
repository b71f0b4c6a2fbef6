/*
 * Owns one ReactRootView for a module and forwards host lifecycle, activity results, back presses,
 * intents, dev-support keys and permission results to the ReactInstanceManager of the
 * application's ReactNativeHost. Each forwarder acts only when the host already has an instance,
 * and it catches and prints any Throwable, returning false where a boolean is expected. createView
 * loads the app, and onDestroy unmounts the root view and clears it. A permission result is
 * wrapped in a callback and run on the next onResume. The activity's application must implement
 * ReactApplication.
 */
package com.braneria.modulebase.react.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;
import com.braneria.modulebase.util.log.LogUtil;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import javax.annotation.Nullable;

public class ReactFragmentDelegate {
    @Nullable
    private final Activity activity;
    @Nullable
    private final String moduleName;
    @Nullable
    private Bundle initialProps;
    /**
     * Null until loadApp runs and again after onDestroy; loadApp throws while it is set.
     */
    @Nullable
    private ReactRootView rootView;
    /**
     * Created in createView; onKeyUp asserts it is set, so a key press handled before createView
     * ends in the catch block.
     */
    @Nullable
    private DoubleTapReloadRecognizer doubleTapRecognizer;
    /**
     * Set by setPermissionCallback and run once, then cleared, in onResume.
     */
    @Nullable
    private Callback permissionCallback;
    /**
     * Set by requestPermissions and cleared only when the listener reports the result as handled.
     */
    @Nullable
    private PermissionListener permissionListener;

    public ReactFragmentDelegate(Activity activity, @Nullable String moduleName) {
        this(activity, moduleName, null);
    }

    public ReactFragmentDelegate(@Nullable Activity activity, @Nullable String moduleName, Bundle initialProps) {
        this.activity = activity;
        this.moduleName = moduleName;
        this.initialProps = initialProps;
    }

    /**
     * A gesture-handler-enabled root view; subclasses can override this to supply another root
     * view type.
     */
    protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(getContext());
    }

    protected Context getContext() {
        // Throws if the delegate was built with a null activity, which the Nullable constructor
        // allows.
        return Assertions.assertNotNull(activity);
    }

    @Nullable
    protected Bundle getInitialProps() {
        return initialProps;
    }

    protected Activity getActivity() {
        return (Activity) getContext();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getActivity().getApplication()).getReactNativeHost();
    }

    protected void loadApp(String appKey) {
        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        rootView = createRootView();
        rootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                appKey,
                getInitialProps());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public boolean onBackPressed() {
        try {
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onBackPressed();
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * With a null moduleName no app is loaded and the returned view is null.
     */
    public View createView(Bundle savedInstanceState) {
        if (moduleName != null) {
            loadApp(moduleName);
        }
        doubleTapRecognizer = new DoubleTapReloadRecognizer();
        return rootView;
    }

    public void onDestroy() {
        // Unmounting first, then clearing the field, lets loadApp run again on this delegate.
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
        try {
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Use this to transparently raise onKeyLongPress events back to devsupportManager.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
                // startTracking is what makes Android deliver the later long press to
                // onKeyLongPress.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    event.startTracking();
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Activity.requestPermissions exists only from API 23, hence the target annotation.
     */
    @TargetApi(23)
    public void requestPermissions(String[] permissions, final int requestCode, PermissionListener listener) {
        permissionListener = listener;
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void setPermissionCallback(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The arguments passed to invoke are ignored; the captured request code, permissions and
        // results go to the listener. If the listener returns false it stays set for later
        // results.
        permissionCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    permissionListener = null;
                }
            }
        };
    }

    /**
     * Use this to transparently raise onKeyUp events back to devsupportManager.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    // Enable dev menu if pressing menu key.
                    getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                    return true;
                } else if (Assertions.assertNotNull(doubleTapRecognizer)
                        .didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
                    // Enable double-tap-R-to-reload if recognized.
                    getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        try {
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public void onPause() {
        try {
            // Logs whether an instance exists before deciding to forward the pause.
            LogUtil.trace("BaseReactFragmentDelegate onPause" + getReactNativeHost().hasInstance());
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void onResume(DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        try {
            LogUtil.trace("BaseReactFragmentDelegate onResume" + getReactNativeHost().hasInstance());
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), defaultBackButtonImpl);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs after the host resume, so a permission result delivered while paused reaches its
        // listener only once the activity is back in front.
        if (permissionCallback != null) {
            permissionCallback.invoke();
            permissionCallback = null;
        }
    }
}
