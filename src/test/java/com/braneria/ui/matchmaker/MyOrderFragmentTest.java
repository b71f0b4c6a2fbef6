/*
 * Exercises the matchmaker's order list. Each test signs a user in, creates an order with
 * Flows.order, switches to a matchmaker account and opens MyOrderActivity on that order. Row
 * buttons are pressed through OrderScreens.confirm, and results are checked both on the row's
 * status text and through status(), which reads orderStatus from the backend. The cases are
 * accepting with a service card bought through a PayTask that first cancels and then succeeds,
 * completing and cancelling orders, and refusing an action on an order the backend changed
 * meanwhile.
 */
package com.braneria.ui.matchmaker;

import static com.braneria.ui.matchmaker.OrderScreens.confirm;
import static com.braneria.ui.matchmaker.OrderScreens.orders;
import static com.braneria.ui.matchmaker.OrderScreens.position;
import static com.braneria.ui.matchmaker.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A matchmaker's orders (MyOrderActivity, MyOrderFragment): accept with a paid service card, complete, cancel, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest {
    /**
     * Takes an order number appended to it; the answer holds vipOrderVO with its orderStatus.
     */
    private static final String DETAIL = "platform-wallet/v1.5/pt/blind-date-orders/action/get-blind-date-order-detail?orderNo=";
    /**
     * Answers with the signed-in account's usable service card count as a bare number.
     */
    private static final String CARDS = "platform-wallet/v1.3/pt/braneria-service-card-infos/action/get-usable-service-card-number";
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

    /**
     * Reads orderStatus from the backend as whichever account is signed in. The codes these tests
     * rely on are 5 after a cancelled payment, 1 once accepted, 2 completed and 3 cancelled.
     */
    private int status(String orderNo) throws Exception {
        return Flows.get(backend, DETAIL + orderNo).getAsJsonObject().getAsJsonObject("vipOrderVO").get("orderStatus").getAsInt();
    }

    @Test
    public void acceptingTakesAServiceCardThatIsPaidFirst() throws Exception {
        Flows.signIn(backend, "13977700041");
        String orderNo = Flows.order(backend, 30001, 30011);
        Flows.matchmaker(backend, 1);
        MyOrderActivity screen = orders(orderNo);
        assertEquals("待接单", text(screen, orderNo, R.id.status));

        // No card: the refusal offers one, and an unpaid one leaves the order waiting.
        confirm(screen, orderNo, R.id.tv_status_ok);
        Flows.click(screen, R.id.btn_ok);
        Flows.click(screen, R.id.fl_ali_pay);
        assertTrue(Flows.toast("用户中途取消"));
        assertEquals(5, status(orderNo));

        // Lets the next PayTask succeed, so the same three steps now buy the card.
        PayTask.payNext();
        confirm(screen, orderNo, R.id.tv_status_ok);
        Flows.click(screen, R.id.btn_ok);
        Flows.click(screen, R.id.fl_ali_pay);
        assertTrue(Flows.toast("支付成功"));
        // Accepts again, now that a card exists.
        confirm(screen, orderNo, R.id.tv_status_ok);

        assertTrue(Flows.awaitMain(() -> "待完成".equals(text(screen, orderNo, R.id.status))));
        assertEquals(1, status(orderNo));
        // Accepting used up the one card bought.
        assertEquals(0, Flows.get(backend, CARDS).getAsInt());
    }

    @Test
    public void completedAndCancelledOrdersLeaveTheList() throws Exception {
        Flows.signIn(backend, "13977700042");
        String done = Flows.order(backend, 30001, 30012);
        String dropped = Flows.order(backend, 30001, 30012);
        Flows.matchmaker(backend, 1);
        // A card bought up front means no payment step; setOrderStatus puts done straight to 1,
        // accepted.
        Flows.buyServiceCard(backend);
        Flows.setOrderStatus(backend, done, 1);
        MyOrderActivity screen = orders(dropped);

        // On an accepted row the ok button completes the order; on a waiting row the cancel button
        // cancels it.
        confirm(screen, done, R.id.tv_status_ok);
        assertTrue(Flows.awaitMain(() -> "已完成".equals(text(screen, done, R.id.status))));
        confirm(screen, dropped, R.id.tv_status_channe);
        assertTrue(Flows.awaitMain(() -> "已取消".equals(text(screen, dropped, R.id.status))));
        // A second ok on the completed row removes it; position is negative once the row is gone
        // from the list.
        confirm(screen, done, R.id.tv_status_ok);
        assertTrue(Flows.awaitMain(() -> position(screen, done) < 0));

        assertEquals(3, status(dropped));
        // Signs in as the user again, so the card count and status below are read for that
        // account.
        Flows.signIn(backend, "13977700042");
        // The cancelled order's card goes back to the user; the completed order stays on the user's list.
        assertEquals(1, Flows.get(backend, CARDS).getAsInt());
        // 2 is the completed code shown on the row before it left the list.
        assertEquals(2, status(done));
    }

    @Test
    public void anOrderThatChangedMeanwhileIsRefused() throws Exception {
        Flows.signIn(backend, "13977700043");
        String orderNo = Flows.order(backend, 30001, 30013);
        Flows.matchmaker(backend, 1);
        MyOrderActivity screen = orders(orderNo);
        // Cancelled from another device while this list still offers to accept it.
        Flows.setOrderStatus(backend, orderNo, 3);

        confirm(screen, orderNo, R.id.tv_status_ok);

        assertTrue(Flows.shows(screen, "订单状态已变更，无法进行该操作"));
        // The refused action leaves the row's status text unchanged.
        assertEquals("待接单", text(screen, orderNo, R.id.status));
        assertEquals(3, status(orderNo));
    }
}
