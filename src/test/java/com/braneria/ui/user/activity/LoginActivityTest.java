/*
 * Tests the SMS login screen against the backend: a new number registers and a second login
 * returns the same user id, a wrong code leaves no token, and an empty number gets a toast without
 * any dialog. setUp marks the agreement as already accepted in Hawk. login enters the phone, taps
 * send, reads the code the backend recorded and types it, then waits for either a stored user or a
 * toast. awaitMain does the waiting by alternating main-looper steps with real sleeps, so work off
 * the main thread can finish.
 */
package com.braneria.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The agreement was accepted on an earlier start.
        Hawk.put("is_first_login", false);
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndLogsInAgainAsTheSameUser() {
        String phone = "13900000901";
        UserEntity first = login(phone, null);
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        // The stored token belongs to the same user as user_info, and the chat kit's account is
        // that id as text.
        assertEquals(first.getUserId(), auth.getUserId());
        assertEquals(String.valueOf(first.getUserId()), NimUIKit.getAccount());

        // Deleting only user_info makes the second result come from a fresh login, because login
        // returns user_info once it reappears.
        Hawk.delete("user_info");
        assertEquals(first.getUserId(), login(phone, null).getUserId());
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsStored() {
        // 000000 is typed instead of the sent code, and login returns null here because no user is
        // stored.
        login("13900000902", "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("AUTH_TOKEN"));
    }

    @Test
    public void emptyPhoneAsksForTheNumberWithoutARequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickSend(activity);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows the click opened no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Asks for a code for the phone, types it (or the given one) and answers the stored user. */
    private UserEntity login(String phone, String typed) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the phone field to exist before setting text on it.
        awaitMain(() -> activity.findViewById(R.id.et_input_phone) != null);
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText(phone);
        clickSend(activity);
        // A code can be typed only once the backend has recorded one for this number and the code
        // field exists.
        awaitMain(() -> backend.sentCode(phone) != null && activity.findViewById(R.id.et_code) != null);
        // When typed is null the backend's sent code is used; otherwise the given code is used, as
        // in the wrong-code test.
        String code = typed != null ? typed : String.valueOf(backend.sentCode(phone));
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        // Setting the code text is the last step before this wait, so entering it starts the
        // login; on failure the wait ends on the toast and the method returns null.
        awaitMain(() -> Hawk.get("user_info") != null || ShadowToast.getTextOfLatestToast() != null);
        return Hawk.get("user_info");
    }

    /**
     * Waits out the send button's fast-click window (500 ms of wall time, kept across tests), and
     * idles after the click so ButterKnife's click debounce is re-enabled for the next test.
     */
    private static void clickSend(LoginActivity activity) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(R.id.btn_login_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitMain(BooleanSupplier condition) {
        // The deadline is five seconds of wall time; on timeout the loop simply ends, leaving the
        // caller's assertion to fail.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 10 ms and runs the tasks due, then
            // sleeps 10 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
