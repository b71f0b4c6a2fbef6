/*
 * Runs the room screen as the host against a local backend, while LiveDevice phones act as guests
 * or as the host. Each control is checked by what reaches the other side: a socket push on a
 * device, a field of the room state from query-room-activity, a toast, or a timer message seen by
 * a chat-room observer. The first test walks one room through invite, mics, timer, whisper,
 * holding-hands result and taking a guest off, in that order, and each step relies on the state
 * the one before left. The second opens a room from the room list through the React Native router,
 * then uses the super admin's warning and ban.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.started;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.rtc.AliRtcEngine;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.ui.home.live_more.LiveMoreActivity;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's controls in the room (invite, whisper, holding hands, off the mic) and the super admin's. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostControlsTest {
    private Backend backend;
    /** The timer changes (timerType) that the host's app sends to the others in the room, through its chat room. */
    private final List<Integer> timerTypes = new CopyOnWriteArrayList<>();
    /**
     * Only messages whose attachment text contains timerType are parsed, and their timerType
     * values are appended in arrival order.
     */
    private final Observer<List<ChatRoomMessage>> timerMessages = messages -> messages.stream()
            .filter(m -> m.getAttachStr() != null && m.getAttachStr().contains("timerType"))
            .forEach(m -> timerTypes.add(JsonParser.parseString(m.getAttachStr()).getAsJsonObject().get("timerType").getAsInt()));

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // The observer is unregistered so that messages arriving after this test do not keep
        // adding to its list.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(timerMessages, false);
        LiveTests.reset();
    }

    /**
     * Reads the room state through a device's own session; the tests use it to check server-side
     * fields such as isPillow and maleUserId.
     */
    private static JsonObject activity(LiveDevice phone, long activityId) throws Exception {
        return phone.get(LiveDevice.ACTIVITY + "query-room-activity?activityId=" + activityId)
                .getAsJsonObject("data").getAsJsonObject("liveShowActivityInfo");
    }

    @Test
    public void theHostInvitesWhispersSendsTheResultAndTakesAGuestOff() throws Exception {
        LiveTests.signIn(backend, "13800000116");
        MainActivity main = LiveTests.main().get();
        LiveCharActivity room = opened(main, LiveCharActivity.class);
        // For this account the room opens once the main screen starts, titled with 80 and then the
        // activity id 1006.
        awaitMain(() -> texts(room).contains("视频相亲屋号 801006"));
        try (LiveDevice man = new LiveDevice(backend, "13800000126");
             LiveDevice woman = new LiveDevice(backend, "13800000136")) {
            // The host asks the man to join: his phone gets the invite.
            click(room, R.id.tv_ask_wan_join_live);
            assertNotNull(man.awaitPush(CustomMsgTypeEnum.ON.getType()));

            // Both guests are on their mics, their streams up: the three are online.
            man.get(LiveDevice.ACTIVITY + "to-mic-room?isReconnect=0&activityId=1006");
            woman.get(LiveDevice.ACTIVITY + "to-mic-room?isReconnect=0&activityId=1006");
            AliRtcEngine engine = AliRtcEngine.getInstance(room, null);
            engine.remoteJoin(String.valueOf(man.userId), "1");
            // The man joins with "1" and the woman with "2"; the wait below needs both cards,
            // test_left and test_right.
            engine.remoteJoin(String.valueOf(woman.userId), "2");
            // Both streams are shown, each with its guest's card over it.
            awaitMain(() -> room.findViewById(R.id.test_left) != null && room.findViewById(R.id.test_right) != null);

            // The timer runs once the three are online; the host pauses and starts it and resets it
            // (once confirmed): each reaches the room.
            awaitMain(() -> "暂停".equals(((Button) room.findViewById(R.id.btn_start_and_stop_timer)).getText().toString()));
            // The observer is registered only after the button reads the pause label, that is
            // after the timer has started, so the message of that automatic start is not collected
            // and the list holds only the host's three changes.
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(timerMessages, true);
            assertTrue(room.findViewById(R.id.btn_start_and_stop_timer).isEnabled());
            click(room, R.id.btn_start_and_stop_timer);
            // One click flips the label to start, which shows that the pause took effect locally.
            assertEquals("开始", ((Button) room.findViewById(R.id.btn_start_and_stop_timer)).getText().toString());
            click(room, R.id.btn_start_and_stop_timer);
            click(room, R.id.btn_reset_timer);
            click(room, R.id.tv_confirm);
            // Pause, start and the confirmed reset must reach the chat room as timerType 2, 1 and
            // 3, in that order.
            assertEquals(Arrays.asList(2, 1, 3), timerTypes);

            // A whisper to the man's side: the woman's phone is told to stop hearing it.
            click(room, R.id.btn_whisper_left);
            assertNotNull(woman.awaitPush(CustomMsgTypeEnum.PILLOW_TALK_BEGIN.getType()));
            awaitMain(() -> texts(room).contains("启动了悄悄话功能"));
            // The server's room state must now have isPillow set to 1.
            assertEquals(1, activity(man, 1006).get("isPillow").getAsInt());

            // The holding-hands result goes to the room once.
            click(room, R.id.btn_holding_hands_results);
            click(room, R.id.tv_confirm);
            click(room, R.id.tv_burst_light);
            awaitMain(() -> "牵手结果发送成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("牵手结果发送成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(man.awaitPush(CustomMsgTypeEnum.HOLD_HANDS_SUCCESS.getType()));
            // After the result is sent, the button is disabled, so the result cannot go out a
            // second time.
            assertFalse(room.findViewById(R.id.btn_holding_hands_results).isEnabled());

            // The host takes the man off his mic: his phone is told to leave.
            View left = room.findViewById(R.id.test_left);
            LiveTests.press(left.findViewById(R.id.btn_off_mic));
            LiveTests.press(left.findViewById(R.id.btn_off_mic_ok));
            assertNotNull(man.awaitPush(CustomMsgTypeEnum.ROLE_DOWN_ROOM.getType()));
            // The room state read through the woman's session must show maleUserId as 0 once the
            // man is taken off.
            assertEquals(0, activity(woman, 1006).get("maleUserId").getAsLong());
        }
    }

    @Test
    public void aSuperAdminWarnsTheRoomAndClosesIt() throws Exception {
        LiveTests.signIn(backend, "13800000100");
        ActivityController<MainActivity> main = LiveTests.main();
        ReactApplicationContext js = new ReactApplicationContext(main.get());
        js.onHostResume(main.get());
        // A ReactApplicationContext resumed on the main activity lets NativeRouterModule.push open
        // the native room list as a JS screen would; the promise's callbacks are null since its
        // result is not checked.
        new NativeRouterModule(js).push("c2", JavaOnlyMap.of("componentName", "RoomListScreen", "componentId", "c2"), new PromiseImpl(null, null));
        LiveMoreActivity list = opened(main.get(), LiveMoreActivity.class);
        RecyclerView rooms = list.findViewById(R.id.rv_live_more);
        awaitMain(() -> texts(LiveTests.laidOut(rooms)).contains("红娘王姐"));
        // Presses the image of each row showing that host's name to enter the room; the list is
        // laid out before the rows are read.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (LiveTests.texts(rooms.getChildAt(i)).contains("红娘王姐")) {
                LiveTests.press(rooms.getChildAt(i).findViewById(R.id.iv_image));
            }
        }
        // The press starts MainActivity; handing that intent to the controller with newIntent lets
        // the main screen open the room.
        main.newIntent(started(list, MainActivity.class));
        LiveCharActivity room = opened(main.get(), LiveCharActivity.class);

        try (LiveDevice host = new LiveDevice(backend, "13800000118")) {
            // A warning picked from the list reaches the room as a banner.
            click(room, R.id.fl_super_tube_tip);
            awaitMain(() -> !LiveTests.shown(room.getWindow().getDecorView(), R.id.recycler_view).isEmpty());
            // The warning list is the last visible RecyclerView, and its first item is the one
            // sent.
            RecyclerView warnings = LiveTests.laidOut(LiveTests.last(room, R.id.recycler_view));
            LiveTests.press(warnings.getChildAt(0));
            awaitMain(() -> "发送警告成功！".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject warning = host.awaitPush(CustomMsgTypeEnum.SUPER_TUBE_REMIND.getType());
            // The host's device receives the chosen warning text in msg.
            assertEquals("请嘉宾注意言行文明", warning.get("msg").getAsString());

            // The ban closes the room for everyone in it.
            click(room, R.id.fl_super_tube_banned);
            click(room, R.id.tv_confirm);
            assertNotNull(host.awaitPush(CustomMsgTypeEnum.SUPER_CLOSE.getType()));
            JsonObject homeRooms = host.get("platform-live/1.5/pt/live-show-rooms/action/home-room?pageNo=1&pageSize=20");
            // After the ban, the room's name must be absent from the home room list fetched by the
            // host's device.
            assertFalse(homeRooms.toString().contains("真心相待"));
        }
    }
}
