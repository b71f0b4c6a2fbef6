/*
 * Checks how MainActivity keeps or ends a session and how it keeps the launcher badge. Each test
 * signs in through SignIn and stores the AuthInfoEntity under AUTH_TOKEN in Hawk. It then starts
 * MainActivity with Robolectric and provokes one event: an expired or unknown token on a user-info
 * request, an IM kick-out, or new unread rows in the local database. Responses and sign-out work
 * arrive off the main thread, so awaitMain drains the main looper every 10 ms for up to five
 * seconds, and assertLoginOpens polls started activities the same way. tearDown clears the token
 * cache and Hawk after each test.
 */
package com.braneria.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.os.Looper;

import com.braneria.api.BraneriaApiService;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UnreadCountManager;
import com.braneria.modulebase.util.UserPrefs;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.netease.nimlib.impl.NimCore;
import com.valdaren.database.DAOManager;
import com.valdaren.database.entity.CustomerMessageEntity;
import com.valdaren.database.entity.CustomerServiceEntity;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.token.HttpHeader;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Staying signed in on the main screen: the token refresh, the lost token and the IM kick-out as MainActivity
 * handles them, against the backend stand-in, and the launcher badge it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned before every test and used by signIn to create the member.
     */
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
    public void anExpiredTokenIsRefreshedAndStoredForTheNextStart() throws Exception {
        // The session is stored before the activity starts, so MainActivity starts signed in.
        AuthInfoEntity auth = signIn("13900000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expired only once the screen is up, so it is the request below that meets the expired
        // token.
        backend.expireToken(auth.getToken());

        // A plain request with the expired token. From here the test only watches storage for a
        // new token.
        userInfo(auth);

        // Hawk.get needs its type spelled out here to read getToken inside the lambda.
        awaitMain(() -> !auth.getToken().equals(Hawk.<AuthInfoEntity>get("AUTH_TOKEN").getToken()));
        AuthInfoEntity stored = Hawk.get("AUTH_TOKEN");
        assertNotEquals(auth.getToken(), stored.getToken());
        // The new token is both stored and placed in the in-memory header, under the same userId,
        // so a refresh replaces the token and not the user.
        assertEquals(TokenCache.INSTANCE.getHttpHeader().getToken(), stored.getToken());
        assertEquals(auth.getUserId(), stored.getUserId());
    }

    @Test
    public void aLostTokenSignsTheUserOutToLogin() throws Exception {
        AuthInfoEntity auth = signIn("13900000002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server no longer knows the session's token.
        TokenCache.INSTANCE.refreshToken(new HttpHeader("not-a-token", auth.getRefreshToken()));

        try {
            userInfo(auth);
        } catch (RuntimeException expected) {
            // The call itself fails; the sign-out follows on the main thread.
        }
        // user_info is watched because the sign-out clears it; AUTH_TOKEN is then checked for the
        // same sign-out.
        awaitMain(() -> Hawk.get("user_info") == null);
        assertNull(Hawk.get("AUTH_TOKEN"));
        assertLoginOpens(main);
    }

    @Test
    public void aLoginOnAnotherDeviceSignsTheUserOutToLogin() throws Exception {
        // The returned session is not needed; only the stored one matters.
        signIn("13900000004");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The IM server's notice that the account has signed in elsewhere.
        NimCore.get().kickOut();
        // Idle runs the main-thread work the kick-out posted: the toast, the clearing and the
        // login start.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is compared exactly as the kick-out handling shows it.
        assertEquals("其他端登录", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("AUTH_TOKEN"));
        assertNull(Hawk.get("user_info"));
        assertLoginOpens(main);
    }

    @Test
    public void theLauncherBadgeCountsTheUnreadServiceAndOrderMessages() throws Exception {
        signIn("13900000003");
        Application app = RuntimeEnvironment.getApplication();
        // A launcher that takes badge broadcasts.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        // Starting the screen loads the service chats into the local database.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start stores what the service chats hold unread: the platform service's greeting and file.
        awaitMain(() -> DAOManager.getInstance().getCustomerServiceServer().queryMessageList().size() == 2
                && DAOManager.getInstance().getCustomerMessageServer().queryMessageList().size() == 1);

        // insertOrReplaceMessage with new kids 1 and 2 adds two service rows to the two already
        // stored, giving four.
        for (long kid = 1; kid <= 2; kid++) {
            CustomerServiceEntity service = new CustomerServiceEntity();
            service.setKid(kid);
            DAOManager.getInstance().getCustomerServiceServer().insertOrReplaceMessage(service);
        }
        // Kids 4, 4 and 9 are inserted with status 1; the repeated kid 4 leaves two distinct order
        // sessions.
        for (long kid : new long[] {4, 4, 9}) {
            CustomerMessageEntity order = new CustomerMessageEntity();
            order.setKid(kid);
            order.setRequisitionStatus(1);
            DAOManager.getInstance().getCustomerMessageServer().insertOrReplaceMessage(order);
        }
        // Recomputes the unread total, which goes out as a badge broadcast.
        UnreadCountManager.getInstance().refreshUnreadCount();

        List<Intent> badges = new ArrayList<>();
        // Every broadcast is recorded, so only the badge action is kept and the last one is read:
        // four service messages plus two order sessions gives 6. A -1 would mean the extra is
        // missing.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                badges.add(sent);
            }
        }
        // Four service messages and two order sessions (kid 4 counts once).
        assertEquals(6, badges.get(badges.size() - 1).getIntExtra("badge_count", -1));
    }

    /**
     * Goes through HttpClient.INSTANCE, whose token handling the first two tests depend on.
     * blockingFirst runs on the test thread and throws when the request fails, which the
     * lost-token test catches.
     */
    private static void userInfo(AuthInfoEntity auth) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", auth.getUserId());
        HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class).getUserInfo(params).blockingFirst();
    }

    /** Signs in and keeps the session as the login screen does. */
    private AuthInfoEntity signIn(String phone) throws Exception {
        // Only the authInfo element of the sign-in response is turned into the session entity.
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        // As the first-run guide leaves them when it hands over to the main screen.
        UserPrefs.resetFirstNewbieFlags();
        // Returned so tests can compare tokens and the userId with what the app later stores.
        return auth;
    }

    /** The login screen is started from the main screen (ARouter's interceptors run first, off the main thread). */
    private static void assertLoginOpens(Activity main) throws InterruptedException {
        // Every started activity is kept, because getNextStartedActivity consumes each one and the
        // main screen may start others before login.
        List<String> started = new ArrayList<>();
        awaitMain(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains("com.braneria.ui.user.activity.LoginActivity");
        });
        // The message lists everything that was started, so a wrong target shows in the failure.
        assertTrue(started.toString(), started.contains("com.braneria.ui.user.activity.LoginActivity"));
    }

    /**
     * Returns quietly on timeout; the assertions that follow report the failure.
     */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
