package com.braneria.ui.user.activity;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.braneria.backend.Backend;
import com.braneria.modulebase.react.activity.RNPageActivity;
import com.braneria.react.module.UserModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Alipay credit authorisation, whose SDK answers here with a failure, which both entries show. */
@RunWith(RobolectricTestRunner.class)
public class AuthAlipayActivityTest {
    @After
    public void tearDown() {
        // Clearing the token and all Hawk storage means the next test starts signed out with empty
        // storage.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theAuthorisationFailsVisiblyOnTheScreenAndForTheJsPage() throws Exception {
        signIn(Backend.start(), "13800000731");
        // The phone has an app for alipays:// links.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // setup() runs create, start and resume; the activity then finishes itself once the
        // authorisation reports back, which await polls for.
        AuthAlipayActivity auth = Robolectric.buildActivity(AuthAlipayActivity.class).setup().get();
        await(auth::isFinishing);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // The default of true means the assertion fails when the extra is missing, so it proves
        // the status was explicitly set to false.
        assertFalse(shadowOf(auth).getResultIntent().getBooleanExtra(AuthAlipayActivity.EXTRA_AUTH_STATUS, true));

        // The JS auth page's aliAuth.
        Activity page = Robolectric.buildActivity(RNPageActivity.class, new Intent().putExtra("Component", "AuthScreen")).setup().get();
        // onHostResume gives the context the page as its current activity before the module is
        // called.
        ReactApplicationContext context = new ReactApplicationContext(page);
        context.onHostResume(page);
        String[] rejected = new String[1];
        // Only reject is overridden, and it stores the error's message in a one-element array
        // because the anonymous class can capture only effectively final locals; await polls until
        // the array slot is set.
        new UserModule(context).aliAuth(new PromiseImpl(null, null) {
            @Override
            public void reject(String code, Throwable throwable) {
                rejected[0] = throwable.getMessage();
            }
        });
        await(() -> rejected[0] != null);
        assertEquals("支付宝授权失败", rejected[0]);
    }
}
