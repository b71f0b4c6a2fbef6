// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Any non-empty account and token pair logs in; the result is the same LoginInfo. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
