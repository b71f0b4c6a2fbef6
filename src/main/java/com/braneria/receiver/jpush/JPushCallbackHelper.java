package com.braneria.receiver.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Takes the results of the alias, tag and mobile-number operations before the push receiver emits
 * them to JS. No native code of the app starts such an operation, so each result is only logged
 * (JPushLogger, silent unless enabled).
 */
public class JPushCallbackHelper {
    private static final JPushCallbackHelper INSTANCE = new JPushCallbackHelper();

    public static JPushCallbackHelper getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            JPushLogger.debug(operation + " done, sequence " + jPushMessage.getSequence());
        } else {
            JPushLogger.error(operation + " failed: " + jPushMessage.getErrorCode() + ", sequence " + jPushMessage.getSequence());
        }
    }
}
