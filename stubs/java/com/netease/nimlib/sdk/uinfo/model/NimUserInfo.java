// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.uinfo.model;

/** A user's profile as the IM client knows it. */
public interface NimUserInfo extends UserInfo {
}
