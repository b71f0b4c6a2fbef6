/*
 * Checks PerfectGenderActivity against a local Backend in two cases. With a session, choosing
 * female and confirming stores user_info with the user's id and gender 2, plus a "yx_login_info"
 * login whose account is the user id, and the screen finishes. Without a session, confirm disables
 * the button at once, the refusal enables it again, the screen stays open and nothing is stored.
 * tearDown clears the token and Hawk so the two tests do not share a session.
 */
package com.braneria.ui.user.login.perfect_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.UserEntity;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gender step of the profile: PerfectGenderActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PerfectGenderActivityTest {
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

    @Test
    public void theChosenGenderIsSavedAndTheUserSignedInToIm() throws Exception {
        long userId = login("13800000021");
        PerfectGenderActivity page = Robolectric.buildActivity(PerfectGenderActivity.class).setup().get();

        page.findViewById(R.id.ll_female).performClick();
        // Lets the selection settle before confirm reads it.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_confirm).performClick();
        // Finishing is the signal that the save and sign-in have completed.
        awaitMain(page::isFinishing);

        UserEntity stored = Hawk.get("user_info");
        assertEquals(userId, stored.getUserId());
        assertEquals(2, stored.getGender());
        assertEquals(String.valueOf(userId), Hawk.<LoginInfo>get("yx_login_info").getAccount());
    }

    @Test
    public void withoutASessionTheRefusalLeavesTheScreenToTryAgain() throws Exception {
        PerfectGenderActivity page = Robolectric.buildActivity(PerfectGenderActivity.class).setup().get();

        page.findViewById(R.id.btn_confirm).performClick();
        // Disabled synchronously on the tap, before any reply, so repeated taps cannot send a
        // second request.
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled());
        // Only the refusal coming back enables the button again.
        awaitMain(() -> page.findViewById(R.id.btn_confirm).isEnabled());

        assertTrue(page.findViewById(R.id.btn_confirm).isEnabled());
        assertFalse(page.isFinishing());
        assertNull(Hawk.get("user_info"));
    }

    private long login(String phone) throws Exception {
        return SignIn.signIn(backend, phone).getAsJsonObject("authInfo").get("userId").getAsLong();
    }

    /**
     * Polls every 10 ms for at most five seconds, idling the main looper each round; a timeout is
     * not a failure in itself.
     */
    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
