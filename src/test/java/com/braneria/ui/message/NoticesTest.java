/*
 * Exercises the message centre (NewsActivity) and the screens it opens: the customer-service chat,
 * the notices, official messages built from a pushed advert, and the blind-date records. Each test
 * signs in a fresh user and opens the centre through openMessageCentre. It keeps the
 * ActivityController, so the centre can be paused and resumed after a child screen closes. Unread
 * counts are checked by whether their digits still appear as whole texts on the screen. The advert
 * test feeds a push broadcast to JPushModuleReceiver, then checks the unread flag in the Hawk
 * entry it stores.
 */
package com.braneria.ui.message;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.clickRow;
import static com.braneria.ChatSession.next;
import static com.braneria.ChatSession.nextController;
import static com.braneria.ChatSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.ChatSession;
import com.braneria.HomeAreaSupport;
import com.braneria.JsSide;
import com.braneria.adapter.BlindDateRecordAdapter;
import com.braneria.backend.Backend;
import com.braneria.customer.ui.CustomerActivity;
import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.modulebase.entity.ADsPushEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.receiver.jpush.JPushModuleReceiver;
import com.braneria.ui.common.X5WebViewActivity;
import com.braneria.ui.message.activity.NoticeActivity;
import com.braneria.ui.message.activity.OfficialActivity;
import com.braneria.ui.message.home.MessageHomeActivity;
import com.braneria.ui.news.NewsActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The message centre, its notices, official messages and blind-date records, marked read. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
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
    public void theMessageCentreCountsTheUnreadServiceChatUntilItIsRead() throws Exception {
        ChatSession.signIn(backend, "13910000031");
        ActivityController<NewsActivity> centre = openMessageCentre();
        View screen = centre.get().getWindow().getDecorView();
        // The service row loads after the screen opens, so the test waits for the adviser's name
        // before reading the texts.
        awaitMain(() -> texts(screen).contains("情感顾问小美"));
        List<String> shown = texts(screen);
        // The screen must show the official and notice rows with a count of 3, the visitors row,
        // and the adviser with her last message and a count of 1.
        assertTrue(shown.toString(), shown.containsAll(List.of("拾恋官方", "系统通知", "3", "最近访客",
                "情感顾问小美", "您的需求我们已收到，正在为您匹配红娘", "1")));

        clickRow(screen, "情感顾问小美");
        CustomerActivity chat = next(CustomerActivity.class);
        awaitMain(() -> texts(chat.getWindow().getDecorView()).contains("您的需求我们已收到，正在为您匹配红娘"));
        assertTrue(texts(chat.getWindow().getDecorView()).toString(), texts(chat.getWindow().getDecorView()).contains("情感顾问小美"));
        chat.finish();
        // Cycling the controller through pause, stop, restart, start and resume reruns the
        // centre's lifecycle callbacks; the test expects the counts to refresh there.
        centre.pause().stop().restart().start().resume();
        // Texts are compared whole, so this waits until no text is exactly "1", while the 3 of the
        // notices must stay.
        awaitMain(() -> !texts(screen).contains("1"));
        assertFalse(texts(screen).contains("1"));
        assertTrue(texts(screen).contains("3"));
    }

    @Test
    public void theNoticesAreListedAndMarkedRead() throws Exception {
        ChatSession.signIn(backend, "13910000032");
        ActivityController<NewsActivity> centre = openMessageCentre();
        View screen = centre.get().getWindow().getDecorView();
        // The notice count of 3 appears only after loading, so the test waits for it before
        // opening the notices.
        awaitMain(() -> texts(screen).contains("3"));

        clickRow(screen, "系统通知");
        NoticeActivity notices = next(NoticeActivity.class);
        awaitMain(() -> texts(notices.getWindow().getDecorView()).contains("你的资料已通过审核"));
        assertTrue(texts(notices.getWindow().getDecorView()).containsAll(List.of(
                "红娘已为你安排视频相亲，请准时参加", "你的资料已通过审核", "欢迎来到拾恋，完善资料可以让更多人认识你")));
        notices.finish();
        centre.pause().stop().restart().start().resume();
        // Once the notices have been seen and the centre resumes, no text is exactly "3" any more.
        awaitMain(() -> !texts(screen).contains("3"));
        assertFalse(texts(screen).contains("3"));
    }

    @Test
    public void aPushedAdvertIsAnOfficialMessageThatOpensItsLinkOnce() throws Exception {
        ChatSession.signIn(backend, "13910000033");
        new JsSide(null);
        // Hands the receiver a message broadcast whose payload is JSON of type tag_advert. Its
        // resource field is itself a JSON string holding the title, the link under tags, and the
        // content.
        new JPushModuleReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                        "{\"messageType\":\"tag_advert\",\"messageId\":\"ad-1\",\"messageDate\":\"2024-07-01 10:00:00\","
                                + "\"resource\":\"{\\\"title\\\":\\\"七夕相亲会\\\",\\\"tags\\\":\\\"https://events.example/qixi\\\","
                                + "\\\"content\\\":\\\"报名即送红娘服务\\\"}\"}"));
        ActivityController<NewsActivity> centre = openMessageCentre();
        View screen = centre.get().getWindow().getDecorView();
        awaitMain(() -> texts(screen).contains("拾恋官方"));

        clickRow(screen, "拾恋官方");
        OfficialActivity official = next(OfficialActivity.class);
        View list = official.getWindow().getDecorView();
        awaitMain(() -> texts(list).contains("七夕相亲会"));
        assertTrue(texts(list).contains("报名即送红娘服务"));
        // A new advert shows an unread dot until it is opened.
        View dot = official.findViewById(com.braneria.R.id.unreadDot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Opening the advert starts X5WebViewActivity, with the link from the tags field in its
        // extra_web_info parcel.
        clickRow(list, "七夕相亲会");
        X5WebViewActivity page = next(X5WebViewActivity.class);
        assertEquals("https://events.example/qixi",
                page.getIntent().<com.braneria.modulebase.entity.WebViewExtrasEntity>getParcelableExtra("extra_web_info").getUrl());
        // After opening, the dot hides and the first stored push_ads_msg entry is saved as read.
        awaitMain(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, official.findViewById(com.braneria.R.id.unreadDot).getVisibility());
        assertFalse(Hawk.<List<ADsPushEntity>>get("push_ads_msg").get(0).getUnread());
    }

    @Test
    public void theBlindDateRecordsShowWhoTheUserMet() throws Exception {
        ChatSession.signIn(backend, "13910000034");
        // A woman: the records show her own age, city and picture, from her profile.
        Map<String, Object> profile = new HashMap<>();
        profile.put("gender", 2);
        profile.put("birthday", "1995-03-08");
        profile.put("userCity", "杭州");
        profile.put("userImg", "http://localhost/avatar-34.png");
        // blockingFirst makes the profile update finish before the centre loads.
        HomeAreaSupport.api().updateByUserId(profile).blockingFirst();
        ActivityController<NewsActivity> centre = openMessageCentre();
        centre.get().findViewById(com.braneria.R.id.tvChats).performClick();
        MessageHomeActivity home = next(MessageHomeActivity.class);
        awaitMain(() -> texts(home.getWindow().getDecorView()).contains("用户0034"));
        // The expected age is counted in whole years from the birthday set above to today, so the
        // label is checked against the current date.
        int age = Period.between(LocalDate.of(1995, 3, 8), LocalDate.now()).getYears();
        assertTrue(texts(home.getWindow().getDecorView()).contains(age + "岁  |  杭州"));
        // The records list is the first RecyclerView found under the fcBlindDates container.
        RecyclerView records = ChatSession.first(home.findViewById(com.braneria.R.id.fcBlindDates), RecyclerView.class);
        BlindDateRecordEntity.RecordsBean record = ((BlindDateRecordAdapter) records.getAdapter()).getData().get(0);
        // Because the user is a woman, her own picture fills the female side of the first record,
        // and the male side names her partner.
        assertEquals("http://localhost/avatar-34.png", record.getFemaleUserImg());
        assertEquals("陈一鸣", record.getMaleUserName());
    }

    /**
     * Returns the controller rather than the activity, so tests can drive the centre's lifecycle
     * later.
     */
    private static ActivityController<NewsActivity> openMessageCentre() throws InterruptedException {
        RouterNavigator.openNews(RuntimeEnvironment.getApplication());
        return nextController(NewsActivity.class);
    }
}
