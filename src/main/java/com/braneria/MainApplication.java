/*
 * Process-wide Android application that starts every SDK the app depends on and hosts the React
 * Native runtime. onCreate runs setup in a fixed order: crash handling, activity tracking,
 * key/value storage, instant messaging, analytics, web core, update checks, image loading, push,
 * routing, HTTP logging, database and event bus. NIMUtil decides which steps run only in the main
 * process. The static app field gives other code access to the running instance, and emit pushes
 * named events into JavaScript.
 */
package com.braneria;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.homevideo.HomeVideoSubscriberIndex;
import com.braneria.im.NimManager;
import com.braneria.modulebase.BaseApplication;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.CrashHandler;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.utils.PreferenceStorage;
import com.netease.nim.uikit.api.CustomAttachParser;
import com.netease.nim.uikit.api.CustomMsgAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgSharpHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.smtt.sdk.QbSdk;
import com.valdaren.database.DAOManager;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.retrofit.LogInterface;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.eventbus.extra.ExtraSubscriberIndex;
import app.eventbus.SubscriberIndex;
import rx_activity_result2.RxActivityResult;

public class MainApplication extends BaseApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    public static MainApplication app;

    public static MainApplication getInstance() {
        return app;
    }

    /**
     * Configures the upgrade module before Bugly.init. Checks start after 1000 ms and use a check
     * period of 60 * 1000 = 60000 ms. Downloads go to the public Downloads directory, and the
     * upgrade UI may appear only over MainActivity.
     */
    private void initBugly() {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 60 * 1000;
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // The listener only logs whether an upgrade strategy came back and takes no other
                // action.
                if (strategy != null) {
                    LogUtils.e("Bugly Upgrade---> 检测到更新");
                } else {
                    LogUtils.e("Bugly Upgrade--->没有更新");
                }
            }
        };
        Beta.checkUpgrade(false, false);
        // 这里实现SDK初始化，appId替换成你的在Bugly平台申请的appId
        // 调试时，将第三个参数改为true
        Bugly.init(getApplicationContext(), AppConfig.BUGLY_APP_ID, false);
    }

    private void initFresco() {
        Fresco.initialize(this);
    }

    private void initJPush() {
        // 关闭Logcat调试
        JPushInterface.setDebugMode(false);
        // 初始化JPUSH
        JPushInterface.init(this);
    }

    private void initRouter() {
        RouteTables.register();
        ARouter.init(this);
    }

    private SDKOptions option() {
        return null;
    }

    /**
     * Reads the saved messaging login from Hawk under the key yx_login_info, so it relies on Hawk
     * having been built earlier in onCreate.
     */
    private LoginInfo loginInfo() {
        return Hawk.get("yx_login_info");
    }

    private void initYunXin() {
        NIMClient.init(this, loginInfo(), option());

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // UI相关初始化操作
            NimUIKit.init(this);

            NimManager.getInstance().enableOnlineStatus(true);

            // 注册自定义消息
            NimUIKit.registerMsgItemViewHolder(CustomMsgAttachment.class, MsgSharpHolder.class);
            // 注册自定义消息解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        }
    }


    /**
     * The current user is kept only in memory on this instance; it is null until setUserEntity is
     * called and is lost when the process ends.
     */
    private UserEntity userEntity;

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    /**
     * Keeps ActivityStack in step with the activity lifecycle: each created activity is pushed and
     * each destroyed one is removed. Status-bar styling is applied at creation to a few screens
     * matched by class name.
     */
    private void registerActivity() {
        final ActivityStack activityStack = ActivityStack.getInstance();
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityStack.push(activity);

                String clName = activity.getClass().getName();

                // 个别页面单独配置沉浸式状态栏
                if (clName.contains("MatisseActivity")) {
                    ImmersionBar.with(activity)
                            .fitsSystemWindows(true)
                            .navigationBarColor(R.color.colorPrimary)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true, 0.2f)
                            .init();
                } else if (clName.contains("LoginAuthActivity") ||
                        clName.contains("AuthWebVeiwActivity")) {
                    ImmersionBar.with(activity)
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true, 0.2f)
                            .init();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with the push in onActivityCreated, so destroyed activities leave the
                // stack.
                activityStack.removeActivity(activity);
            }
        });
    }

    /**
     * Created by the field initialiser, so it already exists when onCreate calls
     * registerReactInstanceEventListener.
     */
    private final MainReactNativeHost mReactNativeHost =
            new MainReactNativeHost(this);

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * 初始化 X5 内核
     */
    public void initX5Web() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtils.printObject("PreInitCallback onViewInitFinished-->" + arg0);
                HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                QbSdk.initTbsSettings(map);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        //第一个参数:应用上下文，第二个:  预初始化结果回调接口
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set right after super.onCreate, so every later step, and any code those steps trigger,
        // can reach the instance through getInstance.
        app = this;

        // Installed before the SDK setup, so failures during the rest of startup reach the crash
        // handler.
        CrashHandler.getInstance().init(this);

        // Calling getReactInstanceManager here makes the host build its instance manager during
        // startup instead of on first use.
        registerReactInstanceEventListener();

        // 注册所有的fragmeng activity 的沉浸功能
        registerActivity();
        // 初始化key/value 存储  hawk
        Hawk.init(this)
                .setStorage(new PreferenceStorage(getApplicationContext(), "Hawk2"))
                .build();
        // 初始化网易云
        initYunXin();

        // 初始化 growingIO
        Configuration configuration = new Configuration()
                .trackAllFragments()
                .setTestMode(false)
                .setDebugMode(AppConfig.DEBUG)
                .setChannel("Android");

        GrowingIO.startWithConfiguration(this, configuration);

        RxActivityResult.register(this);

        initX5Web();
        // 异常捕获
        initBugly();
        initFresco();

        initJPush();
        initRouter();
        HttpClient.INSTANCE.getClient().setLogInterface(new LogInterface() {
            @Override
            public void logCallBack(@NotNull String str) {
                LogUtils.printObject(str);
            }
        });
        // The local database is prepared only in the main process, so in other processes this code
        // never prepares DAOManager.
        if (NIMUtil.isMainProcess(this)) {
            DAOManager.getInstance().prepare(this);
        }

        // Installs the default EventBus with three generated subscriber indexes. This has to run
        // before anything calls EventBus.getDefault, because installDefaultEventBus throws once a
        // default instance exists.
        EventBus
                .builder()
                .addIndex(new SubscriberIndex())
                .addIndex(new HomeVideoSubscriberIndex())
                .addIndex(new ExtraSubscriberIndex())
                .installDefaultEventBus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        ARouter.getInstance().destroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Fresco's memory caches are cleared at every trim level, while Glide receives the level
        // and decides for itself. If the Fresco call throws, Glide is skipped and the exception is
        // only printed.
        try {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            Glide.get(getApplicationContext()).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener instance is shared by register and unregister, because removal from the
     * instance manager matches this exact reference.
     */
    private final ReactInstanceManager.ReactInstanceEventListener mReactInstanceEventListener = context -> {
    };

    /**
     * 注册客户端接收事件
     */
    private void registerReactInstanceEventListener() {
        this.mReactNativeHost.getReactInstanceManager().addReactInstanceEventListener(this.mReactInstanceEventListener);
    }

    /**
     * 取消注册
     */
    private void unRegisterReactInstanceEventListener() {
        this.mReactNativeHost.getReactInstanceManager().removeReactInstanceEventListener(this.mReactInstanceEventListener);
    }

    /**
     * Sends a named event and its payload to JavaScript through RCTDeviceEventEmitter. A null
     * instance manager drops the event silently. If the React context is not ready, it retries
     * once after 100 ms on a Handler tied to the calling thread's Looper, so callers must be on a
     * Looper thread. If the context is still missing, the event is logged and dropped.
     */
    public void emit(final String eventName, final WritableMap aParam) {
        final ReactInstanceManager reactInstanceManager = this.mReactNativeHost.getReactInstanceManager();
        if (reactInstanceManager == null) {
            return;
        }
        final ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null) {
            new Handler().postDelayed(() -> {
                ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
                if (currentReactContext == null) {
                    Log.e("EventEmitter", "emit: reactContext is null");
                    BuglyLog.w("EventEmitter", "emit: reactContext is null");
                    return;
                }
                currentReactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, aParam);
            }, 100);
        } else {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, aParam);
        }
    }
}
