/*
 * Opens the short video list from a bare activity through RouterNavigator.openShortVideoList,
 * builds the screen from the intent it started, and drives its ViewPager2 pages after a pull-down
 * refresh against a started backend. The first test likes and shares the newest video and checks
 * the counts through shortVideo. It then refreshes again and expects the reloaded page to show the
 * stored like. The second test publishes a shareable and a non-shareable video from one uploaded
 * file and follows each through the '微信好友' share target. Every page is reached through the pager's
 * internal RecyclerView at child 0. setUp starts a backend, and tearDown clears the token cache
 * and Hawk.
 */
package com.braneria.homevideo.activity;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.itemOf;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.publish;
import static com.braneria.VideoTestSupport.pullDown;
import static com.braneria.VideoTestSupport.shortVideo;
import static com.braneria.VideoTestSupport.token;
import static com.braneria.VideoTestSupport.upload;
import static com.braneria.VideoTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Swiping the liked short videos of the home feed, liking and sharing one, saving one for WeChat, one not shareable. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetLastTap();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aLikeAndAShareAreStoredAndTheNextLoadShowsThem() throws Exception {
        JsonObject author = SignIn.signIn(backend, "13710000291");
        long authorId = author.getAsJsonObject("authInfo").get("userId").getAsLong();
        // Two videos by one author: the later one, newest, is the first page after a refresh.
        publish(backend, token(author), "海边日落");
        long newest = publish(backend, token(author), "周末爬山");
        JsonObject viewer = SignIn.signIn(backend, "13710000292");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openShortVideoList(home, 0, 1);
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class, nextStarted(home)).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) list.findViewById(R.id.vp2)).getChildAt(0);

        // A pull-down refresh loads the feed. A views count of 1 on newest shows that the first
        // page was opened on it.
        pullDown(list.findViewById(R.id.refreshLayout));
        await(() -> pages.findViewHolderForAdapterPosition(0) != null && shortVideo(backend, authorId, newest, token(viewer)).get("views").getAsInt() == 1);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, shortVideo(backend, authorId, newest, token(viewer)).get("views").getAsInt());

        // The heart tap is confirmed by the backend's likeFlag when read with the viewer's token.
        page.findViewById(R.id.ic_heart_img).performClick();
        await(() -> shortVideo(backend, authorId, newest, token(viewer)).get("likeFlag").getAsInt() == 1);
        // The share goes through the sheet's '复制链接' item, and the backend's shares count must
        // reach 1.
        page.findViewById(R.id.ic_shark).performClick();
        await(() -> withText(list.getWindow().getDecorView(), "复制链接") != null);
        itemOf(withText(list.getWindow().getDecorView(), "复制链接")).performClick();
        await(() -> shortVideo(backend, authorId, newest, token(viewer)).get("shares").getAsInt() == 1);
        assertEquals("1", ((TextView) page.findViewById(R.id.ic_shark)).getText().toString());

        // A second refresh rebinds the page from the backend, so the selected heart and the count
        // of 1 seen afterwards come from stored data, not from the earlier tap.
        pullDown(list.findViewById(R.id.refreshLayout));
        await(() -> pages.findViewHolderForAdapterPosition(0) != null
                && "1".contentEquals(((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_heart_tv)).getText()));
        View reloaded = pages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(reloaded.findViewById(R.id.ic_heart_img).isSelected());
        assertEquals("1", ((TextView) reloaded.findViewById(R.id.ic_heart_tv)).getText().toString());
        // The backend holds exactly one like, so the tap was not counted twice.
        assertEquals(1, shortVideo(backend, authorId, newest, token(viewer)).get("likes").getAsInt());
    }

    @Test
    public void aSharedVideoIsSavedForWeChatAndOneWhoseAuthorTurnedSharingOffSaysSo() throws Exception {
        JsonObject author = SignIn.signIn(backend, "13710000293");
        // A small file is uploaded, and the reference it returns is used by both videos below.
        String file = upload(backend, token(author), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        // The two videos differ only in the 1 or 0 given after the title; the one published with 0
        // later gets the not-allowed message.
        publish(backend, token(author), "可以分享", 1, file);
        publish(backend, token(author), "不许分享", 0, file);
        // A second user signs in before the list opens; the result is not used afterwards.
        SignIn.signIn(backend, "13710000294");
        // Storage reports as mounted for the save that the share flow makes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openShortVideoList(home, 0, 1);
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class, nextStarted(home)).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) list.findViewById(R.id.vp2)).getChildAt(0);
        View screen = list.getWindow().getDecorView();
        pullDown(list.findViewById(R.id.refreshLayout));
        // The pages of the refreshed feed (not those the home feed last held): the newest, then the shareable one.
        await(() -> pages.findViewHolderForAdapterPosition(1) != null
                && withText(pages.findViewHolderForAdapterPosition(1).itemView, "可以分享") != null);

        // The shareable one (the second page) is saved, then the popup offers WeChat, which isn't installed.
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ic_shark).performClick();
        await(() -> withText(screen, "微信好友") != null);
        itemOf(withText(screen, "微信好友")).performClick();
        // The second argument to await lengthens the wait for '打开微信', which comes after the save.
        await(() -> withText(screen, "打开微信") != null, 8000);
        withText(screen, "打开微信").performClick();
        // With no app installed in the test to handle the intent, the toast reads '没有安装应用'.
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        // The prompt closes after the tap, and the test waits until it is gone.
        await(() -> withText(screen, "打开微信") == null);
        assertNull(withText(screen, "打开微信"));

        // Page 0 is the video published with 0, so the same share path ends in the refusal
        // message.
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_shark).performClick();
        await(() -> withText(screen, "微信好友") != null);
        itemOf(withText(screen, "微信好友")).performClick();
        await(() -> withText(screen, "作者设置了该视频不允许分享") != null);
        // '知道了' dismisses the message, and the test waits for it to disappear.
        withText(screen, "知道了").performClick();
        await(() -> withText(screen, "作者设置了该视频不允许分享") == null);
        assertNull(withText(screen, "作者设置了该视频不允许分享"));
    }
}
