/*
 * Drives the real main screen against a backend started for the test. A signed-in user's app must
 * first log in on the live socket, and then a second device places a protected phone call to that
 * user through the HTTP API. Once the call card's text shows, the test sets a star rating on the
 * last rating bar and waits for the progress dialog to close. It then posts a second rating for
 * the same call id straight to the API and expects the backend to answer with a refusal code
 * instead of success.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.backend.LiveEndpoints;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.valdaren.netty.client.Netty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** After a matchmaker's protected phone call, the user called rates it on the card the app shows. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallRatingTest {
    private static final String RATE = "braneria-user/v1.4/pt/call-evaluate-infos/action/create-card";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Netty.stop() ends any socket session left from an earlier test, so the later wait on
        // Netty::isNettyLogin only passes on this test's own login.
        Netty.stop();
    }

    @After
    public void tearDown() {
        Netty.stop();
        LiveTests.reset();
    }

    @Test
    public void theUserCalledRatesTheCallOnce() throws Exception {
        AuthInfoEntity me = LiveTests.signIn(backend, "13900000271");
        MainActivity main = LiveTests.main().get();
        awaitMain(Netty::isNettyLogin);
        try (LiveDevice matchmaker = new LiveDevice(backend, "13800000111")) {
            matchmaker.get("braneria-user/v1.4/pt/phone-protection/action/call?toUserId=" + me.getUserId());
            awaitMain(() -> texts(main).stream().anyMatch(t -> t.contains("红娘李姐给您打过电话")));
            assertTrue(texts(main).stream().anyMatch(t -> t.contains("红娘李姐给您打过电话")));

            MaterialRatingBar stars = LiveTests.last(main, R.id.mrb);
            // Setting the rating is what makes the app send its rating, so the progress-dialog
            // wait below lets that request finish before the repeat is posted.
            stars.setRating(4f);
            // The rating is kept: the same call can't be rated again.
            JsonObject again = new JsonObject();
            again.addProperty("callId", LiveEndpoints.lastCallId());
            again.addProperty("isAnonymous", 0);
            again.addProperty("starNum", 5);
            awaitMain(() -> !main.getProgressDialog().isShowing());
            // LiveEndpoints.lastCallId() gives the id of the call just placed; the repeat carries
            // 5 stars where the app sent 4, and the answer's code must be 1114, not 200.
            assertEquals(1114, LiveTests.appPost(backend, RATE, again).get("code").getAsInt());
        }
    }
}
