/*
 * Drives users through another user's profile against a started backend. videoTab opens the
 * profile by user id, waits for its pages, taps the '视频' tab and waits until every row is bound;
 * the tests then act on those rows. The first test taps a cover, builds the pager screen from the
 * intent the profile started, and checks through shortVideo that views, likes and shares reach the
 * backend. The second deletes a row through the confirm dialog. The profile field is set by
 * videoTab and read later through nextStarted, so videoTab must run before the pager screen is
 * built.
 */
package com.braneria.homevideo.activity;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.itemOf;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.publish;
import static com.braneria.VideoTestSupport.shortVideo;
import static com.braneria.VideoTestSupport.token;
import static com.braneria.VideoTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile's video tab, paging through one user's videos from the one tapped there, and the owner deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MydataViewActivityTest {
    private Backend backend;
    /**
     * Set by videoTab to the last profile screen opened; the first test reads it to find the
     * intent that the cover tap started.
     */
    private Activity profile;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetLastTap();
    }

    @After
    public void tearDown() {
        // Runs after each test, so the next test's sign-ins start with no cached token and an
        // empty Hawk store.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theTappedVideoPlaysFirstThenTheNextOnesAndALikeAndShareAreStored() throws Exception {
        JsonObject owner = SignIn.signIn(backend, "13710000301");
        long ownerId = owner.getAsJsonObject("authInfo").get("userId").getAsLong();
        // Three videos are published in order, and the tab lists them newest first: row 0 is the
        // third, row 1 is '第二条' and row 2 is '第一条'.
        long first = publish(backend, token(owner), "第一条");
        long second = publish(backend, token(owner), "第二条");
        publish(backend, token(owner), "第三条");
        // This token is used for every shortVideo read below, so each count is read as this second
        // user.
        String viewer = token(SignIn.signIn(backend, "13710000302"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The video tab of the owner's profile shows them newest first; the viewer taps the second row's cover.
        RecyclerView rows = videoTab(home, ownerId);
        assertEquals("第二条", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        // The cover tap started its intent from the profile, not from home, so the pager screen is
        // built from profile's next started intent.
        MydataViewActivity screen = Robolectric.buildActivity(MydataViewActivity.class, nextStarted(profile)).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.vp2);
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, which lets the test
        // reach each page's view holder by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);

        // Opening the screen at the tapped video must count one view for it before anything else
        // is checked.
        await(() -> shortVideo(backend, ownerId, second, viewer).get("views").getAsInt() == 1);
        // All three of the owner's videos are paged, and the pager starts at index 1, the same
        // position the tapped row had in the tab.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        page.findViewById(R.id.ic_heart_img).performClick();
        await(() -> shortVideo(backend, ownerId, second, viewer).get("likeFlag").getAsInt() == 1);
        page.findViewById(R.id.ic_shark).performClick();
        // The share sheet is found by its '复制链接' text, and the view that itemOf returns for that
        // text is the one clicked.
        await(() -> withText(screen.getWindow().getDecorView(), "复制链接") != null);
        itemOf(withText(screen.getWindow().getDecorView(), "复制链接")).performClick();
        await(() -> shortVideo(backend, ownerId, second, viewer).get("shares").getAsInt() == 1);
        // The page's share counter shows 1 once the backend has recorded the share.
        assertEquals("1", ((TextView) page.findViewById(R.id.ic_shark)).getText().toString());

        // Jumping to index 2 without smooth scrolling shows the oldest video, which then has to
        // count its own view.
        pager.setCurrentItem(2, false);
        await(() -> shortVideo(backend, ownerId, first, viewer).get("views").getAsInt() == 1);
        // The like given on the earlier page still counts once after that page is left.
        assertEquals(1, shortVideo(backend, ownerId, second, viewer).get("likes").getAsInt());
    }

    @Test
    public void theOwnerDeletesAVideoFromTheVideoTab() throws Exception {
        JsonObject owner = SignIn.signIn(backend, "13710000303");
        long ownerId = owner.getAsJsonObject("authInfo").get("userId").getAsLong();
        long kept = publish(backend, token(owner), "留着");
        long deleted = publish(backend, token(owner), "删掉");
        RecyclerView rows = videoTab(Robolectric.buildActivity(Activity.class).setup().get(), ownerId);

        // Row 0 is the newest video, the one bound to 'deleted'; its delete icon is visible in the
        // owner's own tab.
        View del = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        // Idling the main looper lets the confirm dialog show before ShadowDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The adapter drops from two rows to one only after the delete has gone through, so the
        // count is awaited before it is asserted.
        await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // The backend returns nothing for the deleted video, while the other keeps its title.
        assertNull(shortVideo(backend, ownerId, deleted, token(owner)));
        assertEquals("留着", shortVideo(backend, ownerId, kept, token(owner)).get("title").getAsString());
    }

    /** The list of the video tab of the user's profile, opened from the activity, once its rows are laid out. */
    private RecyclerView videoTab(Activity from, long userId) throws Exception {
        // Starts the profile by user id from the given activity; the intent it starts is what
        // nextStarted reads on the next line.
        RouterNavigator.openUserInfoById(from, userId);
        // Kept in the field so that callers can build whatever screen the profile starts next.
        profile = Robolectric.buildActivity(ShowUserInfoDetailActivity.class, nextStarted(from)).setup().get();
        // The tabs show at once; the pages come with the profile's detail.
        ViewPager pages = profile.findViewById(R.id.vpInfo);
        // Waits for the pager adapter and for the tab label to appear.
        await(() -> pages.getAdapter() != null && withText(profile.getWindow().getDecorView(), "视频") != null);
        View tab = withText(profile.getWindow().getDecorView(), "视频");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        RecyclerView rows = profile.findViewById(R.id.rv_video);
        // Waits for both the data and the holder of the last row, so every row is laid out before
        // callers ask for position 0 or 1.
        await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0
                && rows.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() - 1) != null);
        return rows;
    }
}
