/*
 * Checks that a matchmaker can open a video date for an accepted order. acceptedOrder creates an
 * order with the third matchmaker, buys a card, marks the order accepted and opens the list.
 * startRoom fills in and submits the row's CreateRoomDialogFragment. On success the screen starts
 * MainActivity with an invite intent; delivered to a running MainActivity through newIntent, it
 * starts LiveCharActivity carrying an OpenLiveEntity. If the backend has already completed the
 * order, a toast refuses and the row shows the completed status.
 */
package com.braneria.ui.matchmaker;

import static com.braneria.ui.matchmaker.OrderScreens.inRow;
import static com.braneria.ui.matchmaker.OrderScreens.orders;
import static com.braneria.ui.matchmaker.OrderScreens.tap;
import static com.braneria.ui.matchmaker.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.model.entity.live.OpenLiveEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.main.fragment.dialog.CreateRoomDialogFragment;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The matchmaker opens an accepted order's video date (CreateRoomDialogFragment, get-open-token, LiveLauncher). */
@RunWith(RobolectricTestRunner.class)
public class OpenVideoDateTest {
    /**
     * A fresh Backend per test, set in setUp.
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

    /** An order of a new user with the third matchmaker, accepted, and the matchmaker's list showing it. */
    private MyOrderActivity acceptedOrder(String userPhone, String[] orderNo) throws Exception {
        // orderNo is a one-element array so the helper can hand back the order number along with
        // the screen; the user orders, then the matchmaker account takes over.
        Flows.signIn(backend, userPhone);
        orderNo[0] = Flows.order(backend, 30003, 30011);
        Flows.matchmaker(backend, 3);
        Flows.buyServiceCard(backend);
        // With a card bought, the order can be set straight to 1, accepted.
        Flows.setOrderStatus(backend, orderNo[0], 1);
        return orders(orderNo[0]);
    }

    /** Names the room in the dialog that the row's open button shows, and starts it. */
    private static void startRoom(MyOrderActivity screen, String orderNo) throws InterruptedException {
        // Waits for both the fragment and its view, because the fragment can be found by tag
        // before its view exists.
        tap(screen, orderNo, R.id.open_room);
        Flows.awaitMain(() -> room(screen) != null && room(screen).getView() != null);
        View dialog = room(screen).getView();
        ((EditText) dialog.findViewById(R.id.et_room_name)).setText("周末相亲");
        ((EditText) dialog.findViewById(R.id.et_tag)).setText("真诚");
        ((CheckBox) dialog.findViewById(R.id.cb_pay_agree)).setChecked(true);
        dialog.findViewById(R.id.tv_start_live).performClick();
    }

    private static CreateRoomDialogFragment room(MyOrderActivity screen) {
        // Found by a tag equal to the class name; null until the dialog has been shown.
        return (CreateRoomDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CreateRoomDialogFragment.class.getName());
    }

    @Test
    public void theNamedRoomOpensTheLiveRoomAsHost() throws Exception {
        String[] orderNo = new String[1];
        // Called before MainActivity is built, so the flags' first-run state is in place when it
        // is set up.
        UserPrefs.resetFirstNewbieFlags();
        MyOrderActivity screen = acceptedOrder("13977700061", orderNo);
        // A running main screen, built before the room starts, that will receive the invite
        // intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        startRoom(screen, orderNo[0]);

        Intent invite = Flows.started(screen, MainActivity.class.getName());
        // Hands the invite to the running main screen, which then starts the live room.
        main.newIntent(invite);
        OpenLiveEntity live = Flows.started(main.get(), LiveCharActivity.class.getName()).getParcelableExtra("open_live_extra");
        // 3 is the role the matchmaker gets as host; the joining user in the detail page test gets
        // 1.
        assertEquals(3, live.getTokenRole());
        assertEquals("周末相亲", live.getRoomName());
        assertEquals(orderNo[0], live.getOrderNo());
    }

    @Test
    public void anOrderNoLongerToCompleteDoesNotOpen() throws Exception {
        String[] orderNo = new String[1];
        MyOrderActivity screen = acceptedOrder("13977700062", orderNo);
        // Completed from another device while this list still offers to open it.
        Flows.setOrderStatus(backend, orderNo[0], 2);

        startRoom(screen, orderNo[0]);

        assertTrue(Flows.toast("订单不是待完成状态，无法开启视频相亲"));
        // After the refusal the row shows the backend's completed status.
        assertTrue(Flows.awaitMain(() -> "已完成".equals(text(screen, orderNo[0], R.id.status))));
    }
}
