/*
 * Checks what a tapped JPush notification does: a blind-date notice opens NoticeActivity, and an
 * advert opens the launcher activity, then a web page for its link, and marks the stored advert
 * read. Each test signs in against a Backend started in setUp and builds its tap intent with
 * tapped; tearDown clears the token and Hawk. The ChatSession helpers wait for activities and text
 * that appear only after the main looper runs.
 */
package com.braneria.receiver.jpush;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.next;
import static com.braneria.ChatSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braneria.ChatSession;
import com.braneria.JsSide;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.ADsPushEntity;
import com.braneria.modulebase.entity.WebViewExtrasEntity;
import com.braneria.ui.common.X5WebViewActivity;
import com.braneria.ui.main.activity.FirstActivity;
import com.braneria.ui.message.activity.NoticeActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A tapped notification opens the notices, or the app and an advert's link. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiversTest {
    /**
     * The action of the broadcast JPush sends when a notification is tapped.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend is started before each test.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aTappedBlindDateNoticeOpensTheNotices() throws Exception {
        ChatSession.signIn(backend, "13910000041");
        // Sent through the application, so every receiver registered for this action handles it.
        RuntimeEnvironment.getApplication().sendBroadcast(tapped("{\"messageType\":\"blind_date_notice\"}"));

        NoticeActivity notices = next(NoticeActivity.class);
        // The notice list fills in later, so the text is waited for before it is asserted.
        awaitMain(() -> texts(notices.getWindow().getDecorView()).contains("红娘已为你安排视频相亲，请准时参加"));
        assertTrue(texts(notices.getWindow().getDecorView()).contains("红娘已为你安排视频相亲，请准时参加"));
    }

    @Test
    public void aTappedAdvertOpensTheAppAndItsLinkAndIsRead() throws Exception {
        ChatSession.signIn(backend, "13910000042");
        // A JsSide without a page still records the events emitted to JS, which the last assertion
        // reads.
        JsSide js = new JsSide(null);
        JPushModuleReceiver receiver = new JPushModuleReceiver();
        // The advert is received first so that it is stored under push_ads_msg as unread. The
        // later tap must find it again by messageId ad-7.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "{\"messageType\":\"tag_advert\",\"messageId\":\"ad-7\","
                        + "\"messageDate\":\"2024-07-01 10:00:00\",\"resource\":\"{\\\"title\\\":\\\"相亲大会\\\","
                        + "\\\"tags\\\":\\\"https://events.example/fair\\\",\\\"content\\\":\\\"周六下午两点\\\"}\"}"));
        assertTrue(Hawk.<List<ADsPushEntity>>get("push_ads_msg").get(0).getUnread());

        // JPush broadcasts the tap and calls its receiver back.
        Intent tap = tapped("{\"messageType\":\"tag_advert\",\"messageId\":\"ad-7\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        receiver.onReceive(RuntimeEnvironment.getApplication(), tap);

        // The app is opened through its launcher activity first, and then the web page for the
        // link in the advert's tags.
        assertTrue(ChatSession.started(FirstActivity.class).hasCategory(Intent.CATEGORY_LAUNCHER));
        X5WebViewActivity page = next(X5WebViewActivity.class);
        assertEquals("https://events.example/fair", page.getIntent().<WebViewExtrasEntity>getParcelableExtra("extra_web_info").getUrl());
        // Index 0 is the same stored advert as before, now marked read by the tap.
        assertFalse(Hawk.<List<ADsPushEntity>>get("push_ads_msg").get(0).getUnread());
        assertTrue(js.lastEvent("CustomMessageEvent") != null && js.lastEvent("NotificationEvent") != null);
    }

    /** The notification JPush shows for message, as tapped. */
    private static Intent tapped(String message) throws Exception {
        // The message JSON is wrapped under a message key, and the whole object is put as a string
        // under JPush's EXTRA key.
        org.json.JSONObject extras = new org.json.JSONObject().put("message", message);
        return new Intent(OPENED).putExtra("cn.jpush.android.EXTRA", extras.toString());
    }
}
