/*
 * Checks sharing a guest's card from ChatSharpActivity to an IM contact and to platform customer
 * service, using a local backend and the NIM SDK. Tests sign users in through ChatSession and,
 * where a contact must appear in the share list, first send a message so a session exists. The
 * first test shares to a contact with an order relation and reads the card back from that
 * contact's side; the second shares to a contact with none and expects a refusal dialog and no new
 * message; the third shares to customer service and reads the stored records back over HTTP. The
 * delayed sends are driven by moving the main looper 100 ms on each poll.
 */
package com.braneria.ui.chatsharp;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.clickRow;
import static com.braneria.ChatSession.next;
import static com.braneria.ChatSession.texts;
import static com.braneria.ChatSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.braneria.ChatSession;
import com.braneria.backend.Backend;
import com.braneria.ui.message.activity.ChatActivity;
import com.netease.nim.uikit.api.CustomMsgAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A card shared to a contact arrives in that contact's session, where an order relation allows it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSharpActivityTest {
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
    public void aSharedCardArrivesInTheMatchmakersSession() throws Exception {
        // The user id returned here names the session checked later; logging in to IM as 95001 and
        // sending her a message gives her a session with that contact, and she signs in again
        // before sharing.
        long ann = ChatSession.signIn(backend, "13910000061");
        ChatSession.imLogin("95001");
        send(ann, "有合适的嘉宾推荐给你");
        ChatSession.signIn(backend, "13910000061");

        ChatSharpActivity share = openShare();
        View screen = share.getWindow().getDecorView();
        // Both the first expected entry and the 95001 contact must be listed before a row is
        // tapped.
        awaitMain(() -> texts(screen).contains("情感顾问小美") && texts(screen).contains("95001"));
        clickRow(screen, "95001");
        awaitMain(() -> withText(screen, "发送") != null);
        assertTrue(texts(screen).contains("95001"));
        withText(screen, "发送").performClick();
        // The chat opens half a second after the server allows it and the card is sent.
        awaitMain(() -> {
            // Each poll moves the paused main looper 100 ms ahead, so the half-second delay passes
            // after about five polls.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return share.isFinishing();
        });
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("95001", chat.getIntent().getStringExtra("account"));

        // Logging in as 95001 reads the session from the receiving side; the last entry of the
        // returned list is checked as the card naming the shared guest.
        ChatSession.imLogin("95001");
        List<IMMessage> session = session(ann);
        IMMessage card = session.get(session.size() - 1);
        assertEquals("卡片分享", card.getContent());
        assertTrue(((CustomMsgAttachment) card.getAttachment()).toJson(false).contains("苏小晴"));
    }

    @Test
    public void noCardGoesWhereNoOrderRelates() throws Exception {
        long bob = ChatSession.signIn(backend, "13910000063");
        long ann = ChatSession.signIn(backend, "13910000062");
        // The greeting goes to bob's id, which puts his row in the share list searched below.
        send(bob, "你好");

        ChatSharpActivity share = openShare();
        View screen = share.getWindow().getDecorView();
        String bobsRow = String.valueOf(bob);
        awaitMain(() -> texts(screen).contains(bobsRow));
        clickRow(screen, bobsRow);
        awaitMain(() -> withText(screen, "发送") != null);
        withText(screen, "发送").performClick();
        // The refusal arrives as a dialog fragment tagged alertDialogFragment after the server's
        // answer, so the test waits for it.
        awaitMain(() -> share.getSupportFragmentManager().findFragmentByTag("alertDialogFragment") != null);
        DialogFragment refused = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("alertDialogFragment");
        assertNotNull(refused);
        assertTrue(texts(refused.getDialog().getWindow().getDecorView()).contains("您与对方已无订单关系\n无法进行聊天"));
        // Read from bob's side, the session still holds only the greeting, so the refused card
        // never went out.
        ChatSession.signIn(backend, "13910000063");
        assertEquals(1, session(ann).size());
    }

    @Test
    public void aCardSharedToTheServiceIsSentInItsChat() throws Exception {
        ChatSession.signIn(backend, "13910000064");
        ChatSharpActivity share = openShare();
        clickRow(share.getWindow().getDecorView(), "分享给平台客服");
        next(com.braneria.customer.ui.CustomerActivity.class);
        // The chat sends the card half a second after it opens; the server keeps it.
        awaitMain(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The card is in place once the service holds three records; record 0 is then checked
            // as the card.
            return serviceRecords().size() == 3;
        });
        com.caldezo.chat.model.ChatMessageModel card = serviceRecords().get(0);
        assertEquals("MEMBER", card.msgType);
        // The attachment must carry the guest's name and her id 95002, the values openShare
        // passes.
        assertTrue(card.attach, card.attach.contains("苏小晴") && card.attach.contains("95002"));
    }

    private static List<com.caldezo.chat.model.ChatMessageModel> serviceRecords() {
        // Reads the customer-service chat records through the app's HTTP client from version 0
        // with a page size of 20; blockingFirst waits on the test thread for the first response.
        java.util.HashMap<String, Object> query = new java.util.HashMap<>();
        query.put("versionKid", 0);
        query.put("pageSize", 20);
        return com.valdaren.network.http.HttpClient.INSTANCE.getClient().createService(com.braneria.customer.chat.ChatApi.class)
                .getNewRecordPage(query).blockingFirst().getData().getEntities();
    }

    /** Shares the seeded guest's card as her profile page's share button does. */
    private static ChatSharpActivity openShare() throws InterruptedException {
        android.app.Activity profile = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The started intent is taken from the bare activity and used to build the share screen,
        // so its extras are exactly what startSharpActivity put in.
        ChatSharpActivity.startSharpActivity(profile, 95002, "苏小晴", "", false);
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(ChatSharpActivity.class, intent).setup().get();
    }

    private static void send(long to, String text) {
        // Sends a plain peer-to-peer text through the NIM message service to the given id.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(to), SessionTypeEnum.P2P, text), false);
    }

    private static List<IMMessage> session(long peer) {
        List<IMMessage> messages = new ArrayList<>();
        // Queries up to 50 messages older than now + 1 ms, so a message sent in this millisecond
        // is included, anchored on an empty message of the peer's session; failures and exceptions
        // add nothing, leaving the list empty.
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(String.valueOf(peer), SessionTypeEnum.P2P, System.currentTimeMillis() + 1),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallback<List<IMMessage>>() {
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
}
