/*
 * Covers changing the wallet password from the settings screen, opened as the mine tab's JS would
 * open it, through the SMS code screen to the password screen. Each screen is built by hand from
 * the intent that Flows.started finds on the screen before it. Success is read from the backend's
 * is-set-pwd endpoint: 1 after a change and 0 after a refused one. The third test checks that a
 * second code request goes through the captcha, whose Verify button is found by walking the views
 * of the shown dialogs.
 */
package com.braneria.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.live.activity.SettingActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Changing the wallet password from the settings with the SMS code (and the captcha for a second code). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPwdActivityTest {
    /**
     * Endpoint answering whether the wallet password is set; the tests read its answer as an int.
     */
    private static final String IS_SET = "platform-wallet/v1.4/pt/charisma-value-accounts/action/is-set-pwd";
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

    /** The settings screen as the mine tab's JS opens it. */
    private SettingActivity settings(String phone) throws Exception {
        // Each test signs in with its own phone number, so sent codes are looked up per phone.
        Flows.signIn(backend, phone);
        // A bare Activity is the page from which openNative builds the settings intent.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(SettingActivity.class, Flows.openNative(mine, "MineSettingViewController")).setup().get();
    }

    /** From the settings' password entry to the code screen, with the code the SMS brought (or another) typed in. */
    private WithdrawPwdActivity enterCode(SettingActivity settings, String phone, boolean sent) throws Exception {
        Flows.click(settings, R.id.update_pass);
        WithdrawPwdSmsCodeActivity sms = Robolectric.buildActivity(WithdrawPwdSmsCodeActivity.class,
                Flows.started(settings, WithdrawPwdSmsCodeActivity.class.getName())).setup().get();
        // sentCode answers an Integer that is unboxed here, so the click must already have sent a
        // code.
        int code = backend.sentCode(phone);
        // A wrong code is another six-digit value: 999999, or 999998 when the sent code is 999999,
        // so it never equals the sent one.
        if (!sent) code = code == 999999 ? 999998 : 999999;
        ((EditText) sms.findViewById(R.id.et_code)).setText(String.valueOf(code));
        // Typing the code is expected to start the password screen, whose intent is taken from the
        // SMS screen's started activities.
        return Robolectric.buildActivity(WithdrawPwdActivity.class,
                Flows.started(sms, WithdrawPwdActivity.class.getName())).setup().get();
    }

    private static void typePasswords(WithdrawPwdActivity screen) throws InterruptedException {
        EditText box = screen.findViewById(R.id.et_pwd_code);
        // The box takes two six-digit entries in turn, and the tip text checked between them shows
        // the screen moved on before 246800 is typed.
        box.setText("135790");
        assertEquals("请输入新提现密码", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
        box.setText("246800");
        Flows.click(screen, R.id.btn_confirm);
    }

    @Test
    public void theSmsCodeChangesTheWalletPassword() throws Exception {
        SettingActivity settings = settings("13977700031");
        WithdrawPwdActivity screen = enterCode(settings, "13977700031", true);

        typePasswords(screen);

        assertTrue(Flows.toast("修改成功！"));
        assertTrue(screen.isFinishing());
        // 1 from is-set-pwd means the backend now holds a password for this user.
        assertEquals(1, Flows.get(backend, IS_SET).getAsInt());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        SettingActivity settings = settings("13977700032");
        WithdrawPwdActivity screen = enterCode(settings, "13977700032", false);

        typePasswords(screen);

        assertTrue(Flows.toast("验证码错误"));
        // Still 0, so the refused code left the user without a password.
        assertEquals(0, Flows.get(backend, IS_SET).getAsInt());
    }

    @Test
    public void aSecondCodeNeedsTheCaptcha() throws Exception {
        SettingActivity settings = settings("13977700033");
        Flows.click(settings, R.id.update_pass);
        // The first click sends a code, and its value is kept so the second code can be told apart
        // from it.
        assertTrue(Flows.awaitMain(() -> backend.sentCode("13977700033") != null));
        Integer first = backend.sentCode("13977700033");

        Flows.click(settings, R.id.update_pass);
        Button[] verify = new Button[1];
        // Assigning inside the condition keeps the found button for the click, and the wait ends
        // only once it is both shown and enabled.
        assertTrue(Flows.awaitMain(() -> (verify[0] = verifyButton()) != null && verify[0].isEnabled()));
        verify[0].performClick();

        // A changed sent code shows the second request went through after verification.
        assertTrue(Flows.awaitMain(() -> !first.equals(backend.sentCode("13977700033"))));
        assertNotEquals(null, Flows.started(settings, WithdrawPwdSmsCodeActivity.class.getName()));
    }

    /** The captcha's verify button, once its dialog shows. */
    private static Button verifyButton() {
        // Every shown dialog is searched, not only the latest, and the first Verify button found
        // is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button found = find(dialog.getWindow().getDecorView(), "Verify");
            if (found != null) return found;
        }
        return null;
    }

    private static Button find(View view, String text) {
        // Depth-first: a matching Button is returned as soon as it is found, children are searched
        // in order, and a view that is neither yields null.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
