/*
 * Initialises third-party SDKs off the main thread: onHandleIntent runs on the IntentService
 * worker thread and calls the X5 web engine, Bugly, Fresco and JPush setup methods in that order,
 * and the service stops itself once no intents remain.
 */
package com.braneria.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.braneria.modulebase.util.log.LogUtil;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

public class AppStartService extends IntentService {
    /**
     * Worker thread name; both constructors pass this value to IntentService.
     */
    public static final String serviceName = AppStartService.class.getName();

    public AppStartService() {
        super(serviceName);
    }

    public AppStartService(String name) {
        super(serviceName);
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initFresco() {
        Fresco.initialize(this);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

	public void initX5() {
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onViewInitFinished(boolean isX5) {
				LogUtil.printObject("PreInitCallback onViewInitFinished-->" + isX5);
			}

			@Override
			public void onCoreInitFinished() {

			}
		};
		// X5 setup goes on in the background, and its results reach only the callback above, which
		// logs them.
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        initX5();
        initBugly();
        initFresco();
        initJPush();
    }
}
