/*
 * Drives the replay pay wall's VIP purchase screen in Robolectric against a backend started for
 * each test. Each test signs a user in, opens the screen for a merchant, pays or fails to pay, and
 * then reads the merchant's VIP record through FIND_VIP. open registers a plain activity as the
 * screen's caller and returns only after the three plans and the user's VIP tag are shown.
 * tearDown clears the token and Hawk so no session carries into the next test.
 */
package com.braneria.ui.player.playerpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.activity.ActivityStack;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Buying a replay VIP plan of a merchant (PlayerPayActivity, route need_login). */
@RunWith(RobolectricTestRunner.class)
public class PlayerPayActivityTest {
    /**
     * Route prefix that the tests end with a merchant id to read the signed-in user's VIP record
     * for that merchant; the tests take a JSON null answer as no VIP.
     */
    private static final String FIND_VIP = "platform-live/v1.5/pt/video-orders/action/find-videoVIP?merchantId=";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // The session lives in both the token cache and Hawk, so both are cleared.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    /** Opens the VIP screen as the replay's pay wall does, for merchantId, once the plans and the user's VIP state are shown. */
    public static PlayerPayActivity open(long merchantId) throws Exception {
        Activity replay = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts the caller on ActivityStack before start runs from it, as a replay screen would be.
        ActivityStack.getInstance().push(replay);
        PlayerPayActivity.start(replay, merchantId, "幸福婚恋", 12L);
        // Builds the screen from what Flows.started gives for the caller and the screen's class
        // name, so it gets the merchant, name and id passed to start.
        PlayerPayActivity screen = Robolectric.buildActivity(PlayerPayActivity.class,
                Flows.started(replay, PlayerPayActivity.class.getName())).setup().get();
        RecyclerView plans = screen.findViewById(com.faceunity.R.id.recyclerView);
        TextView userTag = screen.findViewById(R.id.user_tag);
        // Plans and VIP state load off the main thread; waiting for all three rows and a non-empty
        // tag means both have arrived before any test reads them.
        assertTrue(Flows.awaitMain(() -> plans.getAdapter().getItemCount() == 3 && userTag.length() > 0));
        return screen;
    }

    @Test
    public void aPaidPlanMakesTheUserTheMerchantsVip() throws Exception {
        Flows.signIn(backend, "13977700011");
        PlayerPayActivity screen = open(7);
        // A freshly signed-in user starts as no VIP of this merchant.
        assertEquals(screen.getString(R.string.not_vip), ((TextView) screen.findViewById(R.id.user_tag)).getText().toString());
        RecyclerView plans = screen.findViewById(com.faceunity.R.id.recyclerView);
        List<String> periods = new ArrayList<>();
        // Each row's originalPrice view holds the plan's period rather than a price, and the rows
        // come in the order 1, 3 and 12 months.
        for (int i = 0; i < 3; i++) periods.add(((TextView) Flows.row(plans, i).findViewById(R.id.originalPrice)).getText().toString());
        assertEquals(List.of("1个月", "3个月", "12个月"), periods);

        // Readies the next PayTask payment to succeed; without this call, as in the unpaid test,
        // the payment ends cancelled.
        PayTask.payNext();
        // suer confirms the selected plan, which is the first one going by the end date checked
        // below, and fl_ali_pay then pays with Alipay.
        Flows.click(screen, R.id.suer);
        Flows.click(screen, R.id.fl_ali_pay);

        assertTrue(Flows.toast("支付成功"));
        assertTrue(screen.isFinishing());
        JsonElement vip = Flows.get(backend, FIND_VIP + 7);
        // The first plan, a month's VIP.
        assertEquals(LocalDate.now().plusMonths(1).toString(), vip.getAsJsonObject().get("endTime").getAsString());
        // VIP is kept per merchant: paying for merchant 7 grants nothing for merchant 8.
        assertTrue(Flows.get(backend, FIND_VIP + 8).isJsonNull());
    }

    @Test
    public void anUnpaidPlanLeavesTheScreenOpenAndNoVip() throws Exception {
        Flows.signIn(backend, "13977700012");
        PlayerPayActivity screen = open(9);

        Flows.click(screen, R.id.suer);
        Flows.click(screen, R.id.fl_ali_pay);

        assertTrue(Flows.toast("用户中途取消"));
        // After the cancelled payment the screen stays open, and merchant 9 gets no VIP record.
        assertFalse(screen.isFinishing());
        assertTrue(Flows.get(backend, FIND_VIP + 9).isJsonNull());
    }
}
