/*
 * Opens an order's detail page from the matchmaker's list and drives its three-row RecyclerView.
 * In the first test the matchmaker pays for a card on that page, accepts, and waits for the rows
 * to reload. Calling the user then fires an ACTION_DIAL intent with the number set on the backend.
 * In the second the matchmaker opens the room through get-open-token and the user signs back in.
 * The first row's button then joins: its invite intent to MainActivity makes it start
 * LiveCharActivity with the order and role 1.
 */
package com.braneria.ui.matchmaker;

import static com.braneria.ui.matchmaker.OrderScreens.inRow;
import static com.braneria.ui.matchmaker.OrderScreens.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.model.entity.live.OpenLiveEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.user.userinfo.CallPhoneDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An order's page (OrderDetailsActivity): the matchmaker pays, accepts and calls; the user joins the video date. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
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

    /** orderNo's page, opened from the order list. */
    private OrderDetailsActivity details(String orderNo) throws Exception {
        // Clicking the row only starts OrderDetailsActivity; that intent is built into a real
        // activity here. The helper returns after the adapter holds all 3 rows, so card()
        // positions 0 to 2 exist.
        MyOrderActivity list = orders(orderNo);
        Flows.row(OrderScreens.list(list), OrderScreens.position(list, orderNo)).performClick();
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class,
                Flows.started(list, OrderDetailsActivity.class.getName())).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertTrue(Flows.awaitMain(() -> rows.getAdapter().getItemCount() == 3));
        return screen;
    }

    /**
     * A view by id inside the detail list's row at position; row 0 holds the order card and row 1
     * the phone button.
     */
    private static View card(OrderDetailsActivity screen, int position, int id) {
        return Flows.row(screen.findViewById(R.id.recyclerView), position).findViewById(id);
    }

    @Test
    public void theMatchmakerPaysAcceptsAndCallsTheUsersPhone() throws Exception {
        Flows.signIn(backend, "13977700051");
        String orderNo = Flows.order(backend, 30002, 30011);
        // Sets the number that the phone button dials later.
        Flows.get(backend, "platform-wallet/v1.5/pt/blind-date-orders/action/set-order-phone?orderNo=" + orderNo
                + "&userPhone=13812345678");
        Flows.matchmaker(backend, 2);
        OrderDetailsActivity screen = details(orderNo);

        // The next Alipay payment succeeds.
        PayTask.payNext();
        // Accepting with no card: two btn_ok confirmations lead to the pay choice, and Alipay buys
        // the card.
        card(screen, 0, R.id.tv_status_finsh).performClick();
        Flows.click(screen, R.id.btn_ok);
        Flows.click(screen, R.id.btn_ok);
        Flows.click(screen, R.id.fl_ali_pay);
        assertTrue(Flows.toast("支付成功"));
        // Accepts again, now that a card exists.
        card(screen, 0, R.id.tv_status_finsh).performClick();
        Flows.click(screen, R.id.btn_ok);
        // The accepted order reloads its rows: the list is empty until they come back.
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Both conditions are awaited together, because the row count alone is already 3 before
        // the reload empties the list.
        assertTrue(Flows.awaitMain(() -> rows.getAdapter().getItemCount() == 3
                && "待完成".equals(((TextView) card(screen, 0, R.id.order_status)).getText().toString())));

        // Row 1's phone button shows CallPhoneDialog, which is found by its class-name tag.
        card(screen, 1, R.id.v_phone).performClick();
        Flows.awaitMain(() -> screen.getSupportFragmentManager().findFragmentByTag(CallPhoneDialog.class.getName()) != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CallPhoneDialog.class.getName()))
                .getView().findViewById(R.id.btn_confirm).performClick();
        // Takes the started intent whose action is dial, rather than just the next one started.
        Intent dial = Flows.started(screen, next -> Intent.ACTION_DIAL.equals(next.getAction()));
        assertEquals("tel:13812345678", dial.getDataString());
    }

    @Test
    public void theUserJoinsTheOpenVideoDate() throws Exception {
        Flows.signIn(backend, "13977700052");
        String orderNo = Flows.order(backend, 30002, 30012);
        Flows.matchmaker(backend, 2);
        Flows.buyServiceCard(backend);
        // 1 marks the order accepted before the room is opened.
        Flows.setOrderStatus(backend, orderNo, 1);
        JsonObject open = new JsonObject();
        open.addProperty("orderNo", orderNo);
        open.addProperty("roomName", "周六相亲");
        open.addProperty("roomTag", "真诚");
        // Opens the room as the matchmaker directly on the backend; the user then signs in again
        // to view the order.
        Flows.post(backend, "platform-live/v1.5/pt/live-show-activitys/action/get-open-token", open);
        Flows.signIn(backend, "13977700052");
        UserPrefs.resetFirstNewbieFlags();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OrderDetailsActivity screen = details(orderNo);
        // With the room open, the user's order card offers to join.
        assertEquals("立即加入", ((TextView) card(screen, 0, R.id.tv_status_finsh)).getText().toString());

        card(screen, 0, R.id.tv_status_finsh).performClick();

        Intent invite = Flows.started(screen, MainActivity.class.getName());
        assertEquals("action_invite_live", invite.getAction());
        main.newIntent(invite);
        OpenLiveEntity live = Flows.started(main.get(), LiveCharActivity.class.getName()).getParcelableExtra("open_live_extra");
        assertEquals(orderNo, live.getOrderNo());
        // 1 is the joining role, as against 3 for the host who opened the room.
        assertEquals(1, live.getTokenRole());
    }
}
