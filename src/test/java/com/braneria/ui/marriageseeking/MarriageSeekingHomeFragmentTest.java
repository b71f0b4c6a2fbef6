/*
 * Drives MarriageSeekingHomeFragment against a Backend started per test. Each test signs a user
 * in, opens MainActivity, adds the fragment over android.R.id.content with commitNow, and works on
 * its view. The first test reads a post row of the first list, opens its share card, and asks the
 * matchmaker for help through a dialog and the started SeekHelpActivity intent. It then flips to
 * the second page and publishes a post from the float button, confirming it with a direct HTTP
 * read from the backend. The second test submits a post with two photo URLs straight to the
 * backend and checks its share card shows the image view.
 */
package com.braneria.ui.marriageseeking;

import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.find;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.itemOf;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.takesingle.ui.commune.ShareMarriageSeekingListPopupView;
import com.braneria.takesingle.ui.service.SeekHelpActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.widgets.popup.AddMarriageSeekingPopupView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The older marriage screens: the lists by gender with their card and help buttons, and a post published
 * from the float button. No screen of the tree hosts MarriageSeekingHomeFragment, so the test lays it over the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MarriageSeekingHomeFragmentTest {
    /**
     * A fresh Backend per test, set in setUp; its baseUrl also serves the direct HTTP calls that
     * go around the app.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        // Clears the cached token and all Hawk entries, including AUTH_TOKEN, so no sign-in
        // carries into the next test.
        Hawk.deleteAll();
    }

    @Test
    public void theListsShowPostsByGenderAndAPostIsPublishedFromThem() throws Exception {
        signIn(backend, "13900005501", "{\"gender\":2,\"userRole\":0,\"nickName\":\"小满\"}");
        // The signed-in user's token and id, read back from Hawk under AUTH_TOKEN, for the direct
        // backend calls later in the test.
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        MainActivity main = openMain();
        MarriageSeekingHomeFragment home = MarriageSeekingHomeFragment.newInstance();
        // commitNow runs the transaction synchronously rather than queueing it, so the fragment is
        // attached before requireView() is called.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
        View screen = home.requireView();

        // The men's list first, newest post first, with its description and content.
        View row = itemOf(await(() -> text(screen, "34岁的他在寻找另一半")));
        assertNotNull(text(row, "离异无孩，性格温和，周末常去爬山。"));
        // Its share button shows the post as a card.
        row.findViewById(R.id.more).performClick();
        ShareMarriageSeekingListPopupView card = await(() -> find(main, ShareMarriageSeekingListPopupView.class));
        assertNotNull(text(card, "34岁的他在寻找另一半"));
        // Opening the card also raises a toast, which is checked through the latest toast text.
        assertEquals("海报保存成功，请稍后！", ShadowToast.getTextOfLatestToast());
        // Closed before the next button on the row is pressed.
        card.dismiss();
        // Its invite button asks the matchmaker for help with this post.
        text(row, "邀他相亲").performClick();
        idle();
        // The invite button shows a confirmation dialog; pressing its confirm button is what
        // starts SeekHelpActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent help = started(main);
        assertEquals(SeekHelpActivity.class.getName(), help.getComponent().getClassName());
        // The extra carries the tapped post, so its nickname is the poster's rather than the
        // signed-in user's.
        assertEquals("周远", help.<MarriageSeekingEntity>getParcelableExtra("extra_marriage_info").getNickName());

        // The women's page.
        ((ViewPager) screen.findViewById(R.id.viewpage)).setCurrentItem(1);
        await(() -> text(screen, "医院工作，作息规律，希望对方有责任心。"));

        // Publishing from the float button.
        screen.findViewById(R.id.iv_marriage).performClick();
        AddMarriageSeekingPopupView add = await(() -> find(main, AddMarriageSeekingPopupView.class));
        ((EditText) add.findViewById(R.id.pop_add_marriage_input)).setText("爱笑的护士，想找个靠谱的人。");
        add.findViewById(R.id.btn).performClick();
        // Waits for the popup to close after submit; the assertNull that follows fails outright if
        // the wait ran out first.
        awaitMain(() -> find(main, AddMarriageSeekingPopupView.class) == null);
        assertNull(find(main, AddMarriageSeekingPopupView.class));
        assertEquals("平台已收到您的征婚信息，审核通过后将免费为您制作专属展示页。", ShadowToast.getTextOfLatestToast());
        // Reads this user's post straight from the backend with the Hawk token, to check what the
        // popup actually sent.
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl()
                + "braneria-user/v1.4/pt/marriage-seeking-messages/action/selectByUserId?userId=" + auth.getUserId())
                .header("token", auth.getToken()).build()).execute().body().string();
        JsonObject post = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        // data holds this user's post: the content is the typed text and the nickname comes from
        // the sign-in profile.
        assertEquals("爱笑的护士，想找个靠谱的人。", post.get("seekingContent").getAsString());
        assertEquals("小满", post.get("nickName").getAsString());
    }

    @Test
    public void aPostWithSeveralPhotosIsSharedAsACardWithItsFirstPhoto() throws Exception {
        signIn(backend, "13900005502", "{\"gender\":1,\"userRole\":0,\"nickName\":\"阿远\"}");
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        // The post as the publish screen sends it: the uploaded photos' URLs joined by commas.
        String photos = backend.baseUrl() + "files/image/1-a.png," + backend.baseUrl() + "files/image/2-b.png";
        JsonObject apply = new JsonObject();
        apply.addProperty("seekingContent", "喜欢摄影，周末常去郊外。");
        apply.addProperty("userPhoto", photos);
        // The apply is posted before the screen opens, so the list can show it on its first load;
        // execute() blocks until the response, and close() releases it.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "braneria-user/v1.4/pt/marriage-seeking-applys/action/submit-apply")
                .header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), apply.toString())).build()).execute().close();
        MainActivity main = openMain();
        MarriageSeekingHomeFragment home = MarriageSeekingHomeFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();

        View row = itemOf(await(() -> text(home.requireView(), "喜欢摄影，周末常去郊外。")));
        row.findViewById(R.id.more).performClick();
        ShareMarriageSeekingListPopupView card = await(() -> find(main, ShareMarriageSeekingListPopupView.class));
        // A post with photos is expected to give the card a visible image view.
        assertEquals(View.VISIBLE, card.findViewById(R.id.img).getVisibility());
    }
}
