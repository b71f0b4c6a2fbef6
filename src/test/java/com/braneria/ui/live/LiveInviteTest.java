/*
 * Checks the invite dialog that a guest's app shows when a host invites them onto the mic. The
 * guest signs in and the app logs in on the live socket, then a host LiveDevice calls
 * invite-into-mic, and the dialog activity must open from the main screen. From the dialog the
 * tests agree and enter the room, press go without agreeing and then cancel, or agree after the
 * host has already left. Outcomes are read from toasts, the screens that open, and the room-state
 * and mic-token endpoints.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.started;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.live.activity.LiveCharCloseActivity;
import com.braneria.ui.live.liveinvite.LiveInviteDialogActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.valdaren.netty.client.Netty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The host's invite to go on the mic, as the invited guest's app shows and answers it. */
@RunWith(RobolectricTestRunner.class)
public class LiveInviteTest {
    private Backend backend;
    /**
     * Set by guest() and used by invited() and the tests to find and relaunch activities, so
     * guest() must run first in each test.
     */
    private ActivityController<MainActivity> main;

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

    /** The order's guest signs in on the app, which logs in on the live socket. */
    private AuthInfoEntity guest(String phone) throws Exception {
        AuthInfoEntity auth = LiveTests.signIn(backend, phone);
        main = LiveTests.main();
        // The invite push only reaches an app logged in on the socket, so the wait comes before
        // any invite is sent.
        awaitMain(Netty::isNettyLogin);
        return auth;
    }

    private LiveInviteDialogActivity invited(LiveDevice host, long activityId) throws Exception {
        JsonObject invite = host.get(LiveDevice.ACTIVITY + "invite-into-mic?gender=1&activityId=" + activityId);
        // The whole response is the assertion message, so a refused invite shows the backend's
        // answer.
        assertEquals(invite.toString(), 200, invite.get("code").getAsInt());
        return opened(main.get(), LiveInviteDialogActivity.class);
    }

    @Test
    public void theInvitedGuestAgreesAndTakesTheMic() throws Exception {
        AuthInfoEntity me = guest("13800000123");
        try (LiveDevice host = new LiveDevice(backend, "13800000113")) {
            LiveInviteDialogActivity dialog = invited(host, 1003);
            assertTrue(texts(dialog).toString(), texts(dialog).contains("红娘陈姐"));

            click(dialog, R.id.cb_agree);
            click(dialog, R.id.iv_go_see);
            // Going to the room starts MainActivity; passing that intent through newIntent lets
            // the main screen open the room.
            main.newIntent(started(dialog, MainActivity.class));
            LiveCharActivity room = opened(main.get(), LiveCharActivity.class);
            awaitMain(() -> texts(room).contains("心动时刻"));
            assertTrue(texts(room).toString(), texts(room).contains("心动时刻"));
            // The host's phone is told, and the room has the guest on the man's mic.
            assertNotNull(host.awaitPush(CustomMsgTypeEnum.SUCCESS_ON_ROOM.getType()));
            JsonObject state = host.get(LiveDevice.ACTIVITY + "query-room-activity?activityId=1003");
            // The host's query must list the guest's own user id as maleUserId.
            assertEquals(me.getUserId(), state.getAsJsonObject("data").getAsJsonObject("liveShowActivityInfo")
                    .get("maleUserId").getAsLong());
        }
    }

    @Test
    public void theInviteNeedsTheRulesAgreedAndCanBeDeclined() throws Exception {
        guest("13800000124");
        try (LiveDevice host = new LiveDevice(backend, "13800000114")) {
            LiveInviteDialogActivity dialog = invited(host, 1004);
            click(dialog, R.id.iv_go_see);
            // Pressing go without checking cb_agree only shows this toast and leaves the dialog
            // open.
            assertEquals("请同意《星语嘉宾视频相亲规则》", ShadowToast.getTextOfLatestToast());

            click(dialog, R.id.iv_cancel);
            awaitMain(dialog::isFinishing);
            assertTrue(dialog.isFinishing());
            // The invite is gone: the host invites again to have the guest on.
            JsonObject token = LiveTests.appGet(backend, LiveDevice.ACTIVITY + "get-mic-token?activityId=1004");
            // appGet asks as the guest's app; the 403 shows that the declined invite no longer
            // grants a mic token for room 1004.
            assertEquals(403, token.get("code").getAsInt());
        }
    }

    @Test
    public void aRoomThatEndedBeforeTheGuestAgreedShowsItsSummary() throws Exception {
        guest("13800000125");
        try (LiveDevice host = new LiveDevice(backend, "13800000115")) {
            LiveInviteDialogActivity dialog = invited(host, 1005);
            // The host leaves before the guest agrees, so the room has already ended when go is
            // pressed.
            host.get(LiveDevice.ACTIVITY + "user-exit-room?activityId=1005");

            click(dialog, R.id.cb_agree);
            click(dialog, R.id.iv_go_see);
            // Waits for any toast to appear, then requires the room-ended message.
            awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("视频相亲已结束", ShadowToast.getTextOfLatestToast());
            main.newIntent(started(dialog, MainActivity.class));
            LiveCharCloseActivity summary = opened(main.get(), LiveCharCloseActivity.class);
            assertNotNull(summary);
            // The dialog still starts MainActivity, which opens the close summary, and the summary
            // must show the host's name.
            assertTrue(texts(summary).toString(), texts(summary).contains("红娘周姐"));
        }
    }
}
