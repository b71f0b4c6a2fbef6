/*
 * Adds or removes, on the NetEase IM SDK, one observer of the user's own connection status. The
 * observer only writes trace logs. It is kept in a static field so that register and unregister
 * calls pass the same instance.
 */
package com.braneria.im;

import com.braneria.modulebase.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * 网易云信在线状态观察
 */
public class NimOnlineStatus {

    /**
     * Null until the first observeOnlineStatus call; after that it holds the single observer for
     * the life of the process.
     */
    private static Observer<StatusCode> sOnlineStatusObserver;

    public static void startObserving(boolean register) {
        observeOnlineStatus(register);
    }

    private static void observeOnlineStatus(boolean register) {
        // The first call makes an observer that later calls reuse; it only writes trace logs and changes no state. The
        // flag goes straight to the SDK as the register argument.
        Observer<StatusCode> onlineStatusObserver = sOnlineStatusObserver != null ? sOnlineStatusObserver : new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                // 用户自己的在线状态识别处理
                if (code == StatusCode.CONNECTING) {
                    LogUtil.trace("NIM onlineStatus: 正在连接服务器...", "NIM OnlineStatus");
                } else if (code == StatusCode.LOGINING) {
                    LogUtil.trace("NIM onlineStatus: 正在登录中...", "NIM OnlineStatus");
                } else if (code == StatusCode.LOGINED) {
                    LogUtil.trace("NIM onlineStatus: 已成功登录...", "NIM OnlineStatus");
                } else if (code == StatusCode.UNLOGIN) {
                    LogUtil.trace("NIM onlineStatus: 未登录/登录失败...", "NIM OnlineStatus");
                } else if (code == StatusCode.NET_BROKEN) {
                    LogUtil.trace("NIM onlineStatus: 当前网络不可用", "NIM OnlineStatus");
                }

                // Runs for every status code, including ones the branches above do not match.
                LogUtil.trace("chat room online status changed to " + code.name(), "NIM OnlineStatus");
            }
        };
        sOnlineStatusObserver = onlineStatusObserver;
        // A register value of true adds the observer; false removes it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
