// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /** The account's profile: its name is the nickname its messages carried, else the account itself. */
    NimUserInfo getUserInfo(String account);
}
