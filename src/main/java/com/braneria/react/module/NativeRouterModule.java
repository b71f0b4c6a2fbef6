/*
 * Routes navigation requests from JavaScript to native screens under the bridge name NativeRouter.
 * Component names found in the static nativePages table open directly as Activities, with their
 * props copied into the Intent extras. Other names go to the current Activity cast to Navigator,
 * or to PageLauncher. Calls that take a promise resolve "200" on success and reject with code
 * "300" and the exception message when the cast, a null Activity or the navigation call throws.
 * Every call acts on whichever Activity is current when it runs.
 */
package com.braneria.react.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.braneria.R;
import com.braneria.customer.ui.CustomerActivity;
import com.braneria.facilitate_love.ui.ShopDetailsActivity;
import com.braneria.modulebase.navigation.BundleHelper;
import com.braneria.modulebase.navigation.Navigator;
import com.braneria.modulebase.navigation.PageLauncher;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.takesingle.ui.lovemathc.LoveMatchActivity;
import com.braneria.takesingle.ui.loveserver.LoveServerActivity;
import com.braneria.ui.common.X5WebViewActivity;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.ui.home.live_more.LiveMoreActivity;
import com.braneria.ui.live.activity.SettingActivity;
import com.braneria.ui.matchmaker.MyOrderActivity;
import com.braneria.ui.news.NewsActivity;
import com.braneria.ui.player.playerpage.PlayerPageTwoActivity;
import com.braneria.ui.player.playerpay.PlayerPayActivity;
import com.braneria.ui.user.activity.EditMyHeartActivity;
import com.braneria.ui.user.activity.EditUserInfoActivity;
import com.braneria.ui.user.activity.LoginActivity;
import com.braneria.ui.user.mylabe.MyLabeActivity;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.braneria.ui.user.userinfo.invite.InviteListActivity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 原生页面跳转路由
 */
public class NativeRouterModule extends ReactContextBaseJavaModule {
    /**
     * Maps JavaScript component names to the Activity classes that stand in for them. The static
     * block fills it once, and after that it is only read. The names shopDetail and ShopDetailVC
     * lead to the same ShopDetailsActivity.
     */
    private static final Map<String, Class> nativePages = new HashMap<>();

    static {
        nativePages.put("MineSettingViewController", SettingActivity.class);
        nativePages.put("PlayerPayController", PlayerPayActivity.class);
        nativePages.put("LLUserEditMyHeartInfoViewConytoller", EditMyHeartActivity.class);
        nativePages.put("LLUserEditInfoViewConytoller", EditUserInfoActivity.class);
        nativePages.put("PublicWebViewController", X5WebViewActivity.class);
        nativePages.put("LLOrderViewController", MyOrderActivity.class);
        nativePages.put("LLStoreViewController", EmotionalInstitutionDetailsActivity.class);
        nativePages.put("shopDetail", ShopDetailsActivity.class);
        nativePages.put("Login",LoginActivity.class);
        nativePages.put("VideoPlayer",PlayerPageTwoActivity.class);
        nativePages.put("MessageVC", NewsActivity.class);
        nativePages.put("MessageConversationVC", LoveMatchActivity.class);
        nativePages.put("kLLEmotionServiceVC", LoveServerActivity.class);
        nativePages.put("RoomListScreen", LiveMoreActivity.class);
        nativePages.put("UserDetailVC", ShowUserInfoDetailActivity.class);
        nativePages.put("UserTagVC", MyLabeActivity.class);
        nativePages.put("ChatVC", CustomerActivity.class);
        nativePages.put("InviteListScreen", InviteListActivity.class);
        nativePages.put("ShopDetailVC",ShopDetailsActivity.class);
    }
    private final String NAME = "NativeRouter";

    public NativeRouterModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Returns whether the name is in nativePages, even when no Activity is current and nothing was
     * started, so push resolves "200" for a mapped name in either case. Props go through
     * BundleHelper, and a null bundle just leaves the Intent without extras.
     */
    private boolean interceptIfNeeded(String componentName, ReadableMap passProps) {
        boolean intercept = nativePages.containsKey(componentName);
        if (intercept) {
            Class cls = nativePages.get(componentName);
            Activity activity = getCurrentActivity();
            if (null != activity) {
                Intent intent = new Intent(activity, cls);
                Bundle bundle = BundleHelper.toBundle(passProps);
                if (null != bundle) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            }
        }
        return intercept;
    }

    /**
     * The componentId argument is not used; the one-argument overload does the work.
     */
    @ReactMethod
    public void dismissModal(String componentId, Promise promise) {
        dismissModal(promise);
    }

    @ReactMethod
    public void pop(String componentId, Promise promise) {
        // The promise rejects with "300" when the current Activity is null or does not implement
        // Navigator, since either case throws here.
        try {
            ((Navigator) getCurrentActivity()).pop(componentId);
            promise.resolve("200");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }

    }

    @ReactMethod
    public void popTo(String componentId, Promise promise) {
        try {
            ((Navigator) getCurrentActivity()).popTo(componentId);
            promise.resolve("200");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }
    }

    @ReactMethod
    public void popToRoot(String componentId, Promise promise) {
        popToRoot(promise);
    }

    /**
     * There is no promise, so a failure is only printed and JavaScript gets no result.
     */
    @ReactMethod
    public void popToRootAndSwitchTab(String componentId, Integer tabIndex) {
        try {
            ((Navigator) getCurrentActivity()).popToRoot(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void push(String componentId, @Nullable ReadableMap readableMap, Promise promise) {
        // passProps stays null when the options map has no passProps key. The fallback push then
        // starts from an empty Bundle.
        ReadableMap passProps = null;
        if (readableMap.hasKey("passProps")) {
            passProps = readableMap.getMap("passProps");
        }
        // The component name and id used come from the options map, and this method's componentId
        // parameter is not passed on.
        if (interceptIfNeeded(readableMap.getString("componentName"), passProps)) {
            promise.resolve("200");
            return;
        }
        push(readableMap.getString("componentName"), readableMap.getString("componentId"), passProps, promise);
    }

    /**
     * There is no promise and no try block, so JavaScript cannot learn whether the result was
     * delivered.
     */
    @ReactMethod
    public void setResult(String componentName, String key, ReadableMap readableMap) {
        ((Navigator) getCurrentActivity()).setResult(componentName, key, readableMap);
    }

    @ReactMethod
    public void showModal(String componentId, @Nullable ReadableMap readableMap, Promise promise) {
        // Option parsing sits inside the try as well, so a null options map is also reported as a
        // "300" rejection.
        try {
            ReadableMap passProps = null;
            if (readableMap.hasKey("passProps")) {
                passProps = readableMap.getMap("passProps");
            }
            showModal(readableMap.getString("componentName"), readableMap.getString("componentId"), passProps, promise);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }

    }

    public void dismissModal(Promise promise) {
        try {
            ((Navigator) getCurrentActivity()).dismissModal();
            promise.resolve("200");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }
    }

    public void popToRoot(Promise promise) {
        try {
            ((Navigator) getCurrentActivity()).popToRoot();
            promise.resolve("200");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }
    }

    /**
     * Mapped names open as Activities with a custom transition. Login slides in from the bottom
     * over a screen that stays put, and every other mapped page uses the modal slide pair. The
     * promise resolves "200" even when no Activity was current.
     */
    public void showModal(final String componentName, String componentId, @Nullable final ReadableMap passProps, Promise promise) {
        if (nativePages.containsKey(componentName)) {
            Class cls = nativePages.get(componentName);
            Activity activity = getCurrentActivity();
            if (null != activity) {
                Intent intent = new Intent(activity, cls);
                Bundle bundle = BundleHelper.toBundle(passProps);
                if (null != bundle) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
                if (TextUtils.equals(componentName,"Login")){
                    activity.overridePendingTransition(R.anim.bottom_in, R.anim.anim_stay);
                }else {
                    activity.overridePendingTransition(R.anim.modal_slide_in, R.anim.modal_slide_out);
                }
            }
            promise.resolve("200");
        } else {
            // Other names are posted to the UI thread for the Navigator to present. The promise
            // resolves as soon as the task is posted, before the modal shows. The Activity is
            // looked up again when the task runs, and an exception thrown there does not reach the
            // promise. A null Activity at posting time is caught and rejected.
            try {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((Navigator) getCurrentActivity()).showModal(componentName, passProps);
                    }
                });
                promise.resolve("200");
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject("300", e.getMessage());
            }
        }
    }

    /**
     * Converts props with Arguments.toBundle, or starts from an empty Bundle, then writes
     * componentId into it. That replaces any componentId key that came in with the props before
     * PageLauncher opens the page by name.
     */
    public void push(final String componentName, String componentId, @Nullable ReadableMap passProps, Promise promise) {
        LogUtil.printObject("componentName is " + componentName + " componentId is " + componentId);
        try {
            Bundle bundle = null != passProps ? Arguments.toBundle(passProps) : new Bundle();
            bundle.putString("componentId", componentId);
            PageLauncher.startPageForResult(getCurrentActivity(), componentName, bundle);
            promise.resolve("200");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("300", e.getMessage());
        }
    }

}
