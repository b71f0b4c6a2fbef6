package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alivc.rtc.AliRtcEngine;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Being in a live blind-date room, as its host, with a guest joining from another phone. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        LiveTests.reset();
    }

    @Test
    public void theHostGoesBackIntoTheRoomAndSeesTheGuestWhoTakesTheMic() throws Exception {
        // The host of room 1002 (红娘张姐) opens the app while the room is open.
        LiveTests.signIn(backend, "13800000112");
        MainActivity main = LiveTests.main().get();
        LiveCharActivity room = opened(main, LiveCharActivity.class);
        awaitMain(() -> texts(room).contains("视频相亲屋号 801002"));
        assertTrue(texts(room).toString(), texts(room).contains("缘来是你"));
        assertTrue(texts(room).toString(), texts(room).contains("视频相亲屋号 801002"));

        try (LiveDevice man = new LiveDevice(backend, "13800000122")) {
            JsonObject onMic = man.get(LiveDevice.ACTIVITY + "to-mic-room?activityId=1002&isReconnect=0");
            assertEquals(200, onMic.get("code").getAsInt());
            // The guest's phone joins the room's channel and publishes as the male guest (role 1).
            AliRtcEngine.getInstance(room, null).remoteJoin(String.valueOf(man.userId), "1");
            awaitMain(() -> texts(room).contains("小林"));
            assertTrue(texts(room).toString(), texts(room).contains("小林"));
            JsonObject state = man.get(LiveDevice.ACTIVITY + "query-room-activity?activityId=1002");
            assertEquals(man.userId, state.getAsJsonObject("data").getAsJsonObject("liveShowActivityInfo")
                    .get("maleUserId").getAsLong());

            // The host closes the room; the guest's phone is told it has ended.
            room.onBackPressed();
            click(room, R.id.tv_confirm);
            awaitMain(room::isFinishing);
            assertTrue(room.isFinishing());
            assertNotNull(man.awaitPush(CustomMsgTypeEnum.CLOSE_ROOM.getType()));
            assertEquals(1120, man.get(LiveDevice.ACTIVITY + "to-mic-room?activityId=1002&isReconnect=1").get("code").getAsInt());
        }
    }
}
