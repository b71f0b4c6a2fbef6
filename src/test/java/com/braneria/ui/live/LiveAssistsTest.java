/*
 * Tests a live room's assist seat: MainActivity receives a family-link intent from openLink and
 * either opens LiveCharActivity or refuses with a toast. A LiveDevice signed in as a second
 * account plays the room host or a rival who takes the seat first, reading room data and pushes
 * from the backend, and try-with-resources closes it. Netty is stopped before and after each test,
 * and LiveTests.reset runs after each one.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.model.entity.live.AssistsJoinLiveEntity;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.live.activity.LiveCharActivity;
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

/** A guest's friend or family opens the shared seat link, takes the assist seat and asks to speak. */
@RunWith(RobolectricTestRunner.class)
public class LiveAssistsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Stops any socket left over from an earlier test, so this test's room connection starts
        // fresh.
        Netty.stop();
    }

    @After
    public void tearDown() {
        Netty.stop();
        LiveTests.reset();
    }

    /** The app opened from the seat link the guest shared (the woman's first assist seat is 6). */
    private static ActivityController<MainActivity> openLink(int seat) {
        // The link is delivered through newIntent to a MainActivity that is already running, for
        // activity 1007 and the given seat.
        ActivityController<MainActivity> main = LiveTests.main();
        AssistsJoinLiveEntity link = new AssistsJoinLiveEntity();
        link.setAction("family");
        link.setActivityId(1007);
        link.setSeat(seat);
        link.setAnchorName("红娘郑姐");
        // The entity travels under "family_to_live" with the action "ACTION_TO_FAMILY_LIVE".
        main.newIntent(new Intent(main.get(), MainActivity.class).setAction("ACTION_TO_FAMILY_LIVE")
                .putExtra("family_to_live", link));
        return main;
    }

    @Test
    public void aFriendTakesTheAssistSeatAndAsksToSpeak() throws Exception {
        AuthInfoEntity me = LiveTests.signIn(backend, "13900000231");
        // The second account acts as the room's host and reads the room's state from the backend.
        try (LiveDevice host = new LiveDevice(backend, "13800000117")) {
            ActivityController<MainActivity> main = openLink(6);
            LiveCharActivity room = opened(main.get(), LiveCharActivity.class);
            // The room number shown, 801007, ends with activity id 1007.
            awaitMain(() -> texts(room).contains("视频相亲屋号 801007"));
            JsonObject seats = host.get(LiveDevice.ACTIVITY + "query-room-activity?activityId=1007").getAsJsonObject("data");
            // Seat 6 is the woman's first assist seat, so femaleFristHelpUserInfo holds the member
            // who opened the link.
            assertEquals(me.getUserId(), seats.getAsJsonObject("femaleFristHelpUserInfo").get("userId").getAsLong());

            // Applying needs two clicks, the apply button and then the confirmation.
            click(room, R.id.btn_apply_help);
            click(room, R.id.tv_confirm);
            JsonObject apply = host.awaitPush(CustomMsgTypeEnum.HELP_APPLY.getType());
            assertNotNull(apply);
            // applyGender carries the seat number, 6.
            assertEquals(6, apply.get("applyGender").getAsInt());
        }
    }

    @Test
    public void aTakenAssistSeatIsRefused() throws Exception {
        LiveTests.signIn(backend, "13900000232");
        try (LiveDevice other = new LiveDevice(backend, "13900000233")) {
            // The other device takes seat 7 first with helpType=7, so the link for seat 7 below
            // finds it taken.
            other.get("platform-live/v1.4/pt/live-show-activitys/action/get-help-token?activityId=1007&helpType=7");
            ActivityController<MainActivity> main = openLink(7);
            awaitMain(() -> "该助攻座位已有人".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("该助攻座位已有人", ShadowToast.getTextOfLatestToast());
            Intent next;
            // Drains every recorded start and requires that none of them is LiveCharActivity.
            while ((next = shadowOf(main.get()).getNextStartedActivity()) != null) {
                assertTrue(!LiveCharActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        }
    }
}
