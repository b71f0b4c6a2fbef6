// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** An InvocationFuture whose answer is known when it is made; setCallback answers at once. */
public class Future<T> implements InvocationFuture<T> {
    /** Code answered when a call needs a logged-in account and there is none. */
    public static final int NOT_LOGGED_IN = 1000;
    /** Code answered when a chat room message goes to a room the client is not in. */
    public static final int NOT_IN_ROOM = 13002;
    /** The receiver has blacklisted the sender. */
    public static final int IN_BLACK_LIST = 7101;

    private final T result;
    private final int code;

    private Future(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> Future<T> success(T result) {
        return new Future<>(result, 200);
    }

    public static <T> Future<T> failed(int code) {
        return new Future<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
