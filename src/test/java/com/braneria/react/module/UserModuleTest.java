/*
 * Signs a user in against the test Backend, stores the auth info in Hawk and opens MainActivity,
 * then calls LLUserModule methods through JsSide in one sequence and checks each answer against
 * the app's state. All steps share the same activity, so the recreate step comes last. tearDown
 * clears the token cache and Hawk so the next test starts signed out. md5 builds the expected
 * signature on its own, without using the module.
 */
package com.braneria.react.module;

import static com.braneria.ui.user.UserSteps.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braneria.AppLaunch;
import com.braneria.JsSide;
import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.jpush.android.service.JPushServer;

/** JS user and session helpers: LLUserModule answers from the signed-in app's state. */
@RunWith(RobolectricTestRunner.class)
public class UserModuleTest {
    @After
    public void tearDown() {
        // TokenCache holds the token in a shared INSTANCE and Hawk keeps entries in storage, so
        // both would outlive the test unless cleared.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theUserModuleAnswersFromTheSignedInApp() throws Exception {
        JsonObject login = SignIn.signIn(Backend.start(), "13900000301");
        // Stored before MainActivity is built, so the screen starts as the signed-in user.
        Hawk.put("AUTH_TOKEN", new Gson().fromJson(login.get("authInfo"), AuthInfoEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLaunch.throughGuide()).setup().get();
        JsSide js = new JsSide(main);

        JsSide.Answer user = new JsSide.Answer();
        js.call("LLUserModule", "getUserInfo", user);
        ReadableMap info = (ReadableMap) user.value;
        // The userId comes back through the bridge map as a double, so it is cast to long before
        // it is compared with the sign-in reply.
        assertEquals(login.getAsJsonObject("user").get("userId").getAsLong(), (long) info.getDouble("userId"));
        assertEquals("用户0301", info.getString("nickName"));

        // An advert pushed to the device counts as unread beside the IM's messages.
        JsSide.Answer before = new JsSide.Answer();
        // The count is read both before and after the push, so the test does not depend on how
        // many IM messages the user already has. The answer is a string, hence parseInt.
        js.call("LLUserModule", "getNimUnreadCount", before);
        JPushServer.sendMessage(RuntimeEnvironment.getApplication(), "m1", "{\"messageType\":\"tag_advert\",\"messageId\":\"a1\","
                + "\"messageDate\":\"2026-12-17 10:00:00\",\"resource\":{\"title\":\"周末相亲会\",\"tags\":\"braneria://native/home\",\"content\":\"报名中\"}}", "{}");
        // Idling runs the push's main-thread handling before the second count is read.
        shadowOf(Looper.getMainLooper()).idle();
        JsSide.Answer after = new JsSide.Answer();
        js.call("LLUserModule", "getNimUnreadCount", after);
        assertEquals(Integer.parseInt((String) before.value) + 1, Integer.parseInt((String) after.value));

        JsSide.Answer sign = new JsSide.Answer();
        js.call("LLUserModule", "md5Sign", "a=1&b=2", sign);
        // The expected signature is the lowercase hex MD5 of the query string with the constant
        // YOUR_SIGN_SALT appended.
        assertEquals(md5("a=1&b=2YOUR_SIGN_SALT"), sign.value);

        // The address picker answers the province and city chosen.
        JsSide.Answer address = new JsSide.Answer();
        js.call("LLUserModule", "showAddressPicker", address);
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the picker dialog's first two columns to indexes 2 and 0 and submits. The answer
        // joins the chosen province and city with one space.
        pick(2, 0);
        assertEquals("浙江省 杭州市", address.value);

        // Without the Alipay app, the authentication is refused at once.
        JsSide.Answer auth = new JsSide.Answer();
        js.call("LLUserModule", "aliAuth", auth);
        // Under Robolectric the app is not installed, so the call fails at once with code 500 and
        // shows a toast.
        assertEquals("500", auth.code);
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());

        // The take-single prompt shows over the current screen.
        js.call("LLUserModule", "tuodanPop", new JsSide.Answer());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is looked up by a tag equal to its class name.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                "com.braneria.modulebase.dialog.SeekHelpDialog") != null);
        // Recreated, the screen shows the prompt with its own title still.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity recreated = (MainActivity) ActivityStack.getInstance().currentActivity();
        DialogFragment kept = (DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag(
                "com.braneria.modulebase.dialog.SeekHelpDialog");
        assertTrue(((TextView) kept.requireView().findViewById(R.id.tvTitle)).getText().toString().startsWith("专属视频相亲不可进入"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as non-negative, and %032x pads with leading
        // zeros, so the hash is always 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
