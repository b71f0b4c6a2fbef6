/*
 * Drives a signed-in user through rating the matchmaker of a completed order, and checks that the
 * rating can be saved only once. The test seeds an order on a fresh backend and sets its status to
 * 1 and then 2. It opens the order list through OrderScreens, taps the row's button, and builds
 * ServiceEvaluationActivity from the intent that tap started. rate fills in the same rating and
 * text each time. A second screen built from that same intent is refused with a toast and stays
 * open.
 */
package com.braneria.ui.matchmaker;

import static com.braneria.ui.matchmaker.OrderScreens.inRow;
import static com.braneria.ui.matchmaker.OrderScreens.orders;
import static com.braneria.ui.matchmaker.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user rates a completed order's matchmaker (ServiceEvaluationActivity, save-comment). */
@RunWith(RobolectricTestRunner.class)
public class ServiceEvaluationActivityTest {
    @After
    public void tearDown() {
        // Clears the token and every Hawk entry, so the next test starts signed out with nothing
        // cached.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aCompletedOrderIsRatedOnce() throws Exception {
        Backend backend = Backend.start();
        Flows.signIn(backend, "13977700071");
        String orderNo = Flows.order(backend, 30004, 30011);
        Flows.matchmaker(backend, 4);
        Flows.buyServiceCard(backend);
        Flows.setOrderStatus(backend, orderNo, 1);
        Flows.setOrderStatus(backend, orderNo, 2);
        Flows.signIn(backend, "13977700071");
        MyOrderActivity list = orders(orderNo);
        // The row's open_room button must read 去评价 (go rate) once the order has reached the status
        // set above.
        assertEquals("去评价", ((TextView) inRow(list, orderNo, R.id.open_room)).getText().toString());

        tap(list, orderNo, R.id.open_room);
        // The test keeps this intent and uses it twice below, so both rating screens get the same
        // order extras.
        Intent rate = Flows.started(list, ServiceEvaluationActivity.class.getName());
        ServiceEvaluationActivity screen = rate(rate);
        assertEquals("红娘吴老师", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        Flows.click(screen, R.id.suer);
        // A saved rating is judged by the screen finishing, which the test polls for instead of
        // checking right after the click.
        assertTrue(Flows.awaitMain(screen::isFinishing));

        // A second submit for the same order must be refused: the toast says the order can't be
        // rated, and the screen does not finish.
        ServiceEvaluationActivity again = rate(rate);
        Flows.click(again, R.id.suer);
        assertTrue(Flows.toast("该订单不能评价"));
        assertFalse(again.isFinishing());
    }

    /**
     * Builds the screen and sets a rating of 4 and a fixed comment before returning it, so every
     * submit carries identical content.
     */
    private static ServiceEvaluationActivity rate(Intent intent) {
        ServiceEvaluationActivity screen = Robolectric.buildActivity(ServiceEvaluationActivity.class, intent).setup().get();
        ((RatingBar) screen.findViewById(R.id.level)).setRating(4);
        ((EditText) screen.findViewById(R.id.content)).setText("很用心，介绍的对象很合适");
        return screen;
    }
}
