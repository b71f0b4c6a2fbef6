/*
 * Opens member profiles from deep links and exercises what a viewer can do on one: follow, chat, a
 * privacy call, a blind-date invite and a report, each checked by the intent it starts or by the
 * backend's record. It then checks the visit in the profile owner's visitor log, and stacks
 * another member's profile and the viewer's own (twice) over the first. setUp waits for the option
 * dictionaries; tearDown clears the token and Hawk. The shared steps (signIn, open, nextStarted,
 * tap, await, call) come from UserSteps.
 */
package com.braneria.ui.user.userinfo;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.collect;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.main.activity.FirstActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.UrlSchemeHandler;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowUserInfoDetailActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The launcher loads the option dictionaries the profile reads.
        Robolectric.buildActivity(FirstActivity.class).setup();
        await(() -> Hawk.contains("is_dict_batch"));
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aProfileLinkShowsTheUserWhoIsFollowedCalledInvitedReportedAndSeesTheVisit() throws Exception {
        // Three members are signed in; the checks below treat the last one signed in as the
        // viewer, which is why his own profile shows 编辑 and he is her visitor.
        AuthInfoEntity him = signIn(backend, "13800000673", "{\"nickName\":\"老李\",\"gender\":1}");
        AuthInfoEntity her = signIn(backend, "13800000671",
                "{\"nickName\":\"小周\",\"gender\":2,\"birthday\":\"1995-03-08\",\"heigth\":165,\"userCity\":\"杭州\"}");
        AuthInfoEntity me = signIn(backend, "13800000672", "{\"nickName\":\"阿明\",\"gender\":1}");

        // The deep link starts the profile; nextStarted takes its intent and open builds the
        // activity from it.
        UrlSchemeHandler.handleSchemeUrl(RuntimeEnvironment.getApplication(), "braneria://native/userDetail?userId=" + her.getUserId());
        ShowUserInfoDetailActivity profile = open(nextStarted());
        TextView name = profile.findViewById(R.id.tvNikeName);
        // The profile fills in after its request returns, so the name is awaited before any field
        // is read.
        await(() -> "小周".contentEquals(name.getText()));
        assertEquals("小周", name.getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tvHeight)).getText().toString().startsWith("165"));
        // A viewer gets no owner's controls (编辑, the publish button), but the more button.
        assertEquals(View.GONE, profile.findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ivPublish).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ivMore).getVisibility());

        // Follow.
        tap(profile, R.id.iv_collect);
        // The follow icon turns selected only after the follow succeeds; the server's likeFlag
        // then confirms it was stored.
        await(() -> profile.findViewById(R.id.iv_collect).isSelected());
        JsonObject seen = call(backend, "braneria-user/v1.5/pt/member-basic-infos/memberHomePage?toUserId=" + her.getUserId(), null);
        assertTrue(seen.getAsJsonObject("data").get("likeFlag").getAsBoolean());

        // Chat.
        tap(profile, R.id.llChat);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by her user id as a string.
        assertEquals(String.valueOf(her.getUserId()), chat.getStringExtra("account"));

        // The privacy call dials the number the server gives after the confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(profile, R.id.llPhone);
        // The call dialog is shown as a fragment tagged with its class name.
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(CallPhoneDialog.class.getName());
        tap(dialog.getDialog().findViewById(R.id.btn_confirm));
        Intent dial = nextStarted();
        assertEquals("android.intent.action.CALL", dial.getAction());
        // The dialed number is her own sign-in phone as the server returns it.
        assertEquals("tel:13800000671", dial.getDataString());

        // The blind-date invitation opens the JS page with her.
        tap(profile, R.id.tvMarriage);
        Intent invite = nextStarted();
        // The invite goes to the JS screen named by "Component", with her id as a long extra.
        assertEquals("Love", invite.getStringExtra("Component"));
        assertEquals(her.getUserId(), invite.getLongExtra("userId", 0));

        // Report, from the more menu.
        tap(profile, R.id.ivMore);
        List<View> views = new ArrayList<>();
        collect(profile.getWindow().getDecorView(), views);
        // The menu item is found by scanning the whole window for its label text.
        View report = views.stream().filter(v -> v instanceof TextView && "举报".contentEquals(((TextView) v).getText())).findFirst().get();
        while (!(report.getParent() instanceof RecyclerView)) report = (View) report.getParent();
        tap(report);
        Intent reported = nextStarted();
        assertEquals(NewReportActivity.class.getName(), reported.getComponent().getClassName());
        assertEquals(her.getUserId(), reported.getLongExtra("accusedUserId", 0));

        // She sees the visit among her visitors.
        JsonObject visitors = call(backend, her.getToken(), "braneria-user/v1.4/pt/user-behavior-browse-logs/action/list-page?pageNo=1&pageSize=20", null);
        JsonObject visitor = visitors.getAsJsonObject("data").getAsJsonArray("entities").get(0).getAsJsonObject();
        assertEquals(me.getUserId(), visitor.getAsJsonObject("memberBasicInfoVO").get("userId").getAsLong());

        // Another member's profile, then the viewer's own, open over hers, each with its rows and tabs.
        UrlSchemeHandler.handleSchemeUrl(RuntimeEnvironment.getApplication(), "braneria://native/userDetail?userId=" + him.getUserId());
        // Each deep link stacks a new profile on top rather than replacing the one already open.
        ShowUserInfoDetailActivity second = open(nextStarted());
        await(() -> "老李".contentEquals(((TextView) second.findViewById(R.id.tvNikeName)).getText()));
        assertEquals("老李", ((TextView) second.findViewById(R.id.tvNikeName)).getText().toString());
        UrlSchemeHandler.handleSchemeUrl(RuntimeEnvironment.getApplication(), "braneria://native/userDetail?userId=" + me.getUserId());
        ShowUserInfoDetailActivity own = open(nextStarted());
        TextView edit = own.findViewById(R.id.tvEdit);
        // 编辑 becomes visible once the loaded profile turns out to be the viewer's own, which is
        // also when the other fields are ready.
        await(() -> edit.getVisibility() == View.VISIBLE);
        assertEquals("阿明", ((TextView) own.findViewById(R.id.tvNikeName)).getText().toString());
        // The own profile must have at least one tab in its pager.
        assertTrue(((ViewPager) own.findViewById(R.id.vpInfo)).getAdapter().getCount() > 0);
        // The owner gets 编辑 and no more button.
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, own.findViewById(R.id.ivMore).getVisibility());
        // The own profile opens over the own one too (as from one of his videos there).
        UrlSchemeHandler.handleSchemeUrl(RuntimeEnvironment.getApplication(), "braneria://native/userDetail?userId=" + me.getUserId());
        ShowUserInfoDetailActivity again = open(nextStarted());
        await(() -> again.findViewById(R.id.tvEdit).getVisibility() == View.VISIBLE);
        assertEquals("阿明", ((TextView) again.findViewById(R.id.tvNikeName)).getText().toString());
        // Back returns to her profile.
        again.onBackPressed();
        own.onBackPressed();
        second.onBackPressed();
        assertTrue(again.isFinishing() && own.isFinishing() && second.isFinishing());
        assertTrue(!profile.isFinishing() && "小周".contentEquals(name.getText()));
    }
}
