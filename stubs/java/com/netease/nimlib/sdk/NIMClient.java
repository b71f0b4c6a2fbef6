// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Entry point: init once, then getService(XxxService.class) for an in-memory service. */
public class NIMClient {

    /** Keeps the context and, when loginInfo holds an account and token, logs that account in. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimCore.get().init(context, loginInfo);
    }

    /** Turns the status-bar notifications for incoming messages on or off; the stand-in posts none, so there is nothing to switch. */
    public static void toggleNotification(boolean on) {
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.get().service(clazz);
    }
}
