/*
 * Drives the marriage tab of the main screen against a local backend that setUp starts for each
 * test. Each test signs in as a man or a woman, opens the main screen on tab 3 and reads the tab's
 * view through marriageTab. It then polls with await or awaitMain until the backend's answers
 * reach the list. The tests check that a man sees the women's posts and a woman sees the man's.
 * tearDown clears the cached token and every Hawk entry, so sign-ins and the guide's counters do
 * not carry over between tests.
 */
package com.braneria.takesingle.ui.commune;

import static com.braneria.Flows.tapOnScreen;
import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.find;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.itemOf;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.openTab;
import static com.braneria.takesingle.TakeSingleScreens.picture;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.dialog.SeekHelpDialog;
import com.braneria.modulebase.dialog.filter.FilterPopupView;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.takesingle.ui.publish.MarriagePublishActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The marriage tab: the posts of the other gender, filtered, shared, and a post published. */
@RunWith(RobolectricTestRunner.class)
public class MarriageFragmentTest {
    /**
     * A fresh backend for each test; its base URL is also queried directly in the publish test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The newbie guide is shown at most once a day by the device's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aManSeesTheWomensPostsFiltersThemAndMeetsThePublishGuideOnce() throws Exception {
        // Gender 1 signs in as a man: both women's posts must show, and the man's post, which the
        // woman in the next test sees, must not.
        signIn(backend, "13900002601", "{\"gender\":1,\"userRole\":0}");
        MainActivity main = openMain();
        openTab(main, 3);
        View tab = marriageTab(main);
        await(() -> text(tab, "苏小雨"));
        assertNotNull(text(tab, "陈静"));
        assertNull(text(tab, "林子默"));

        // The guide on the publish button, once: tapped away, it is not shown on the next start.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Polls until the decor view holds more than its content child, then takes the topmost
        // child as the guide overlay; await keeps polling while the lambda returns null.
        View guide = await(() -> decor.getChildCount() > 1 ? decor.getChildAt(decor.getChildCount() - 1) : null);
        // The first-time flag for guide 2 is already off once the guide is shown, before it is
        // tapped.
        assertFalse(UserPrefs.isFirstNewbie(2));
        guide.performClick();
        // Tapping the overlay removes it, leaving only the content child, and counts one showing
        // of guide 2.
        assertEquals(1, decor.getChildCount());
        assertEquals(1, UserPrefs.getNewbieCount(2));
        MainActivity again = openMain();
        openTab(again, 3);
        await(() -> text(marriageTab(again), "苏小雨"));
        // With the count already at 1, the second main screen adds no overlay and the decor keeps
        // its single child.
        assertEquals(1, ((ViewGroup) again.getWindow().getDecorView()).getChildCount());

        // Only masters (硕士, key 4), tapped where they show: of the two women, only 陈静.
        main.findViewById(R.id.llFilter).performClick();
        FilterPopupView filter = await(() -> find(main, FilterPopupView.class));
        // The label's list row is tapped at its place on screen, then the confirm button inside
        // the popup.
        tapOnScreen(main, itemOf(text(filter.findViewById(R.id.rvEdu), "硕士")));
        tapOnScreen(main, filter.findViewById(R.id.tvFilter));
        // awaitMain returns once the filtered list drops the first woman; the asserts that follow
        // fail if it timed out instead.
        awaitMain(() -> text(tab, "苏小雨") == null);
        assertNull(text(tab, "苏小雨"));
        assertNotNull(text(tab, "陈静"));
        // Confirming the filter also closes the popup.
        assertNull(find(main, FilterPopupView.class));
    }

    @Test
    public void aPostIsSharedAsAPosterAndItsLinkCopied() throws Exception {
        // Gender 2 signs in as a woman, so the list holds the man's post.
        signIn(backend, "13900002602", "{\"gender\":2,\"userRole\":0}");
        MainActivity main = openMain();
        openTab(main, 3);
        View tab = marriageTab(main);
        // itemOf turns the awaited name label into its list row, whose more button opens the share
        // menu.
        View row = itemOf(await(() -> text(tab, "林子默")));

        row.findViewById(R.id.ivMore).performClick();
        SharePopupView share = await(() -> find(main, SharePopupView.class));
        itemOf(text(share, "保存海报")).performClick();
        // The poster is a DialogFragment added under the SeekHelpDialog class name as its tag;
        // await polls until the fragment manager holds it.
        DialogFragment poster = await(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(SeekHelpDialog.class.getName()));
        View card = poster.requireView();
        assertEquals("林子默", ((TextView) card.findViewById(R.id.tvNikeName)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvContent)).getText().toString().startsWith("在杭州做工程师"));

        // The poster is dismissed before the menu is reopened, so a later lookup by tag does not
        // find this instance.
        poster.dismiss();
        row.findViewById(R.id.ivMore).performClick();
        SharePopupView again = await(() -> find(main, SharePopupView.class));
        itemOf(text(again, "复制链接")).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts a share URL carrying the post's kid parameter on the clipboard and
        // toasts a confirmation.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("share/marriage?kid="));
        assertEquals("已复制,赶紧去分享吧!!!", ShadowToast.getTextOfLatestToast());

        // A poster left open while the screen is recreated shows the same post again.
        row.findViewById(R.id.ivMore).performClick();
        SharePopupView third = await(() -> find(main, SharePopupView.class));
        itemOf(text(third, "保存海报")).performClick();
        // Waits for a poster fragment other than the dismissed one, so the check cannot pass on a
        // stale reference.
        await(() -> {
            Object shown = main.getSupportFragmentManager().findFragmentByTag(SeekHelpDialog.class.getName());
            return shown != poster ? shown : null;
        });
        main.recreate();
        idle();
        // recreate replaces the activity, so the new instance is taken from ActivityStack after
        // the looper has idled.
        MainActivity recreated = (MainActivity) ActivityStack.getInstance().currentActivity();
        // The fragment manager restores the dialog under the same tag, and its rebuilt view shows
        // the same post.
        DialogFragment kept = (DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag(SeekHelpDialog.class.getName());
        assertEquals("林子默", ((TextView) kept.requireView().findViewById(R.id.tvNikeName)).getText().toString());
    }

    @Test
    public void aPostPublishedWithAPhotoIsStoredAndListedForTheOtherGender() throws Exception {
        signIn(backend, "13900002603", "{\"gender\":2,\"userRole\":0,\"nickName\":\"晴天\"}");
        // The signed-in user's id and token, read from Hawk, are used later to query the backend
        // directly.
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        MainActivity main = openMain();
        openTab(main, 3);
        main.findViewById(R.id.ivPublish).performClick();
        Intent next = started(main);
        // started returns the intent the main screen fired; Robolectric records it without
        // launching it, so the next line builds the activity from it.
        assertEquals(MarriagePublishActivity.class.getName(), next.getComponent().getClassName());

        MarriagePublishActivity publish = Robolectric.buildActivity(MarriagePublishActivity.class, next).setup().get();
        ((EditText) publish.findViewById(R.id.etInput)).setText("喜欢画画的设计师，想认识温柔踏实的你。");
        // Camera and storage permissions are granted before the add button is tapped, which then
        // leads to the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = publish.findViewById(R.id.rvPhoto);
        // Idling lays out the photo list so that its first child, the add cell, exists.
        idle();
        photos.getChildAt(0).findViewById(R.id.ivAdd).performClick();
        Intent picker = started(publish);
        // picture supplies an image for the screen under the given name and returns its Uri;
        // delivering that Uri as the picker result makes the screen start a UCrop intent.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(publish, "picked.png")));
        Intent crop = started(publish);
        Uri cropped = crop.getExtras().getParcelable(UCrop.EXTRA_OUTPUT_URI);
        // An image is made under the crop output's file name, so the Uri handed back as the crop
        // result points at a real picture.
        picture(publish, cropped.getLastPathSegment());
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        publish.findViewById(R.id.btnConfirm).performClick();
        awaitMain(publish::isFinishing);

        assertTrue(publish.isFinishing());
        assertEquals("平台已收到您的征婚信息，审核通过后将免费为您制作专属展示页。", ShadowToast.getTextOfLatestToast());
        // The backend is asked directly for the post stored for this user id, with the same token
        // header the app sends.
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl()
                + "braneria-user/v1.4/pt/marriage-seeking-messages/action/selectByUserId?userId=" + auth.getUserId())
                .header("token", auth.getToken()).build()).execute().body().string();
        JsonObject post = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        assertEquals("喜欢画画的设计师，想认识温柔踏实的你。", post.get("seekingContent").getAsString());
        // A /files/ path in userPhoto shows that the photo was stored as an uploaded file on the
        // backend.
        assertTrue(post.get("userPhoto").getAsString().contains("/files/"));

        // A man now finds it on his marriage tab.
        TokenCache.INSTANCE.clearToken();
        signIn(backend, "13900002604", "{\"gender\":1,\"userRole\":0}");
        MainActivity his = openMain();
        openTab(his, 3);
        // The post is listed under the nickname given in the woman's sign-in profile.
        await(() -> text(marriageTab(his), "晴天"));
    }

    /**
     * FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
     * finds the fragment at position 3, the tab openTab selected; requireView throws if that
     * fragment has no view yet.
     */
    private static View marriageTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").requireView();
    }

}
