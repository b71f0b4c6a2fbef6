/*
 * Robolectric test of the live room list for a super admin. The session is created first, then the
 * React Native router module pushes "RoomListScreen" from the main screen. The test follows the
 * started LiveMoreActivity, waits for its list to fill and taps the first room. That tap starts
 * MainActivity again, and the intent is fed back to the existing main controller, which then
 * starts LiveCharActivity. setUp starts a fresh backend, and tearDown's reset closes every screen
 * the helpers opened.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.started;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.ui.home.live_more.LiveMoreActivity;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The live room list the JS side opens ("RoomListScreen"), from which a super admin enters a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListTest {
    /**
     * A fresh server per test, so room data and sessions start the same each run.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // Closes opened screens, destroys the process-wide RTC engine and clears the token and
        // Hawk store, which a later test would otherwise inherit.
        LiveTests.reset();
    }

    @Test
    public void aSuperAdminPicksARoomFromTheListAndEntersIt() throws Exception {
        LiveTests.signIn(backend, "13800000100");
        ActivityController<MainActivity> main = LiveTests.main();
        // A React context hosted on the main activity and resumed, so the router module has a
        // current activity to start screens from.
        ReactApplicationContext js = new ReactApplicationContext(main.get());
        js.onHostResume(main.get());
        // The promise has no callbacks, so only the started screen shows the push's result.
        new NativeRouterModule(js).push("c1", JavaOnlyMap.of("componentName", "RoomListScreen", "componentId", "c1"), new PromiseImpl(null, null));
        LiveMoreActivity list = opened(main.get(), LiveMoreActivity.class);
        // Each room shows its matchmaker; 红娘李姐's is first.
        RecyclerView rooms = list.findViewById(R.id.rv_live_more);
        // No frame lays the list out here, so laidOut measures it at 1080x1920 before each check;
        // the wait gives up silently after 8 s.
        awaitMain(() -> texts(LiveTests.laidOut(rooms)).contains("红娘李姐"));
        assertTrue(texts(rooms).toString(), texts(rooms).containsAll(java.util.Arrays.asList("红娘李姐", "等待中")));

        View first = rooms.getLayoutManager().findViewByPosition(0);
        LiveTests.press(first.findViewById(R.id.iv_image));
        // The press starts MainActivity, and delivering that intent through newIntent makes the
        // main screen start the room.
        main.newIntent(started(list, MainActivity.class));
        LiveCharActivity room = opened(main.get(), LiveCharActivity.class);
        assertTrue(texts(room).toString(), texts(room).contains("周末相亲夜"));
        // A super admin watches: the ban and warning controls, not a guest's.
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_super_tube_banned).getVisibility());
        // The guest's bottom bar stays gone for a super admin.
        assertEquals(View.GONE, room.findViewById(R.id.ll_bottom_live_user).getVisibility());
    }
}
