// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-memory chat rooms: which rooms the client is in, and their observers. */
final class ChatRooms {
    private final Set<String> entered = new HashSet<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();
    private final List<Observer<ChatRoomStatusChangeData>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();

    final ChatRoomService service = new ChatRoomService() {
        // Unlike the SDK, which enters the room over the network and answers the future later,
        // this ignores retryCount and, for a logged-in account, answers at once after firing
        // LOGINING then LOGINED to the status observers on the calling thread.
        @Override
        public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            String roomId = data.getRoomId();
            if (NimCore.get().account() == null) {
                synchronized (ChatRooms.this) {
                    enterErrors.put(roomId, Future.NOT_LOGGED_IN);
                }
                return Future.failed(Future.NOT_LOGGED_IN);
            }
            synchronized (ChatRooms.this) {
                entered.add(roomId);
                enterErrors.remove(roomId);
            }
            NimCore.notify(statusObservers, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINING));
            NimCore.notify(statusObservers, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
            return Future.success(new EnterChatRoomResultData(roomId));
        }

        @Override
        public void exitChatRoom(String roomId) {
            boolean wasIn;
            synchronized (ChatRooms.this) {
                wasIn = entered.remove(roomId);
            }
            if (wasIn) {
                NimCore.notify(statusObservers, new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
            }
        }

        // The resend flag is ignored, and the sender's own message goes straight to the receive
        // observers; nothing reaches other room members through a server as in the SDK.
        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            boolean in;
            synchronized (ChatRooms.this) {
                in = entered.contains(message.getSessionId());
            }
            if (!in) {
                message.setStatus(MsgStatusEnum.fail);
                return Future.failed(Future.NOT_IN_ROOM);
            }
            message.setStatus(MsgStatusEnum.success);
            NimCore.notify(messageObservers, Collections.singletonList(message));
            return Future.success(null);
        }

        @Override
        public int getEnterErrorCode(String roomId) {
            synchronized (ChatRooms.this) {
                Integer code = enterErrors.get(roomId);
                return code == null ? 0 : code;
            }
        }
    };

    final ChatRoomServiceObserver observer = new ChatRoomServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            NimCore.observe(statusObservers, observer, register);
        }

        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            NimCore.observe(messageObservers, observer, register);
        }
    };
}
