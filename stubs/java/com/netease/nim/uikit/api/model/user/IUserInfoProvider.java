// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Where the UIKit reads user names and avatars. */
public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);
}
