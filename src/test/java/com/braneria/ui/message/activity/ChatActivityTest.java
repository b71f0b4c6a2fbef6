/*
 * Runs one-to-one chat between two users on a fresh backend. It covers delivery of a text and a
 * picture with their unread counts, the greeting that asks for friendship, and blacklisting. Each
 * test signs in the peer first and the sender last, so both accounts exist and the sender is
 * active. It opens the chat through the router with openChat and acts in the UI. It then signs in
 * as the peer and reads that side of the conversation with session. The tests rely on
 * ChatSession.signIn also switching the IM user, so the order of sign-ins decides whose messages
 * and unread counts are read.
 */
package com.braneria.ui.message.activity;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.first;
import static com.braneria.ChatSession.next;
import static com.braneria.ChatSession.texts;
import static com.braneria.ChatSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.braneria.ChatSession;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.jump.JumpActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** One-to-one chat through the chat route, between two users signed in on the IM. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Started fresh in setUp for each test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aTextAndAPictureSentInChatArriveInThePeersSession() throws Exception {
        long bob = ChatSession.signIn(backend, "13910000002");
        long ann = ChatSession.signIn(backend, "13910000001");
        ChatActivity chat = openChat(bob);

        // The input is found as the first EditText inside fl_content rather than by its own id.
        EditText input = first(chat.findViewById(R.id.fl_content), EditText.class);
        input.setText("你好，周末有空吗？");
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        withText(chat.getWindow().getDecorView(), "图片").performClick();
        // The picture button starts a GET_CONTENT picker for a result; the test answers it with a
        // small PNG's file URI, as if the user had picked it.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture()));
        // Polls until the sent text shows in the sender's own message list.
        awaitMain(() -> texts(chat.getWindow().getDecorView()).contains("你好，周末有空吗？"));
        assertTrue(texts(chat.getWindow().getDecorView()).contains("你好，周末有空吗？"));

        ChatSession.signIn(backend, "13910000002");
        // On the peer's side both messages are present, oldest first: the text as incoming, then
        // the picture with an image attachment.
        List<IMMessage> received = session(ann);
        assertEquals(2, received.size());
        assertEquals("你好，周末有空吗？", received.get(0).getContent());
        assertEquals(MsgDirectionEnum.In, received.get(0).getDirect());
        assertTrue(received.get(1).getAttachment() instanceof ImageAttachment);
        // Both messages count as unread until the peer opens the chat; opening it brings the total
        // to 0.
        assertEquals(2, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        ChatActivity bobsChat = openChat(ann);
        awaitMain(() -> texts(bobsChat.getWindow().getDecorView()).contains("你好，周末有空吗？"));
        assertTrue(texts(bobsChat.getWindow().getDecorView()).contains("你好，周末有空吗？"));
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void theGreetingAsksForFriendshipAndThePeerAccepts() throws Exception {
        long bob = ChatSession.signIn(backend, "13910000004");
        long ann = ChatSession.signIn(backend, "13910000003");
        ChatActivity chat = openChat(bob);

        // The add-friend button sends the request and hides the add-friend bar.
        chat.findViewById(R.id.btn_add_friend).performClick();
        awaitMain(() -> "已发送好友申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送好友申请", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.findViewById(R.id.rl_add_friend).getVisibility());

        ChatSession.signIn(backend, "13910000004");
        // The request arrives as a greeting text, the first message in the peer's session.
        assertEquals("我觉得你很赞哦~", session(ann).get(0).getContent());
        ChatActivity bobsChat = openChat(ann);
        // The two are not friends yet on the peer's side; the peer's own add-friend button accepts
        // and makes them friends.
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(String.valueOf(ann)));
        bobsChat.findViewById(R.id.btn_add_friend).performClick();
        awaitMain(() -> NIMClient.getService(FriendService.class).isMyFriend(String.valueOf(ann)));
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(String.valueOf(ann)));
        assertEquals(View.GONE, bobsChat.findViewById(R.id.rl_add_friend).getVisibility());
        // The next poll (every 5 s) shows the friend online, as the server answers isFriend.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        awaitMain(() -> "在线".equals(((android.widget.TextView) bobsChat.findViewById(R.id.tv_online)).getText().toString()));
        assertEquals("在线", ((android.widget.TextView) bobsChat.findViewById(R.id.tv_online)).getText().toString());
    }

    @Test
    public void aBlacklistedPeersMessagesNoLongerArrive() throws Exception {
        long bob = ChatSession.signIn(backend, "13910000006");
        long ann = ChatSession.signIn(backend, "13910000005");
        ChatActivity chat = openChat(bob);

        // The more menu offers 拉黑 (block); the option is not there straight away, so the test
        // waits for it.
        chat.findViewById(R.id.iv_more).performClick();
        awaitMain(() -> withText(chat.getWindow().getDecorView(), "拉黑") != null);
        withText(chat.getWindow().getDecorView(), "拉黑").performClick();
        // Blocking shows the toast 已拉黑 (blocked) and closes the chat.
        awaitMain(chat::isFinishing);
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());

        ChatSession.signIn(backend, "13910000006");
        // The blocked peer sends a text, and the blocker's session with that peer must stay empty.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(ann), SessionTypeEnum.P2P, "在吗？"), false);
        ChatSession.signIn(backend, "13910000005");
        assertTrue(session(bob).isEmpty());
    }

    /** Opens the chat with a user as the app does, through the chat route and JumpActivity. */
    private static ChatActivity openChat(long userId) throws InterruptedException {
        // The route first starts JumpActivity, which starts ChatActivity; next takes each started
        // activity in turn.
        RouterNavigator.openChat(RuntimeEnvironment.getApplication(), "", String.valueOf(userId), false);
        next(JumpActivity.class);
        return next(ChatActivity.class);
    }

    /**
     * Queries up to 20 messages older than an empty anchor stamped one millisecond ahead of now,
     * so every stored message counts. true asks for oldest-first order, which puts the first
     * message sent at index 0. The list is filled only by onSuccess, so a failure reads as an
     * empty session.
     */
    private static List<IMMessage> session(long peer) {
        List<IMMessage> messages = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(String.valueOf(peer), SessionTypeEnum.P2P, System.currentTimeMillis() + 1),
                QueryDirectionEnum.QUERY_OLD, 20, true).setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        messages.addAll(result);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        return messages;
    }

    /**
     * Writes a 4 by 3 pixel PNG named beach.png to the app cache and returns its file URI; PNG is
     * lossless, so the quality of 100 has no effect.
     */
    private static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
