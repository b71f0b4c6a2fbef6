// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Display name and avatar of an account, from NimUIKit's user info provider. */
public class UserInfoHelper {

    /** The user's name, or the account when there is none. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** Title of a P2P session: the peer's name. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        return getUserName(account);
    }

    /** The user's avatar url, or null. */
    public static String getUserImg(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info == null ? null : info.getAvatar();
    }
}
