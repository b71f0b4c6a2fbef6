/*
 * Drives the NativeRouter module through JsSide from a Robolectric-built RNPageActivity, one call
 * after another in a single test, and checks what each call starts, shows or finishes. All calls
 * share one page and its shadow, so their order matters: pushes and modals come first, then
 * setResult and popToRootAndSwitchTab, and pop comes last because it finishes the page. JS answers
 * are read from JsSide.Answer objects, with "200" in value for success and "300" in code for the
 * refused call. awaitStarted polls the shadow for a start that does not happen at once.
 */
package com.braneria.react.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.braneria.JsSide;
import com.braneria.modulebase.react.activity.RNPageActivity;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** JS navigation: NativeRouter's calls open and close the pages JS names, from a React Native page. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterModuleTest {
    /**
     * Maps each page name JS may push to the activity class it must open. LinkedHashMap keeps
     * insertion order, so the loop below checks the entries in the same order every run.
     * shopDetail and ShopDetailVC both lead to the same activity.
     */
    private static final Map<String, String> NATIVE_PAGES = new LinkedHashMap<>();

    static {
        NATIVE_PAGES.put("MineSettingViewController", "com.braneria.ui.live.activity.SettingActivity");
        NATIVE_PAGES.put("PlayerPayController", "com.braneria.ui.player.playerpay.PlayerPayActivity");
        NATIVE_PAGES.put("LLUserEditMyHeartInfoViewConytoller", "com.braneria.ui.user.activity.EditMyHeartActivity");
        NATIVE_PAGES.put("LLUserEditInfoViewConytoller", "com.braneria.ui.user.activity.EditUserInfoActivity");
        NATIVE_PAGES.put("PublicWebViewController", "com.braneria.ui.common.X5WebViewActivity");
        NATIVE_PAGES.put("LLOrderViewController", "com.braneria.ui.matchmaker.MyOrderActivity");
        NATIVE_PAGES.put("LLStoreViewController", "com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity");
        NATIVE_PAGES.put("shopDetail", "com.braneria.facilitate_love.ui.ShopDetailsActivity");
        NATIVE_PAGES.put("Login", "com.braneria.ui.user.activity.LoginActivity");
        NATIVE_PAGES.put("VideoPlayer", "com.braneria.ui.player.playerpage.PlayerPageTwoActivity");
        NATIVE_PAGES.put("MessageVC", "com.braneria.ui.news.NewsActivity");
        NATIVE_PAGES.put("MessageConversationVC", "com.braneria.takesingle.ui.lovemathc.LoveMatchActivity");
        NATIVE_PAGES.put("kLLEmotionServiceVC", "com.braneria.takesingle.ui.loveserver.LoveServerActivity");
        NATIVE_PAGES.put("RoomListScreen", "com.braneria.ui.home.live_more.LiveMoreActivity");
        NATIVE_PAGES.put("UserDetailVC", "com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity");
        NATIVE_PAGES.put("UserTagVC", "com.braneria.ui.user.mylabe.MyLabeActivity");
        NATIVE_PAGES.put("ChatVC", "com.braneria.customer.ui.CustomerActivity");
        NATIVE_PAGES.put("InviteListScreen", "com.braneria.ui.user.userinfo.invite.InviteListActivity");
        NATIVE_PAGES.put("ShopDetailVC", "com.braneria.facilitate_love.ui.ShopDetailsActivity");
    }

    @Test
    public void eachCallOpensOrClosesItsPage() {
        // The page gets Component and componentId extras, the same keys the pushed intent is
        // checked for below. c1 is the id that later calls pass to address this page.
        RNPageActivity page = Robolectric.buildActivity(RNPageActivity.class, new Intent()
                .putExtra("Component", "MineScreen").putExtra("componentId", "c1")).setup().get();
        // With a null page, as at the end of the test, the same calls have no activity to navigate
        // from.
        JsSide js = new JsSide(page);
        // The shadow queues every started activity, and each getNext call takes one entry off that
        // queue, so the reads below follow the order of the calls.
        ShadowActivity shadow = shadowOf(page);

        // push: a JS page opens in a new React Native page, for a result; a native name opens its activity.
        JsSide.Answer pushed = new JsSide.Answer();
        // A name that is not in the native table opens a new RNPageActivity for a result. Each
        // passProps entry becomes a plain extra of the intent, so from=mine is read back as a
        // string extra.
        js.call("NativeRouter", "push", "c1", JavaOnlyMap.of("componentName", "AuthScreen", "componentId", "c2",
                "passProps", JavaOnlyMap.of("from", "mine")), pushed);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(RNPageActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("AuthScreen", next.intent.getStringExtra("Component"));
        assertEquals("c2", next.intent.getStringExtra("componentId"));
        assertEquals("mine", next.intent.getStringExtra("from"));
        assertEquals("200", pushed.value);
        JsSide.Answer bare = new JsSide.Answer();
        // Without passProps the push still starts the page and answers "200".
        js.call("NativeRouter", "push", "c1", JavaOnlyMap.of("componentName", "AuthScreen", "componentId", "c3"), bare);
        assertEquals("AuthScreen", shadow.getNextStartedActivityForResult().intent.getStringExtra("Component"));
        assertEquals("200", bare.value);
        // Every native name must start exactly its mapped class and carry passProps along. kid is
        // put as the double 7.0 and read with getDoubleExtra with a default of 0, so a lost extra
        // fails the check.
        for (Map.Entry<String, String> name : NATIVE_PAGES.entrySet()) {
            js.call("NativeRouter", "push", "c1", JavaOnlyMap.of("componentName", name.getKey(), "componentId", "x",
                    "passProps", JavaOnlyMap.of("kid", 7.0)), new JsSide.Answer());
            Intent opened = shadow.getNextStartedActivity();
            // The first argument is the failure message, so a mismatch names the JS page name that
            // went wrong.
            assertEquals(name.getKey(), name.getValue(), opened.getComponent().getClassName());
            assertEquals(7.0, opened.getDoubleExtra("kid", 0), 0);
        }

        // showModal: a native name opens its activity; a JS page opens over this one, dismissModal closes it.
        js.call("NativeRouter", "showModal", "c1", JavaOnlyMap.of("componentName", "Login", "componentId", "m0"), new JsSide.Answer());
        // For a native name, showModal starts the activity just as push does.
        assertEquals("com.braneria.ui.user.activity.LoginActivity", shadow.getNextStartedActivity().getComponent().getClassName());
        ViewGroup content = page.findViewById(android.R.id.content);
        // The content view's child count before the modal. A JS modal is laid over this page as
        // one more child, not started as a new activity.
        int layers = content.getChildCount();
        JsSide.Answer modal = new JsSide.Answer();
        js.call("NativeRouter", "showModal", "c1", JavaOnlyMap.of("componentName", "InvoiceScreen", "componentId", "m1"), modal);
        // Idling the main looper runs the posted work that attaches the modal's view, before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200", modal.value);
        assertEquals(layers + 1, content.getChildCount());
        JsSide.Answer dismissed = new JsSide.Answer();
        // dismissModal addresses the modal by its own id m1, not by the page's id c1.
        js.call("NativeRouter", "dismissModal", "m1", dismissed);
        // idleFor moves the looper clock on by two seconds, so work posted with a delay has run
        // before the count is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("200", dismissed.value);
        assertEquals(layers, content.getChildCount());

        // setResult hands JS's data back to the page that pushed this one.
        js.call("NativeRouter", "setResult", "c1", "c0", JavaOnlyMap.of("picked", "a"));
        // setResult is called on page c1 with c0 as the target id. It sets RESULT_OK and puts the
        // JS map as a Bundle under the data extra, whose keys then read back with getString.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("a", shadow.getResultIntent().getBundleExtra("data").getString("picked"));

        // popToRoot goes back to the main screen (switching its tab when asked); pop closes this page.
        js.call("NativeRouter", "popToRootAndSwitchTab", "c1", 2);
        // The tab index 2 travels as the index extra with the action action_to_tab. The start is
        // polled for because it is not in the queue right after the call.
        Intent root = awaitStarted(page, "com.braneria.ui.main.activity.MainActivity");
        assertEquals("com.braneria.ui.main.activity.MainActivity", root.getComponent().getClassName());
        assertEquals("action_to_tab", root.getAction());
        assertEquals(2, root.getIntExtra("index", -1));
        JsSide.Answer popped = new JsSide.Answer();
        // pop runs last because it finishes the page that every earlier call relied on;
        // isFinishing shows that finish was called.
        js.call("NativeRouter", "pop", "c1", popped);
        assertEquals("200", popped.value);
        assertTrue(page.isFinishing());

        // Without a page that navigates, JS is told the call failed.
        JsSide other = new JsSide(null);
        JsSide.Answer refused = new JsSide.Answer();
        // The id c9 matches no page, and the failure is read from code rather than value.
        other.call("NativeRouter", "pop", "c9", refused);
        assertEquals("300", refused.code);
    }

    /** The next screen of that class that the activity starts (ARouter starts it off the main thread). */
    private static Intent awaitStarted(Activity activity, String className) {
        // Waits up to 10 seconds of wall time and idles the main looper each round so that posted
        // work runs. Starts of other classes are taken off the queue and skipped, so only a
        // matching class ends the wait.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName())) return next;
        }
        // Reached only when the deadline passes without a matching start.
        throw new AssertionError(className + " not started");
    }
}
