// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

/** register true adds the observer, false removes it. */
public interface ChatRoomServiceObserver {
    void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register);

    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
