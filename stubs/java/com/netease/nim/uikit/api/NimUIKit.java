// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

/** UIKit entry: init, login/logout through the SDK, user info, and chat bubble holders per attachment type. */
public class NimUIKit {
    private static Context context;
    private static String account;
    private static final IUserInfoProvider userInfoProvider =
            account -> NIMClient.getService(UserService.class).getUserInfo(account);
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    /** Logs in through AuthService; on success the kit remembers the account. */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** Forgets the kit's account; the SDK logout is the caller's. */
    public static void logout() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /** Messages whose attachment is of this class show in a bubble of the holder class. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        holders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return holders.get(attach);
    }
}
