/*
 * Exercises the room screen for a man already seated on a guest mic. Each test signs a user in,
 * seats them on the mic through the API, starts the main screen, and expects the room to open on
 * its own, with its title and the socket login ready. A LiveDevice then plays the host or another
 * guest, and its stream is reported as joined through AliRtcEngine.remoteJoin so the card over
 * that stream appears. Gifts are checked three ways: the receiving device's socket push, the text
 * shown in the room, and the wallet balance read back through the API. Service cards, seat
 * sharing, the report screen and the tips are checked by the text shown in the window.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.rtc.AliRtcEngine;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.valdaren.netty.client.Netty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** In the room, as a guest on the man's mic: gifts, a seat by service card, a card, tips, sharing. */
@RunWith(RobolectricTestRunner.class)
public class LiveGuestExtrasTest {
    /**
     * Balance query of the signed-in user; the tests read data.currentBalance from it after each
     * gift to see that the gift was charged.
     */
    private static final String WALLET = "platform-wallet/v1.5/pt/braneria-currency-accounts/action/select-currencyacount-by-userId";
    private Backend backend;
    /**
     * Set by onTheMic and used when the host gifts back to this user, so onTheMic must run before
     * it is read.
     */
    private AuthInfoEntity me;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Netty.stop();
    }

    @After
    public void tearDown() {
        Netty.stop();
        LiveTests.reset();
    }

    /** The order's man, on his mic when the app was closed, opens it again and is back in the room. */
    private LiveCharActivity onTheMic(String phone, long activityId) throws Exception {
        me = LiveTests.signIn(backend, phone);
        // The seat is taken server-side before LiveTests.main() starts the app, and opened() then
        // expects the room activity to have been launched from the main screen.
        LiveTests.appGet(backend, LiveDevice.ACTIVITY + "to-mic-room?isReconnect=0&activityId=" + activityId);
        MainActivity main = LiveTests.main().get();
        LiveCharActivity room = opened(main, LiveCharActivity.class);
        // The room title is a fixed prefix, then 80 and the activity id, so room 1011 shows as
        // 801011. The socket login is awaited too, so the pushes sent later in the test reach this
        // app.
        awaitMain(() -> texts(room).contains("视频相亲屋号 80" + activityId) && Netty.isNettyLogin());
        return room;
    }

    /** The host's stream comes up, with the host's card over it. */
    private static View hostCard(LiveCharActivity room, LiveDevice host) throws InterruptedException {
        // The host's stream joins with role string "3"; the card with id test_top only exists
        // after that, which is why the view is awaited before it is returned.
        AliRtcEngine.getInstance(room, null).remoteJoin(String.valueOf(host.userId), "3");
        awaitMain(() -> room.findViewById(R.id.test_top) != null);
        return room.findViewById(R.id.test_top);
    }

    @Test
    public void aGiftToTheHostIsPaidAndShownAndOneBeyondTheCoinsIsRefused() throws Exception {
        LiveCharActivity room = onTheMic("13800000152", 1011);
        try (LiveDevice host = new LiveDevice(backend, "13800000142")) {
            LiveTests.press(hostCard(room, host).findViewById(R.id.iv_gift_box));
            awaitMain(() -> texts(room).contains("100拾恋贝"));
            RecyclerView gifts = LiveTests.last(room, R.id.recycler_view);
            // The list is pressed only once all four gift rows are laid out, so getChildAt(0) and
            // getChildAt(3) point at real rows.
            awaitMain(() -> LiveTests.laidOut(gifts).getChildCount() == 4);
            LiveTests.press(gifts.getChildAt(0));
            // The push on the host's own device shows the gift went through the server, not just
            // into the local UI.
            JsonObject sent = host.awaitPush(CustomMsgTypeEnum.SEND_GIFT.getType());
            assertEquals("玫瑰", sent.getAsJsonObject("sendRoomGiftVO").get("itemName").getAsString());
            // After the rose the wallet must hold 9900; the castle later takes it to 0.
            assertEquals(9900, LiveTests.appGet(backend, WALLET).getAsJsonObject("data").get("currentBalance").getAsInt());

            // Three roses from the host show once, as x3.
            host.sendGift(1011, 1, 3, me.getUserId());
            awaitMain(() -> texts(room).contains("x3"));
            // The short 500 ms wait gives a doubled count time to show as x6; the assertion then
            // still requires x3, so three roses sent at once are counted a single time.
            awaitMain(() -> texts(room).contains("x6"), 500);
            assertTrue(texts(room).toString(), texts(room).contains("x3"));

            // The castle costs 99 coins, all that is left, so it is sent; a rose after it is refused.
            LiveTests.press(gifts.getChildAt(3));
            sent = host.awaitPush(CustomMsgTypeEnum.SEND_GIFT.getType());
            assertEquals("城堡", sent.getAsJsonObject("sendRoomGiftVO").get("itemName").getAsString());
            LiveTests.press(gifts.getChildAt(0));
            assertEquals("账户余额不足，请充值", ShadowToast.getTextOfLatestToast());
            // The refused rose leaves the balance at 0, so nothing was charged for it.
            assertEquals(0, LiveTests.appGet(backend, WALLET).getAsJsonObject("data").get("currentBalance").getAsInt());
        }
    }

    @Test
    public void aServiceCardBuysTheFirstAssistSeatAndTheLinkIsSharedToWeChat() throws Exception {
        LiveCharActivity room = onTheMic("13800000151", 1010);
        String card = "platform-wallet/v1.4/pt/service-plan-orders/action/find-service-card";
        // Precondition: the user holds a service card, so data is an object; after the seat is
        // bought, the same query answers JSON null.
        assertTrue(LiveTests.appGet(backend, card).get("data").isJsonObject());
        click(room, R.id.lgv_left_assists);
        // Waits until any visible RecyclerView is in the window; laying out the last one lets the
        // seat order and the share sheet run before the checks.
        awaitMain(() -> !LiveTests.shown(room.getWindow().getDecorView(), R.id.recycler_view).isEmpty());
        LiveTests.laidOut(LiveTests.<RecyclerView>last(room, R.id.recycler_view));
        // The card is used up: the seat order went through and the share sheet for the seat's link opened.
        assertTrue(texts(room).toString(), texts(room).contains("微信好友"));
        assertTrue(LiveTests.appGet(backend, card).get("data").isJsonNull());
    }

    @Test
    public void withoutACardTheSeatLinkGoesToWeChatWhichIsNotInstalledHere() throws Exception {
        // This user has no service card, so the seat link goes straight to WeChat sharing, and
        // with WeChat absent here the app shows its not-installed text.
        LiveCharActivity room = onTheMic("13800000153", 1012);
        click(room, R.id.lgv_left_assists);
        awaitMain(() -> texts(room).contains("暂未安装微信"));
        assertTrue(texts(room).toString(), texts(room).contains("暂未安装微信"));
    }

    @Test
    public void theHostsCardShowsAndLeadsToTheReportOfTheHost() throws Exception {
        LiveCharActivity room = onTheMic("13800000154", 1013);
        try (LiveDevice host = new LiveDevice(backend, "13800000144")) {
            // ll_user_info on the host's card opens the host's profile card.
            LiveTests.press(hostCard(room, host).findViewById(R.id.ll_user_info));
            // The card shows the host's name and city (the room itself shows the name already).
            awaitMain(() -> texts(room).containsAll(Arrays.asList("红娘沈姐", "杭州")));
            assertTrue(texts(room).toString(), texts(room).containsAll(Arrays.asList("红娘沈姐", "杭州")));
            click(room, R.id.tv_more);
            // More, then report, must open NewReportActivity, which has to show the chat-report
            // title.
            click(room, R.id.report);
            NewReportActivity report = opened(room, NewReportActivity.class);
            assertTrue(texts(report).toString(), texts(report).contains("聊天举报"));
        }
    }

    @Test
    public void aGuestsCardShowsHerHeightAndItsGiftButtonOpensHerGiftBox() throws Exception {
        LiveCharActivity room = onTheMic("13800000155", 1014);
        try (LiveDevice woman = new LiveDevice(backend, "13800000165")) {
            // She is seated in the same room first, then her stream joins with role "2", so the
            // card over it can load her profile.
            woman.get(LiveDevice.ACTIVITY + "to-mic-room?isReconnect=0&activityId=1014");
            AliRtcEngine.getInstance(room, null).remoteJoin(String.valueOf(woman.userId), "2");
            // Waiting for her name in test_right makes sure her info has loaded before the card is
            // pressed.
            awaitMain(() -> room.findViewById(R.id.test_right) != null && texts(room.findViewById(R.id.test_right)).contains("雨桐"));
            LiveTests.press(room.findViewById(R.id.test_right).findViewById(R.id.ll_user_info));
            // The expected text includes the leading space and bullet exactly as the card renders
            // them.
            awaitMain(() -> texts(room).contains(" • 163cm"));
            assertTrue(texts(room).toString(), texts(room).contains(" • 163cm"));

            // btn_gift on her profile card opens a gift box aimed at her.
            click(room, R.id.btn_gift);
            awaitMain(() -> texts(room).contains("100拾恋贝"));
            assertTrue(texts(room).toString(), texts(room).contains("100拾恋贝"));
            RecyclerView gifts = LiveTests.last(room, R.id.recycler_view);
            awaitMain(() -> LiveTests.laidOut(gifts).getChildCount() == 4);
            LiveTests.press(gifts.getChildAt(0));
            // Her device's push names her as toUserId, so the gift went to her and not to the
            // host.
            assertEquals(woman.userId, woman.awaitPush(CustomMsgTypeEnum.SEND_GIFT.getType()).getAsJsonObject("sendRoomGiftVO").get("toUserId").getAsLong());
        }
    }

    @Test
    public void datingTipsAreReadInTheRoom() throws Exception {
        LiveCharActivity room = onTheMic("13800000155", 1014);
        click(room, R.id.btn_blind_encyclopedia);
        // Any one of the three tip titles is accepted, since the test does not fix which tip is
        // shown.
        awaitMain(() -> texts(room).contains("真诚最重要") || texts(room).contains("如何化解冷场")
                || texts(room).contains("第一次见面聊什么"));
        assertTrue(texts(room).toString(), texts(room).stream().anyMatch(
                t -> Arrays.asList("真诚最重要", "如何化解冷场", "第一次见面聊什么").contains(t)));
    }
}
