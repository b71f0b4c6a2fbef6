// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

/** Friends and blacklist of the logged-in account, kept in memory. */
public interface FriendService {
    boolean isMyFriend(String account);

    /** agree true makes the requester a friend. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    InvocationFuture<Void> deleteFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);
}
