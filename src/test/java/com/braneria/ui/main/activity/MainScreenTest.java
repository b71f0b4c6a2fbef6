/*
 * Drives MainActivity as a signed-in user meets it after the first-run guide: tab switching, back
 * to exit, scheme links through UrlSchemeHandler, the startup popups, the newbie guides and the
 * update download. setUp starts the backend, aligns Robolectric's SystemClock with real time and
 * publishes a release no newer than the app. signIn records in seenTips whether openMain should
 * mark the home tips as seen, so a test must call signIn before openMain. await and awaitMain poll
 * every 10 ms for up to ten seconds, idling the main looper in between; await fails on timeout,
 * awaitMain just returns. find and guide search the view tree breadth-first.
 */
package com.braneria.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.AppLaunch;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.backend.MainScreenEndpoints;
import com.braneria.facilitate_love.ui.ShopListFragment;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.WebViewExtrasEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.service.UpGradeService;
import com.braneria.takesingle.ui.commune.MarriageFragment;
import com.braneria.ui.home.HomeFragment;
import com.braneria.ui.love.LoveFragment;
import com.braneria.ui.main.fragment.MineFragment;
import com.braneria.ui.main.fragment.dialog.EventDialogFragment;
import com.braneria.ui.newbie.NewbieHomeDialogFragment;
import com.braneria.utils.UrlSchemeHandler;
import com.braneria.widgets.popup.AdsDialogPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The main screen as a signed-in user meets it: its five tabs and the way out, the links it opens, its popups,
 * the home tab's newbie tips and the update, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Assigned before every test; signIn and the direct HTTP helpers read its base URL.
     */
    private Backend backend;
    /**
     * Written by signIn and read by openMain. It is true when the home tips should count as
     * already seen.
     */
    private boolean seenTips;

    @Before
    public void setUp() throws Exception {
        // The release published through MainScreenEndpoints lasts beyond one test, so the update
        // test restores the default release before it ends.
        backend = Backend.start();
        // The day the tips were last shown is compared with the device's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // No newer release than the app, unless a test publishes one.
        MainScreenEndpoints.publishRelease("1.0", "", false, new byte[] {1});
    }

    @After
    public void tearDown() {
        // The token cache and Hawk are cleared after every test, so stored sessions, tips counts
        // and popup answers start empty.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theFiveItemsOpenTheirPagesAndRefreshTheUser() throws Exception {
        // The nickname is changed through the backend while the screen is open, so only a refresh
        // by the screen can bring it into storage.
        AuthInfoEntity auth = signIn("13900000101", false);
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The profile changes elsewhere (another device) while the main screen is open.
        updateNickName(auth, "改过的昵称");

        // Home is at pager index 0 and each other class at its list position plus one: love 1,
        // shop 2, marriage 3, mine 4. Home is clicked last, ending where the screen began.
        List<Class<?>> pages = Arrays.asList(LoveFragment.class, ShopListFragment.class, MarriageFragment.class,
                MineFragment.class, HomeFragment.class);
        for (Class<?> page : pages) {
            int index = page == HomeFragment.class ? 0 : pages.indexOf(page) + 1;
            tabItem(main, index).performClick();
            idle();
            assertEquals(index, pager.getCurrentItem());
            // The tag is the one FragmentPagerAdapter gives its pages, built from the pager id and
            // the index.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
            // The page must be the expected class and also resumed, not merely created.
            assertTrue(page.getSimpleName(), page.isInstance(shown) && shown.isResumed());
        }
        // Waits until some refresh during the tab switching has stored the changed nickname under
        // user_info.
        awaitMain(() -> "改过的昵称".equals(Hawk.<UserEntity>get("user_info").getNickName()));
        assertEquals("改过的昵称", Hawk.<UserEntity>get("user_info").getNickName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnceOnlyWarnsAndBackTwiceLeaves() throws Exception {
        signIn("13900000102", false);
        MainActivity main = openMain();

        // The first back press only shows the exit warning; the second, straight after, finishes
        // the screen.
        main.onBackPressedSupport();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressedSupport();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachNativeLinkOpensItsScreen() throws Exception {
        signIn("13900000103", false);
        MainActivity main = openMain();
        // Each row holds a link and its expected target: a class name, or the intent action when
        // the started intent has no component.
        String[][] links = {
                {"braneria://native/browse?linkUrl=https%3A%2F%2Fexample.org%2Fa", Intent.ACTION_VIEW},
                {"braneria://native/webview?linkUrl=https%3A%2F%2Fexample.org%2Fb&title=T", "com.braneria.ui.common.X5WebViewActivity"},
                {"braneria://native/video?kid=5&merchantId=6&merchantName=M", "com.braneria.ui.player.playerpage.PlayerPageNewActivity"},
                {"braneria://native/merchant?merchantId=7", "com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity"},
                {"braneria://native/userDetail?userId=10001", "com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity"},
                {"braneria://native/matchDetail?matchmakerId=8", "com.braneria.ui.matchmaker.MatchDetailActivity"},
                {"braneria://native/shopDetail?kid=9", "com.braneria.facilitate_love.ui.ShopDetailsActivity"},
                {"braneria://native/live?params=%7B%22activityId%22%3A3%2C%22seat%22%3A1%7D", "com.braneria.ui.main.activity.MainActivity"},
                {"braneria://react-native/MineScreen?from=link", "com.braneria.modulebase.react.activity.RNPageActivity"},
        };
        for (String[] link : links) {
            // awaitStarted consumes the started intent, so each link is checked against its own
            // start only.
            UrlSchemeHandler.handleSchemeUrl(main, link[0]);
            Intent next = awaitStarted(main);
            assertNotNull(link[0], next);
            // The link is the assertion message, so a failure names the row.
            assertEquals(link[0], link[1], next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        // The react-native link is opened again to read its extras: the path gives the Component
        // extra and each query parameter becomes an extra of its own.
        UrlSchemeHandler.handleSchemeUrl(main, "braneria://react-native/MineScreen?from=link");
        Intent rn = awaitStarted(main);
        assertEquals("MineScreen", rn.getStringExtra("Component"));
        assertEquals("link", rn.getStringExtra("from"));

        // The home link switches the main screen's tab in place.
        UrlSchemeHandler.handleSchemeUrl(main, "braneria://native/home?tab=guest");
        // The home link starts nothing; it moves the pager. Idle lets the move happen before the
        // index is read.
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        UrlSchemeHandler.handleSchemeUrl(main, "braneria://native/home?tab=shop");
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void thePopupsShowWhenTheBackendHasThemAndNotAgainOnceAnswered() throws Exception {
        // BINDING_PHONE is the member for whom the backend has a pending merchant binding.
        AuthInfoEntity auth = signIn(MainScreenEndpoints.BINDING_PHONE, false);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();

        // The merchant's account binding: confirmed.
        ConfirmPopupView binding = await(() -> find(main, ConfirmPopupView.class));
        // The binding prompt must name the merchant.
        assertTrue(((TextView) binding.findViewById(R.id.tv_content)).getText().toString().contains("心动婚恋馆"));
        binding.findViewById(R.id.tv_confirm).performClick();
        // Polls the backend itself through merchantConfirmed, since the confirmation is only
        // visible there.
        awaitMain(() -> Boolean.TRUE.equals(merchantConfirmed(auth)));
        assertEquals(Boolean.TRUE, merchantConfirmed(auth));

        // The museum gift's image: its click receives the gift and opens the gift's page.
        EventDialogFragment event = await(() -> (EventDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(EventDialogFragment.class.getName()));
        // One click on the gift image both receives the gift and opens its page.
        event.getDialog().findViewById(R.id.iv_image).performClick();
        Intent page = awaitStarted(main);
        assertEquals("com.braneria.ui.common.X5WebViewActivity", page.getComponent().getClassName());
        WebViewExtrasEntity web = page.getParcelableExtra("extra_web_info");
        // The URL is the assertion message, so a failure shows the URL it got.
        assertTrue(web.getUrl(), web.getUrl().contains("/files/museum/gift-"));

        // The home ad: its click follows the ad's link (the love tab).
        AdsDialogPopupView ad = await(() -> find(main, AdsDialogPopupView.class));
        // The ad's link leads to the love tab; idle lets the pager move before the check.
        ad.findViewById(R.id.ivDialogAd).performClick();
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // The next start: the ad again, but neither the answered binding nor the received gift.
        MainActivity again = openMain();
        // A second start shows the ad again. The binding and gift were answered and are absent
        // once the ad is up.
        await(() -> find(again, AdsDialogPopupView.class));
        assertNull(find(again, ConfirmPopupView.class));
        assertNull(again.getSupportFragmentManager().findFragmentByTag(EventDialogFragment.class.getName()));
    }

    @Test
    public void theHomeTipsShowOnTheHomeTabOnce() throws Exception {
        // newbie true leaves seenTips false, so openMain does not mark the home tips as seen.
        signIn("13900000105", true);
        MainActivity main = openMain();

        NewbieHomeDialogFragment tips = await(() -> (NewbieHomeDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NewbieHomeDialogFragment.class.getName()));
        // Three taps on the same view step through the tips; after the last one the dialog is
        // removed.
        View next = tips.getDialog().findViewById(R.id.ll_newbie);
        for (int step = 0; step < 3; step++) {
            next.performClick();
            idle();
        }
        assertFalse(tips.isAdded());
        // Once seen, the ad that waited behind the tips shows, and the tips don't come back.
        await(() -> find(main, AdsDialogPopupView.class));
        // The second start reads the stored tips state, so the tips dialog must not be added
        // again.
        MainActivity again = openMain();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(NewbieHomeDialogFragment.class.getName()));
    }

    @Test
    public void theShopAndMarriageGuidesShowOnTheirTabsOnce() throws Exception {
        signIn("13900000108", false);
        MainActivity main = openMain();
        // The centre tab's guide points at its first shop: the shops have come before the tab is opened.
        View shops = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2")
                .requireView().findViewById(R.id.rv_content);
        // The shop tab's guide points at its first shop, so the shops are awaited before the tab
        // is opened.
        awaitMain(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) shops).getAdapter()).getData().isEmpty());
        // tab 2 uses tips[0], the shop tip, and tab 3 uses tips[1], the publish tip.
        int[] tips = {R.drawable.newbie_tip_shop, R.drawable.newbie_tip_publish};
        for (int tab = 2; tab <= 3; tab++) {
            int tip = tips[tab - 2];
            tabItem(main, tab).performClick();
            // The guide layer is found by the drawable resource of its picture; a single click on
            // it dismisses it.
            View guide = await(() -> guide(main, tip));
            guide.performClick();
            idle();
            assertNull(guide(main, tip));
        }
        // On a new start, opening both tabs again must bring neither guide back.
        MainActivity again = openMain();
        for (int tab = 2; tab <= 3; tab++) {
            tabItem(again, tab).performClick();
            idle();
        }
        assertNull(guide(again, tips[0]));
        assertNull(guide(again, tips[1]));
    }

    @Test
    public void aNewerReleaseIsDownloadedWithItsNotificationAndHandedToTheInstaller() throws Exception {
        // The bytes are read back from the installer's URI at the end, proving the download
        // reached the install intent whole.
        byte[] apk = "PK braneria 9.9.0".getBytes(StandardCharsets.UTF_8);
        // A newer, non-forced release with notes that the dialog must show.
        MainScreenEndpoints.publishRelease("9.9.0", "修复了一些问题", false, apk);
        signIn("13900000106", false);
        MainActivity first = openMain();
        // Only waits for the dialog to exist before recreating the screen with it open.
        await(() -> first.getSupportFragmentManager().findFragmentByTag("upgrade"));
        // Recreated with the dialog open, the screen asks again and shows the new release once more.
        first.recreate();
        idle();
        // recreate replaces the instance, so the current activity is taken from ActivityStack
        // instead of the old reference.
        MainActivity main = (MainActivity) ActivityStack.getInstance().currentActivity();

        // Waits for a dialog with a view, since a fragment restored under the same tag may not yet
        // have one.
        DialogFragment upgrade = await(() -> {
            DialogFragment shown = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("upgrade");
            return shown != null && shown.getView() != null ? shown : null;
        });
        View dialog = upgrade.getDialog().getWindow().getDecorView();
        // The version label and the notes are compared as the dialog shows them.
        assertEquals("版本号:9.9.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The system creates the update service and binds it for the screen that asks for it.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not create services for bindService, so the service is built by hand
        // and its binder registered for its component.
        UpGradeService upGrade = Robolectric.buildService(UpGradeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpGradeService.class), upGrade.onBind(null));
        ((Button) dialog.findViewById(R.id.start)).performClick();
        // The start button starts the service; Robolectric records the intent, and onStartCommand
        // is then called by hand with it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpGradeService.class.getName(), service.getComponent().getClassName());
        upGrade.onStartCommand(service, 0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One main-thread task at a time: the download's start shows the notification and its end, which may come
        // within the same idle(), cancels it.
        boolean notified = false;
        Intent install = null;
        // Runs one main-thread task at a time and sleeps when the looper is empty, for up to ten
        // seconds, until an activity is started.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            // The flag stays set once any notification was seen, because the download's end
            // cancels it.
            notified |= !shadowOf(notifications).getAllNotifications().isEmpty();
            install = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(notified);
        // The install intent carries the APK MIME type and a content URI, read through the content
        // resolver below.
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals("PK braneria 9.9.0", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The end of the download has cancelled its notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Restores the default release so later tests are not offered this one.
        MainScreenEndpoints.publishRelease("1.0", "", false, new byte[] {1});
    }

    @Test
    public void noNewerReleaseShowsNoUpdate() throws Exception {
        // The ad is asked for at the same time as the release check, so its showing marks that the
        // check has been answered.
        signIn("13900000107", false);
        MainActivity main = openMain();
        // The check's answer has come (the ad, asked for at the same time, shows).
        await(() -> find(main, AdsDialogPopupView.class));
        idle();
        // With the default release no newer than the app, no dialog is added under the upgrade
        // tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("upgrade"));
    }

    /** Signs in and keeps the session as the login screen does; unless newbie, the tips were seen today. */
    private AuthInfoEntity signIn(String phone, boolean newbie) throws Exception {
        // Only the authInfo element of the sign-in response is turned into the session entity,
        // stored where the app reads it.
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        // seenTips takes effect only in the next openMain.
        seenTips = !newbie;
        return auth;
    }

    /** The main screen as the app's start opens it for the signed-in user. */
    private MainActivity openMain() throws InterruptedException {
        // The intent is taken from AppLaunch.throughGuide. When the tips count as seen, the TYPE_0
        // count is raised before the activity reads it.
        Intent intent = AppLaunch.throughGuide();
        if (seenTips) UserPrefs.incrementNewbieCount(UserPrefs.TYPE_0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void updateNickName(AuthInfoEntity auth, String nickName) throws Exception {
        // Calls the backend with a plain OkHttpClient and the user's token, outside the app's
        // client. The JSON is built by concatenation, so the nickname must contain no quote or
        // backslash.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "braneria-user/1.5/pt/member-basic-infos/action/updateByUserId")
                .header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"nickName\":\"" + nickName + "\"}"))
                .build()).execute().close();
    }

    private Boolean merchantConfirmed(AuthInfoEntity auth) {
        String body;
        try {
            // Reads the member's record with the user's token, and wraps an IOException so the
            // helper can run inside await lambdas.
            body = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId="
                        + auth.getUserId())
                .header("token", auth.getToken()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data");
        com.google.gson.JsonElement confirmed = data.getAsJsonObject().get("merchantConfirmed");
        // Returns null when the field is absent, which keeps the wait polling until the backend
        // has recorded an answer.
        return confirmed == null ? null : confirmed.getAsBoolean();
    }

    private static View tabItem(MainActivity main, int index) {
        // The bottom bar's first child is the row of items; index 0 is home and 1 to 4 the other
        // tabs.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navMain)).getChildAt(0);
        return row.getChildAt(index);
    }

    /** The newbie guide's layer over the activity whose page shows the tip picture, or null. */
    private static View guide(Activity activity, int tip) {
        // Searches each top-level child of the decor view breadth-first. When the tip drawable is
        // found, it returns that top-level child, the whole guide layer, so a click on it
        // dismisses the guide.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            List<View> views = new ArrayList<>(List.of(decor.getChildAt(i)));
            while (!views.isEmpty()) {
                View view = views.remove(0);
                if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                        && shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == tip) {
                    return decor.getChildAt(i);
                }
                if (view instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return null;
    }

    /** The first view of a type laid over the activity's content (XPopup's popups), or null. */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        // Breadth-first over the whole decor tree. Only views that are shown count, so a hidden
        // popup still attached is not returned.
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (type.isInstance(view) && view.isShown()) return type.cast(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so each started activity is returned only
        // once.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Checks once before idling, so a value already present returns without waiting. It fails with
     * "timed out" after ten seconds of nulls.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
            result = value.get();
        }
        assertNotNull("timed out", result);
        return result;
    }

    /**
     * Returns quietly on timeout; callers follow it with an assertion that reports the failure.
     */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs every task due on the main looper, so posted UI work completes before a check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
