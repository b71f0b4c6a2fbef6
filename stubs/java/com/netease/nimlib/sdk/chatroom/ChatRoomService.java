// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

/** Chat rooms the logged-in account is in, kept in memory. */
public interface ChatRoomService {
    /** Enters the room (retryCount: tries on a lost link; one in memory); its status observers hear LOGINED. */
    InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    /** Leaves the room; its status observers hear UNLOGIN. */
    void exitChatRoom(String roomId);

    /** Delivers the message to the room's receive observers. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** Code of the room's last failed enter, 0 when none failed. */
    int getEnterErrorCode(String roomId);
}
