/*
 * Keeps one client in a single NetEase IM chat room named by roomId: joinRoom registers a status
 * observer, enters the room and registers a message observer, and leaveRoom undoes all three and
 * cancels any pending timer. A successful entry sets loggedIn, which decides how a later UNLOGIN
 * status is handled: after a success it starts a five-second timer that LOGINED cancels, and
 * before any success it posts event 27 at once. Incoming messages with empty text but an
 * attachment string go to CustomMessageDispatcher, and sendCustomMessage sends a TimerEntity as a
 * JSON attachment. Entry failures, network loss and timer expiry all post an EventMsgEntity with
 * code 27 on the EventBus.
 */
package com.braneria.ui.live;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.braneria.im.message.CustomMessageDispatcher;
import com.braneria.model.entity.live.TimerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

/**
 * 云信聊天室维护类
 */
public class ChatRoomController {
    /**
     * Fixed at construction; it filters status events and addresses entry, exit and sent messages.
     */
    private String                   roomId;
    private Observer<ChatRoomStatusChangeData> statusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData status) {
            // Status events carry their own room id, and events for any other room are ignored.
            if (!status.roomId.equals(roomId)) {
                return;
            }
            if (status.status == StatusCode.CONNECTING) {
                LogUtil.printObject("云信聊天室连接中...");
            } else if (status.status == StatusCode.LOGINING) {
                LogUtil.printObject("云信聊天室登录中...");
            } else if (status.status == StatusCode.LOGINED) {
                LogUtil.printObject("云信聊天室登录成功...");
                // Reaching LOGINED stops a pending reconnect timer so it cannot post event 27.
                cancelCountDown();
            } else if (status.status == StatusCode.UNLOGIN) {
                LogUtil.printObject("云信聊天室未登录..." + loggedIn);
                // loggedIn separates a dropped session, where entry had succeeded and the timer
                // gives the SDK five seconds to log back in, from never having entered, which is
                // reported at once.
                if (loggedIn) {
                    LogUtil.printObject("云信聊天室未登录..." + NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId));
                    startReconnectTimer();
                } else {
                    LogUtil.printObject("云信 没有登录成功一次....");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(27));
                }
            } else if (status.status == StatusCode.NET_BROKEN) {
                LogUtil.printObject("云信聊天室网络异常...");
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(27));
            }
            LogUtil.trace("云信聊天室 room online status changed to " + status.status.name());
        }
    };
    /**
     * Set only by enterCallback.onSuccess and never reset, so after one successful entry every
     * later UNLOGIN starts the timer instead of posting directly.
     */
    private boolean                  loggedIn = false;
    /**
     * Null when no timer is pending; cancelCountDown and startReconnectTimer keep at most one
     * alive.
     */
    private CountDownTimer           countDownTimer;

    public ChatRoomController(String roomId) {
        this.roomId = roomId;
    }

    private RequestCallback<EnterChatRoomResultData> enterCallback = new RequestCallback<EnterChatRoomResultData>() {
        @Override
        public void onSuccess(EnterChatRoomResultData result) {
            loggedIn = true;
            LogUtil.printObject("云信聊天室登录成功：" + result);
        }

        @Override
        public void onException(Throwable exception) {
            LogUtil.info("云信聊天室登录异常：" + exception.getMessage());
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(27));
        }

        @Override
        public void onFailed(int code) {
            LogUtil.info("云信聊天室登录失败：" + code);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(27));
        }
    };

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开启延迟检测任务
     */
    private void startReconnectTimer() {
        // Cancelling first means repeated UNLOGIN events restart the 5000 ms window rather than
        // stacking timers.
        cancelCountDown();
        // 5000 ms in total with a tick every 1000 ms, so onTick logs about five times before
        // onFinish posts event 27, unless LOGINED cancels it first.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.printObject("云信 延迟30s后未连接上来..." + l);
            }

            @Override
            public void onFinish() {
                LogUtil.printObject("云信 延迟30s后未连接上来");
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(27));
            }
        };
        countDownTimer.start();
    }

    /**
     * 加入云信聊天室
     */
    public void joinRoom() {
        // Registered before entering so status changes raised during entry reach statusObserver.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver, true);
        // 进入聊天室
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, Integer.MAX_VALUE).setCallback(enterCallback);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, true);
    }

    /**
     * 离开聊天室
     */
    public void leaveRoom() {
        // Cancelled first so a pending timer cannot post event 27 after the room has been left.
        cancelCountDown();
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver, false);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, false);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(TimerEntity timerEntity) {
        // toJson ignores its flag and serializes the captured timerEntity with a new Gson instance
        // on each call.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
            new MsgAttachment() {
                @Override
                public String toJson(boolean b) {
                    return new Gson().toJson(timerEntity);
                }
            });
        NIMClient.getService(ChatRoomService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.printObject("自定义消息发送成功:" + timerEntity);
            }

            @Override
            public void onFailed(int i) {
                LogUtil.info("自定义消息发送失败");
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.info("自定义消息发送失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * Registered in joinRoom and removed in leaveRoom; null or empty batches are dropped.
     */
    private Observer<List<ChatRoomMessage>> messageObserver = chatRoomMessages -> {
        if (chatRoomMessages == null || chatRoomMessages.isEmpty()) {
            return;
        }
        for (ChatRoomMessage message : chatRoomMessages) {
            // Messages with text content are skipped; only those with empty content and a
            // non-empty attachment string are logged and dispatched, in batch order.
            if (!TextUtils.isEmpty(message.getContent())) {
                continue;
            }
            String attachStr = message.getAttachStr();
            if (TextUtils.isEmpty(attachStr)) {
                continue;
            }
            LogUtil.printObject("聊天室收到自定义消息：" + attachStr);
            CustomMessageDispatcher.dispatch(attachStr);
        }
    };
}
