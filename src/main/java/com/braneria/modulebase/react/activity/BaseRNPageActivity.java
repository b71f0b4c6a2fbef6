/*
 * Hosts one React Native page per activity and implements the navigation calls made from JS. push
 * starts a new RNPageActivity for a result. pop and popTo finish activities found through two
 * static parallel lists. showModal and dismissModal either show a ModalPage inside this activity
 * or close chains of modal activities through an EventBus "closependingmodal" event. Lifecycle,
 * key, permission and result callbacks go to a ReactActivityDelegate, and appear/disappear events
 * go to the app's ReactEventEmitter. Pages are identified by the "componentId" intent extra.
 */
package com.braneria.modulebase.react.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.modulebase.EventEmitterProvider;
import com.braneria.modulebase.R;
import com.braneria.modulebase.base.ui.activity.XActivity;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.navigation.BaseEvent;
import com.braneria.modulebase.navigation.ModalPage;
import com.braneria.modulebase.navigation.Navigator;
import com.braneria.modulebase.navigation.ReactEventEmitter;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.EventBusRefreshToken;
import com.valdaren.network.http.EventBusTokenLose;
import com.valdaren.network.http.model.RefreshTokenVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRNPageActivity extends XActivity implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity, Navigator {
    /**
     * Non-null only while a modal opened by showModal is on screen; while it is set, setResult
     * sends results through the emitter instead of the activity result.
     */
    private ModalPage modalProxy = null;
    /**
     * True when this activity was itself launched as a modal through the "asmodal" extra; it then
     * finishes on dismissModal and stops after the base back handling.
     */
    private boolean asModal = false;
    /**
     * True when launched with "withmodal", meaning the pushing page was or hosted a modal, so this
     * page must also close on "closependingmodal".
     */
    private boolean withPendingModal = false;
    /**
     * Static and shared by every instance: index i of componentsStack holds the page id of the
     * activity at index i of activityDeque, both in creation order.
     */
    private static List<String> componentsStack = new ArrayList<>();
    private static List<Activity> activityDeque = new ArrayList<>();
    /**
     * Request code for pages started by push; onActivityResult ignores results with any other
     * code.
     */
    private final int REQUEST_CODE = 1001;

    private ReactActivityDelegate mDelegate;

    /**
     * 获取react-native模块名称
     *
     * @return
     */
    protected String getRNComponentName() {
        return getIntent().getStringExtra("Component");
    }

    public ReactEventEmitter getEventEmitter() {
        return ((EventEmitterProvider) getApplication()).getEventEmitter();
    }

    /**
     * 获取实际业务需要的数据bundle
     *
     * @param bundle
     * @return
     */
    private Bundle getInnerBundle(Bundle bundle) {
        // Unwraps nested "data" bundles recursively; for {data: {data: {x: 1}}} it returns {x: 1}.
        // A bundle without an inner "data" bundle, or null, is returned as is.
        if (bundle != null && bundle.containsKey("data")) {
            Bundle innerBundle = bundle.getBundle("data");
            if (innerBundle != null) {
                return getInnerBundle(innerBundle);
            }
        }

        return bundle;
    }

    private void registerPage() {
        activityDeque.add(this);
        componentsStack.add(getCurrentPageId());
    }

    private void unregisterPage() {
        // remove(Object) drops the first matching entry from each list.
        if (activityDeque.size() > 0) {
            activityDeque.remove(this);
            componentsStack.remove(this.getCurrentPageId());
        }
    }

    final protected ReactInstanceManager getReactInstanceManager() {
        return mDelegate.getReactInstanceManager();
    }

    final protected ReactNativeHost getReactNativeHost() {
        return mDelegate.getReactNativeHost();
    }

    final protected void loadApp(String appKey) {
        mDelegate.loadApp(appKey);
    }

    @Override
    public void  setResult(String newId, String targetId, ReadableMap options) {
        // While a modal is showing, the result goes straight to the target page through the
        // emitter; otherwise it is packed into the activity result that the pushing page reads in
        // onActivityResult.
        if (modalProxy != null) {
            ReactEventEmitter emitter = getEventEmitter();
            emitter.sendComponentReceiveResult(targetId, Arguments.toBundle(options));
        } else {
            Intent intent = new Intent();
            Bundle data = Arguments.toBundle(options);
            intent.putExtra("data", data);
            // "dataNative" carries the innermost nested "data" bundle for native callers, while
            // "data" keeps the full converted options.
            intent.putExtra("dataNative", getInnerBundle(data));
            intent.putExtra("newId", newId);
            intent.putExtra("targetId", targetId);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void showModal(String page, @Nullable final ReadableMap options) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = null;
                if (options == null) {
                    bundle = new Bundle();
                } else {
                    bundle = Arguments.toBundle(options);
                }

                // The modal's page id is the current time in milliseconds, as a string.
                String componentId = System.currentTimeMillis() + "";
                bundle.putString("componentId", componentId);
                modalProxy = new ModalPage(BaseRNPageActivity.this, page, bundle);

                modalProxy.show();

                ReactEventEmitter emitter = getEventEmitter();

                emitter.sendComponentDidDisappear(getCurrentPageId(), getRNComponentName());
                emitter.sendComponentDidAppear(componentId, page);
            }
        });
    }

    @Override
    public void dismissModal() {
        // A modal activity finishes itself with a slide-out. Otherwise the in-activity modal is
        // dismissed; if there is none, the event is posted to the activities registered in
        // onCreate, which dismiss their own modal or finish. In both of these cases this page is
        // then reported visible again.
        if (asModal) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, R.anim.modal_slide_out);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (modalProxy != null) {
                        modalProxy.dismiss();
                        modalProxy = null;
                    } else {
                        EventBus.getDefault().post(new BaseEvent("closependingmodal"));
                    }
                    getEventEmitter().sendComponentDidAppear(getCurrentPageId(), getRNComponentName());
                }
            });
        }
    }


    @Override
    public void push(String page, String componentId, Bundle bundle) {
        Intent intent = new Intent(BaseRNPageActivity.this, RNPageActivity.class);
        intent.putExtra("Component", page);
        // Passes modal state on to the child, so the child registers for "closependingmodal" and
        // closes together with the modal chain.
        intent.putExtra("withmodal", asModal || modalProxy != null || withPendingModal);
        // putExtras runs after the two putExtra calls, so keys of the same name in bundle override
        // "Component" and "withmodal".
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 获取页面ID
     *
     * @return
     */
    private String getCurrentPageId() {
        return getIntent().getStringExtra("componentId");
    }

    @Override
    public void pop(String componentId) {
        // Popping the current page finishes it. Any other id is looked up in componentsStack, and
        // the activity at the same index in activityDeque is finished. An id that is not on the
        // stack gives index -1; the get then throws, and the catch handles it.
        if (componentId.equals(getCurrentPageId())) {
            finish();
        } else {
            try {
                //这里退回栈中指定的Activity
                int position = componentsStack.indexOf(componentId);
                Activity activity = activityDeque.get(position);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void popTo(String componentId) {
        if (!componentsStack.contains(componentId)) {
            return;
        }
        // Turns the target's last position into the number of pages above it, then into an index
        // in activityDeque, and finishes every activity above that index. Example with stacks [A,
        // B, C, D] and popTo(B): lastIndexOf is 1, so 4-1-1 gives 2 pages above; 4-1-2 gives index
        // 1, and the loop finishes D and then C.
        int index = componentsStack.size() - 1 - componentsStack.lastIndexOf(componentId);
        index = activityDeque.size() - 1 - index;
        for (int i = activityDeque.size() - 1; i > index; i--) {
            activityDeque.get(i).finish();
        }
    }

    @Override
    public void popToRoot() {
        // Clears the whole task and restarts the main activity through the router with no
        // transition animation.
        ARouter.getInstance().build("/app/activity/MainActivity")
                .withTransition(0, 0)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this);
    }


    @Override
    public void popToRoot(Integer index) {
        // Same as popToRoot(), but also sets the "action_to_tab" action and passes index as an
        // extra.
        ARouter.getInstance().build("/app/activity/MainActivity")
                .withTransition(0, 0)
                .withAction("action_to_tab")
                .withInt("index", index)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2F)
                .navigationBarDarkIcon(true, 0.2F).init();
        // The flags must be read before the EventBus registration below, which depends on them.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("asmodal")) { //使用asmodal传参方式为以Modal方式显式
                asModal = args.getBoolean("asmodal");
            }

            if (args.containsKey("withmodal")) {
                withPendingModal = args.getBoolean("withmodal");
            }
        }

        // The delegate's onCreate loads the React component named by the "Component" extra and
        // sets it as the content view, with all intent extras as launch options.
        mDelegate = new ReactActivityDelegate(this, getRNComponentName(), getIntent().getExtras());
        mDelegate.onCreate(savedInstanceState);
        registerPage();

        // Only modal activities and pages pushed under a modal listen for "closependingmodal";
        // onDestroy unregisters them.
        if (asModal || withPendingModal) {
            EventBus.getDefault().register(this);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
        ReactEventEmitter emitter = getEventEmitter();
        // Each pause reports the page hidden and each resume reports it shown, so JS sees
        // visibility changes as pages are pushed and popped.
        emitter.sendComponentDidDisappear(getCurrentPageId(), getRNComponentName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
        ReactEventEmitter emitter = getEventEmitter();
        emitter.sendComponentDidAppear(getCurrentPageId(), getRNComponentName());
    }

    @Override
    protected void onDestroy() {
        // The page leaves EventBus and the static stacks before super.onDestroy, and the delegate
        // unmounts the React view last.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterPage();
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from pages started by push are handled. A "fromNative" result goes to
        // this page. Otherwise the "data" bundle reaches this page only when targetId equals this
        // page's id, and in that branch the result is also passed to the React instance.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            boolean nativeCallback = bundle.getBoolean("fromNative", false);

            if (nativeCallback) {
                getEventEmitter().sendComponentReceiveResult(getCurrentPageId(), data.getExtras().getBundle("data"));
            } else {
                String targetId = data.getExtras().getString("targetId");

                if (targetId.equals(getCurrentPageId())) {
                    getEventEmitter().sendComponentReceiveResult(targetId, data.getExtras().getBundle("data"));
                }
                mDelegate.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // super.onBackPressedSupport runs first for every page. A modal activity stops there;
        // other pages let React Native handle back, falling back to the platform default when no
        // React instance exists.
        super.onBackPressedSupport();
        if (asModal) {
            return;
        }

        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    /**
     * React Native calls this when JS does not consume the back press, so it performs the plain
     * activity back.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The delegate holds the listener and invokes it after the next onResume, not directly
        // from onRequestPermissionsResult.
        mDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BaseEvent baseEvent) {
        // Dismisses this activity's in-activity modal if it has one; otherwise a modal activity,
        // or one pushed under a modal, finishes with a fade.
        if ("closependingmodal".equals(baseEvent.getTypeValue())) {
            if (modalProxy != null) {
                modalProxy.dismiss();
                modalProxy = null;
            } else if (asModal || withPendingModal) {
                this.finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenLose(EventBusTokenLose tokenLose) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshToken(EventBusRefreshToken token) {
        // Copies the refreshed token fields into an AuthInfoEntity and stores it in Hawk under
        // "AUTH_TOKEN", replacing the previous entry.
        if (token != null) {
            RefreshTokenVo refreshTokenVo = token.getRefreshTokenVo();
            AuthInfoEntity entity = new AuthInfoEntity();
            entity.setUserId(refreshTokenVo.getUserId());
            entity.setFrozen(refreshTokenVo.isFrozen());
            entity.setToken(refreshTokenVo.getToken());
            entity.setTenantId(refreshTokenVo.getTenantId());
            entity.setType(refreshTokenVo.getType());
            entity.setExpireAt(refreshTokenVo.getExpireAt());
            entity.setRefreshToken(refreshTokenVo.getRefreshToken());
            entity.setRefreshExpireAt(refreshTokenVo.getRefreshExpireAt());
            entity.setRefreshTokenFlag(refreshTokenVo.isRefreshTokenFlag());
            Hawk.put("AUTH_TOKEN", entity);
        }
    }

    public void showToast(@NonNull String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
