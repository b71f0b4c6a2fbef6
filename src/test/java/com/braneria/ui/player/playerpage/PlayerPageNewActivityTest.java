package com.braneria.ui.player.playerpage;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.get;
import static com.braneria.VideoTestSupport.itemOf;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.onWifi;
import static com.braneria.VideoTestSupport.source;
import static com.braneria.VideoTestSupport.token;
import static com.braneria.VideoTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.utils.UrlSchemeHandler;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A blind-date replay opened from its link, with its like, gifts, share and free-views wall. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageNewActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Clears any remembered tap, so the first tap of this test is not dropped as a repeat.
        forgetLastTap();
        onWifi();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aReplayIsLikedSharedAndAGiftPastTheBalanceAsksForATopUp() throws Exception {
        String token = token(SignIn.signIn(backend, "13710000311"));
        // Replay kid 3 is expected to start at 301 plays and 30 likes.
        PlayerPageNewActivity player = open("braneria://native/video?kid=3&merchantId=2&merchantName=喜结良缘").get();
        TextView good = player.findViewById(R.id.good);
        await(() -> "301次播放".contentEquals(((TextView) player.findViewById(R.id.num)).getText()));
        assertEquals("30", good.getText().toString());

        // A like selects the button, raises the count to 31, and sets likeFlag on the replay for
        // this user.
        click(player, R.id.good);
        await(good::isSelected);
        assertEquals("31", good.getText().toString());
        assertTrue(replay(3, token).get("likeFlag").getAsBoolean());

        click(player, R.id.gift);
        View screen = player.getWindow().getDecorView();
        // An account starts with 100 coins; the ring costs 52, and the full-screen castle is not offered here.
        await(() -> withText(screen, "100拾恋贝") != null && withText(screen, "钻戒") != null);
        assertNull(withText(screen, "城堡"));
        screen.findViewById(R.id.ll_man).performClick();
        // Buying the ring takes 100 − 52 = 48 coins off the balance, which the wallet reports in
        // cents as 4800.
        itemOf(withText(screen, "钻戒")).findViewById(R.id.ll_content).performClick();
        screen.findViewById(R.id.tv_go_pay).performClick();
        await(() -> withText(screen, "48拾恋贝") != null);
        await(() -> wallet(token) == 4800);
        // What is left may be nothing: nine hearts and three roses spend the last 48 coins.
        int[] left = {4800};
        for (String gift : new String[] {"爱心", "爱心", "爱心", "爱心", "爱心", "爱心", "爱心", "爱心", "爱心", "玫瑰", "玫瑰", "玫瑰"}) {
            // A pick redraws the list, and a row tapped before it is laid out again has no position.
            shadowOf(Looper.getMainLooper()).idle();
            itemOf(withText(screen, gift)).findViewById(R.id.ll_content).performClick();
            screen.findViewById(R.id.tv_go_pay).performClick();
            // A heart costs 500 cents and a rose 100, so 9 × 500 + 3 × 100 = 4800 empties the
            // wallet; the balance is awaited after each purchase.
            left[0] -= gift.equals("爱心") ? 500 : 100;
            await(() -> wallet(token) == left[0]);
        }
        await(() -> withText(screen, "0拾恋贝") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing left, paying for the ring is refused with the top-up toast, a tv_go_back
        // view appears, and the balance stays 0.
        itemOf(withText(screen, "钻戒")).findViewById(R.id.ll_content).performClick();
        screen.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("账户余额不足，请充值", ShadowToast.getTextOfLatestToast());
        await(() -> screen.findViewById(R.id.tv_go_back) != null);
        assertEquals(0, wallet(token));

        // The like id opens the share panel here; choosing 微信好友 must raise the replay's shareNum
        // to 4.
        click(player, R.id.like);
        await(() -> withText(screen, "微信好友") != null);
        itemOf(withText(screen, "微信好友")).performClick();
        await(() -> replay(3, token).get("shareNum").getAsInt() == 4);
    }

    @Test
    public void pastTheFreeViewsTheWallShowsAtTheEndAndStaysForAnUnpaidUser() throws Exception {
        SignIn.signIn(backend, "13710000312");
        // The backend gives each user 2 free views of a merchant's replays.
        for (int view = 1; view <= 4; view++) {
            // Each pass opens replay kid 5 again: passes 1 and 2 must play the full source, and
            // passes 3 and 4 the 5-preview.mp4 file.
            ActivityController<PlayerPageNewActivity> controller = open("braneria://native/video?kid=5&merchantId=2&merchantName=喜结良缘");
            PlayerPageNewActivity player = controller.get();
            StandardGSYVideoPlayer video = player.findViewById(R.id.video_player);
            await(() -> source(video) != null);
            assertEquals("view " + view, view > 2, source(video).endsWith("5-preview.mp4"));

            // Sixteen seconds of main-looper time let playback reach the end, where the wall text
            // must appear only after the free views are used up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            TextView wall = withText(player.getWindow().getDecorView(), "免费观看次数已用完，开通会员观看完整视频");
            if (view > 2) assertNotNull("view " + view, wall); else assertNull("view " + view, wall);
            // Destroys the player, so each pass opens a separate screen.
            controller.pause().stop().destroy();
        }
    }

    /** Opens a braneria:// link as a tapped notice or banner does. */
    private ActivityController<PlayerPageNewActivity> open(String link) throws InterruptedException {
        // A bare activity acts as the caller; nextStarted returns the intent that UrlSchemeHandler
        // started from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeHandler.handleSchemeUrl(from, link);
        return Robolectric.buildActivity(PlayerPageNewActivity.class, nextStarted(from)).setup();
    }

    private static void click(Activity activity, int id) {
        // Butter Knife drops a tap that comes right after another until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** The user's coins in cents, as the wallet answers them. */
    private int wallet(String token) {
        // The IOException is wrapped in an AssertionError, so the lambdas passed to await can call
        // this without declaring it.
        try {
            return get(backend, "platform-wallet/v1.5/pt/braneria-currency-accounts/action/select-currencyacount-by-userId", token)
                    .getAsJsonObject().get("currentBalance").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads replay kid's record for its likeFlag and shareNum, wrapping IOException the same way
     * as wallet.
     */
    private JsonObject replay(long kid, String token) {
        try {
            return get(backend, "platform-live/v1.5/pt/live-replays/" + kid, token).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
