/*
 * Checks two routes out of the message centre: the recent-conversation list and the friend list.
 * Each test seeds data on a fresh backend in one of two ways: by switching users through
 * ChatSession and sending IM texts with NIMClient, or by calling the friend API directly. It then
 * signs in as the viewing user and opens the centre with openFromMessageCentre, which taps an
 * entry button on NewsActivity. The conversation test expects a refusal dialog for a peer with no
 * order relation, and a ChatActivity for the matchmaker. The friend test expects an accepted
 * request to list the friend and to open the chat from the list.
 */
package com.braneria.ui.message;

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
import androidx.fragment.app.Fragment;

import com.braneria.ChatSession;
import com.braneria.R;
import com.braneria.api.BraneriaApiService;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.ui.message.activity.MyFriendActivity;
import com.braneria.ui.message.fragment.MessageFragment;
import com.braneria.ui.message.home.MessageHomeActivity;
import com.braneria.ui.news.NewsActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The recent conversations and the friends, from the message centre. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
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
    public void aConversationOpensItsChatOnlyWithAnOrderRelation() throws Exception {
        // signIn returns the user's id, which also serves as that user's IM account in send and in
        // the chat extras.
        long ann = ChatSession.signIn(backend, "13910000011");
        ChatSession.signIn(backend, "13910000012");
        // This text is sent while the second user is signed in, so the first user later sees it
        // from a peer with no order.
        send(ann, "我是陈先生");
        // The matchmaker (the stand-in's seeded one, with whom every member has an order) writes too.
        ChatSession.imLogin("95001");
        send(ann, "明晚七点视频相亲");
        // Signs back in as the recipient, so the conversation list shown is the first user's.
        ChatSession.signIn(backend, "13910000011");

        MessageHomeActivity home = openFromMessageCentre(R.id.tvChats, MessageHomeActivity.class);
        // The list fills only after loading, so the test polls until the first text appears before
        // tapping that row.
        awaitMain(() -> texts(home.getWindow().getDecorView()).contains("我是陈先生"));
        clickRow(home.getWindow().getDecorView(), "我是陈先生");
        Fragment conversations = home.getSupportFragmentManager().findFragmentById(R.id.fcConversations);
        // The refusal dialog is added to the conversations fragment's child manager under the tag
        // alertDialogFragment.
        awaitMain(() -> conversations.getChildFragmentManager().findFragmentByTag("alertDialogFragment") != null);
        DialogFragment refused = (DialogFragment) conversations.getChildFragmentManager().findFragmentByTag("alertDialogFragment");
        assertNotNull(refused);
        // The dialog says there is no longer an order relation with the peer, so chatting is not
        // possible.
        assertTrue(texts(refused.getDialog().getWindow().getDecorView()).contains("您与对方已无订单关系\n无法进行聊天"));

        // Tapping the matchmaker's conversation opens the chat instead of the dialog, with account
        // 95001 in the intent.
        clickRow(home.getWindow().getDecorView(), "明晚七点视频相亲");
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("95001", chat.getIntent().getStringExtra("account"));
        assertTrue(conversations instanceof MessageFragment);
    }

    @Test
    public void aFriendIsListedAndOpensTheChat() throws Exception {
        long ann = ChatSession.signIn(backend, "13910000013");
        long bob = ChatSession.signIn(backend, "13910000014");
        // The second user, who is signed in, sends the request to the first; the first then signs
        // in and accepts it with the sender's id.
        request("addFriend", "toUserId", ann);
        ChatSession.signIn(backend, "13910000013");
        request("agreeFriend", "fromUserId", bob);

        MyFriendActivity friends = openFromMessageCentre(R.id.tvFriends, MyFriendActivity.class);
        // The list is loaded from the server, so the test polls for the friend's name before
        // asserting it.
        awaitMain(() -> texts(friends.getWindow().getDecorView()).contains("用户0014"));
        assertTrue(texts(friends.getWindow().getDecorView()).contains("用户0014"));
        // The row's 留言 (leave a message) button opens ChatActivity with the friend's id and
        // display name as extras.
        withText(friends.getWindow().getDecorView(), "留言").performClick();
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(String.valueOf(bob), chat.getIntent().getStringExtra("account"));
        assertEquals("用户0014", chat.getIntent().getStringExtra("account_name"));
    }

    /**
     * Opens NewsActivity through the router, taps the given entry button, and returns the next
     * started activity of the expected class.
     */
    private static <T extends android.app.Activity> T openFromMessageCentre(int entry, Class<T> screen) throws InterruptedException {
        RouterNavigator.openNews(RuntimeEnvironment.getApplication());
        NewsActivity news = next(NewsActivity.class);
        View button = news.findViewById(entry);
        button.performClick();
        return next(screen);
    }

    /**
     * Sends a P2P text from whichever account is logged in on the IM at the time; false marks it
     * as a new send, not a resend.
     */
    private static void send(long to, String text) {
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(to), SessionTypeEnum.P2P, text), false);
    }

    /** A friend request or its answer as the chat screen sends it, from the signed-in user. */
    private static void request(String action, String key, long userId) {
        // The body holds a single key: toUserId for a request, fromUserId for an answer.
        Map<String, Object> body = new HashMap<>();
        body.put(key, userId);
        BraneriaApiService api = HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);
        // Any action other than addFriend goes to agreeFriend; blockingFirst waits for the reply,
        // and the test fails unless its data is TRUE.
        assertEquals(Boolean.TRUE, (action.equals("addFriend") ? api.addFriend(body) : api.agreeFriend(body)).blockingFirst().getData());
    }
}
