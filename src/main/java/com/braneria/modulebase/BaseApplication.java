/*
 * Serves as the shared Application base for a React Native app. MultiDex is installed when the
 * base context is attached. onCreate then starts logging, passes a JSON configuration to
 * YdkRuntime, initializes SoLoader and, in debug mode, loads Flipper through reflection. It also
 * hands out one ReactEventEmitter, built on first request from the React Native host that a
 * subclass supplies.
 */
package com.braneria.modulebase;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.react.ReactApplication;
import com.facebook.soloader.SoLoader;
import com.braneria.modulebase.navigation.ReactEventEmitter;
import com.braneria.modulebase.util.log.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ydk.core.YdkRuntime;

/**
 * Stays abstract because getReactNativeHost from ReactApplication is not implemented here, so each
 * concrete subclass must provide the host that the emitter is built on.
 */
public abstract class BaseApplication extends Application implements ReactApplication, EventEmitterProvider {

    /**
     * Null until getEventEmitter first runs; after that, the same instance is returned on every
     * call.
     */
    private ReactEventEmitter eventEmitter;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because it needs the base context, and before
        // onCreate so that classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public ReactEventEmitter getEventEmitter() {
        if (eventEmitter == null) {
            // Built from the host that getReactNativeHost returns at the moment of the first call,
            // and kept from then on.
            eventEmitter = new ReactEventEmitter(getReactNativeHost());
        }
        return eventEmitter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger starts first so the steps below can log. The same debugMode flag also decides
        // whether Flipper is loaded.
        LogUtil.initLogger(getApplicationContext(), AppConstants.debugMode);
        // One literal JSON string carrying name, version, share, storage, push, map, base URL,
        // socket and environment settings; it must stay valid JSON with its quotes escaped, and
        // any field changed here reaches YdkRuntime at every start.
        YdkRuntime.setup(this, "{\"desc\":\"自动生成的配置文件，不要编辑本文件！！！\",\"name\":\"lovelorn\",\"displayName\":\"拾恋\",\"output\":\"android/app/src/main/assets\",\"appVersion\":\"3.8.0\",\"apiVersion\":\"v1.4\",\"deviceInfo\":{\"appId\":\"1.0.0\",\"devType\":\"14\"},\"share\":{\"sinaAppKey\":\"YOUR_SINA_APP_KEY\",\"sinaAppSecret\":\"YOUR_SINA_APP_SECRET\",\"sinaRedirectUrl\":\"https://www.app.example/\",\"wechatAppId\":\"YOUR_WECHAT_APP_ID\",\"wechatAppSecret\":\"YOUR_WECHAT_APP_SECRET\",\"wechatMiniProgramId\":\"YOUR_WECHAT_MINI_PROGRAM_ID\",\"miniProgramType\":0,\"qqAppId\":\"YOUR_QQ_APP_ID\",\"qqAppKey\":\"YOUR_QQ_APP_KEY\",\"mobAppKey\":\"YOUR_MOB_APP_KEY\",\"mobAppSecret\":\"YOUR_MOB_APP_SECRET\"},\"oss\":{\"accessKeyId\":\"YOUR_OSS_ACCESS_KEY_ID\",\"secretAccessKey\":\"YOUR_OSS_SECRET_ACCESS_KEY\",\"bucketName\":\"app-resources\",\"cdn\":\"https://cdn.app.example/\"},\"showFunctionMonitorView\":false,\"zhugeAppKey\":\"YOUR_ZHUGE_APP_KEY\",\"jpushAppKey\":\"YOUR_JPUSH_APP_KEY\",\"nimKey\":\"YOUR_NIM_KEY\",\"map\":{\"appKey\":\"YOUR_MAP_APP_KEY\"},\"umeng\":{\"appKey\":\"YOUR_UMENG_APP_KEY\"},\"updateInfo\":{\"cleanCache\":true,\"logOut\":true},\"unifiedPlatform\":false,\"httpBaseUrl\":\"https://api.app.example/gateway\",\"webBaseUrl\":\"https://sl.app.example\",\"merchantBaseUrl\":\"https://sl-h5.app.example\",\"codepush\":{\"key\":\"YOUR_CODEPUSH_KEY\"},\"bugly\":{\"appId\":\"YOUR_BUGLY_APP_ID\"},\"apsForProduction\":true,\"build\":\"prod\",\"socket\":{\"host\":\"socket.app.example\",\"port\":\"2020\"},\"env\":\"prod\"}");
        // React Native loads its native libraries through SoLoader, so this must run before any
        // React Native native code; false turns off exopackage loading.
        SoLoader.init(this, /* native exopackage */ false);
        // Comes after SoLoader is ready; when debugMode is false, it returns at once without
        // looking anything up.
        initializeFlipper(this);
    }

    /**
     * Loads Flipper through reflection when the flag is set.
     */
    private static void initializeFlipper(Context context) {
        if (AppConstants.debugMode) {
            try {
                // Resolved by name at run time, so builds that leave the Flipper classes out still
                // compile.
                Class<?> aClass = Class.forName("com.facebook.flipper.ReactNativeFlipper");
                Method method = aClass.getMethod("initializeFlipper", Context.class);
                // The target is a static method, so the receiver passed is null.
                method.invoke(null, context);
            } catch (ClassNotFoundException e) {
                // Each of the four failures only prints its stack trace, so startup goes on
                // without Flipper.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
