/*
 * Checks that a user holding a service card can order a matchmaker for a date with another user.
 * It also checks that the order records the picked matchmaker, the other user and the phone typed
 * in. MatchMakerRequirementActivity.start runs on a plain activity, and the test builds the screen
 * from the intent that start launched. The screen hosts a pick fragment and a phone fragment,
 * which page finds by type. Picking row 4 and confirming the service-card popup leads on to the
 * phone page; its submit opens MyOrderActivity and finishes the screen. The test then reads the
 * order list and the order detail back from the backend.
 */
package com.braneria.ui.matchmakerrequirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.matchmaker.MyOrderActivity;
import com.braneria.ui.matchmakerrequirement.selectmacthmaker.FmMMSelect;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ordering a matchmaker for a date with someone (MatchMakerRequirementActivity: pick, then the phone). */
@RunWith(RobolectricTestRunner.class)
public class MatchMakerRequirementActivityTest {
    @After
    public void tearDown() {
        // Clears the token and every Hawk entry, so the next test starts signed out with nothing
        // cached.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aServiceCardOrdersThePickedMatchmaker() throws Exception {
        Backend backend = Backend.start();
        Flows.signIn(backend, "13977700081");
        Flows.buyServiceCard(backend);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // 30013 is the other user of the date; the assertions below expect it back as
        // oppositeUserVO.
        MatchMakerRequirementActivity.start(profile, 30013);
        MatchMakerRequirementActivity screen = Robolectric.buildActivity(MatchMakerRequirementActivity.class,
                Flows.started(profile, MatchMakerRequirementActivity.class.getName())).setup().get();
        View pick = page(screen, FmMMSelect.class);
        RecyclerView matchmakers = pick.findViewById(com.faceunity.R.id.recyclerView);
        // The test waits for at least five matchmakers because it taps the row at position 4.
        assertTrue(Flows.awaitMain(() -> matchmakers.getAdapter().getItemCount() >= 5));

        Flows.row(matchmakers, 4).performClick();
        pick.findViewById(R.id.suer).performClick();
        // The popup must say that one service card will be used; its OK button places the order.
        assertTrue(Flows.shows(screen, "将使用1张服务卡，确定吗？"));
        Flows.click(screen, R.id.btn_ok);
        View phone = page(screen, FmMMPaySuccess.class);
        // The static currentOrderId must be filled in before the phone is submitted, so the test
        // polls for it.
        assertTrue(Flows.awaitMain(() -> !android.text.TextUtils.isEmpty(MatchMakerRequirementActivity.currentOrderId)));
        ((EditText) phone.findViewById(R.id.phone)).setText("13812349876");
        phone.findViewById(R.id.suer).performClick();

        // Submitting the phone opens the order list and closes the requirement screen.
        assertNotNull(Flows.started(screen, MyOrderActivity.class.getName()));
        assertTrue(screen.isFinishing());
        // Reads the first entry of the user's type 1 order list, which is expected to be the order
        // just placed.
        JsonObject order = Flows.get(backend, "platform-wallet/v1.5/pt/blind-date-orders/action/get-list-blind-date-order?pageNo=1&pageSize=10&type=1")
                .getAsJsonObject().getAsJsonArray("entities").get(0).getAsJsonObject();
        // The matchmaker picked at row 4 is expected to have id 30005.
        assertEquals(30005, order.getAsJsonObject("matchmakerUserVO").get("userId").getAsLong());
        assertEquals(30013, order.getAsJsonObject("oppositeUserVO").get("userId").getAsLong());
        // The detail is read after Flows.matchmaker(backend, 5) and must carry the phone typed on
        // the phone page.
        Flows.matchmaker(backend, 5);
        assertEquals("13812349876", Flows.get(backend, "platform-wallet/v1.5/pt/blind-date-orders/action/get-blind-date-order-detail?orderNo="
                + order.getAsJsonObject("vipOrderVO").get("orderNo").getAsString())
                .getAsJsonObject().getAsJsonObject("userVO").get("userPhone").getAsString());
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null if none is
     * attached; a null makes the caller's next findViewById throw.
     */
    private static View page(MatchMakerRequirementActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }
}
