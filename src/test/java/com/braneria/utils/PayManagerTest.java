/*
 * Checks the shared pay sheet and the WeChat callback screen with neither payment app installed.
 * The first test hosts the sheet on a PlayerPayActivity, routes the chosen pay type into
 * payWithCallback, taps WeChat, and expects the "not installed" message, the sheet gone and the
 * host screen still open. The second resolves the callback activity at the application id plus
 * ".wxapi.WXPayEntryActivity", the place the WeChat SDK looks, and checks that a start without a
 * WeChat response does not close it. tearDown clears the token and Hawk.
 */
package com.braneria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.player.playerpay.PlayerPayActivity;
import com.braneria.ui.player.playerpay.PlayerPayActivityTest;
import com.orhanobut.hawk.Hawk;
import com.valdaren.braneria.wxapi.WXPayEntryActivity;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared pay sheet with Alipay and WeChat, neither of which is installed here. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void withoutWeChatNothingIsPaidAndTheSheetGoesAway() throws Exception {
        Backend backend = Backend.start();
        Flows.signIn(backend, "13977700013");
        // The pay screen only hosts the sheet here.
        PlayerPayActivity screen = PlayerPayActivityTest.open(10);
        String[] message = new String[1];
        // The sheet hands the chosen pay type to payWithCallback, whose message is captured in the
        // array for the assertion.
        PayManager.getInstance().showPayPopupForActivity(screen, payType -> PayManager.getInstance()
                .payWithCallback(screen, new com.braneria.model.entity.live.ExtEntity(), payType, msg -> message[0] = msg));

        Flows.click(screen, R.id.fl_wechat_pay);

        assertEquals("没有安装微信", message[0]);
        // Once the sheet is dismissed its views leave the window, so the lookup returns null;
        // awaitMain reports whether that happened in time.
        assertTrue(Flows.awaitMain(() -> screen.getWindow().getDecorView().findViewById(R.id.fl_wechat_pay) == null));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatFindsItsCallbackScreenUnderTheApplicationId() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component, so resolving it checks that the manifest declares the activity
        // under this package name.
        Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");

        ResolveInfo found = app.getPackageManager().resolveActivity(callback, 0);

        assertNotNull(found);
        assertEquals(WXPayEntryActivity.class.getName(), found.activityInfo.name);
        // A start that is not WeChat's answer is ignored by the SDK and shows the result screen.
        assertFalse(Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get().isFinishing());
    }
}
