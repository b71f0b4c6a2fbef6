// Stand-in for the Alipay SDK's OpenAuthTask (com.alipay.sdk.app), written from the app's calls: no Alipay app or server here.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** Alipay account authorization, which needs the Alipay app: the callback always answers failed (4000). */
public class OpenAuthTask {
    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(4000, "未安装支付宝", new Bundle()));
    }
}
