/*
 * Checks three video entry points under Robolectric, each run with the network set by onWifi and a
 * member signed in first. The replay list and the hot blind-date list are opened through
 * RouterNavigator from a plain activity and rebuilt from the intent it recorded. Each is polled
 * with await until its adapter holds the expected row count, and a clicked replay must start
 * PlayerPageNewActivity with that replay's kid. The playback test pushes a URL through the React
 * Native router module and then opens VideoPlayerActivity, checking that GSYVideoManager plays and
 * each player's source is the URL it was given. clickRow waits for a row's view holder before
 * clicking it.
 */
package com.braneria.ui.home;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.onWifi;
import static com.braneria.VideoTestSupport.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.model.entity.home.HomeMultipleEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.react.video.VideoPlayerActivity;
import com.braneria.ui.home.blind_date_video.VideoBlindDateActivity;
import com.braneria.ui.player.playerpage.PlayerPageNewActivity;
import com.braneria.ui.player.playerpage.PlayerPageTwoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The replay list, the hot blind-date videos and playing a plain URL. */
@RunWith(RobolectricTestRunner.class)
public class ReplayVideoListActivityTest {
    private Backend backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Called before the sign-in and before any screen is built, so every screen starts with
        // the network state it sets.
        onWifi();
        SignIn.signIn(backend, "13710000321");
        // A bare activity is the starting point; its shadow records the intents the router and the
        // React module start from it.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theReplaysArePagedAndARowOpensItsReplay() throws Exception {
        // The router only records the intent; nextStarted takes it and the screen is built from
        // it.
        RouterNavigator.openReplayVideoList(home);
        ReplayVideoListActivity list = Robolectric.buildActivity(ReplayVideoListActivity.class, nextStarted(home)).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // Ten a page: the second page comes as the list's end shows.
        await(() -> adapter.getData().size() == 12);

        // Row 0 is the first replay: kid 1, with merchant 2, as asserted below.
        clickRow(list.findViewById(R.id.recyclerView), 0);
        Intent replay = nextStarted(list);
        assertEquals(PlayerPageNewActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(1, replay.getLongExtra("kid", 0));
        assertEquals(2, replay.getLongExtra("merchantId", 0));
    }

    @Test
    public void theHotVideosCarryTheAdAndAVideoOpensItsReplay() throws Exception {
        RouterNavigator.openVideoBlindDate(home);
        VideoBlindDateActivity hot = Robolectric.buildActivity(VideoBlindDateActivity.class, nextStarted(home)).setup().get();
        RecyclerView rows = hot.findViewById(R.id.rv_home_blind_date);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Twelve replays and the ad after the third.
        await(() -> adapter.getData().size() == 13);
        // With the ad after the third replay, indices 0 to 2 are replays, index 3 is the type-7 ad
        // row and index 4 is the fourth replay, of type 3.
        assertEquals(7, ((HomeMultipleEntity) adapter.getData().get(3)).getType());
        assertEquals(3, ((HomeMultipleEntity) adapter.getData().get(4)).getType());

        // The view holder exists only after layout, so the click waits for it.
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The click goes to the row's pre_video view rather than the whole row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pre_video).performClick();
        Intent replay = nextStarted(hot);
        assertEquals(PlayerPageNewActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(1, replay.getLongExtra("kid", 0));
    }

    @Test
    public void aPlainUrlPlaysInTheJsVideoPlayerAndInTheSimplePlayer() throws Exception {
        // Swaps "gateway/" for "files/" in the base URL and appends the path, so a base ending in
        // "/gateway/" gives ".../files/album/walk.mp4".
        String url = backend.baseUrl().replace("gateway/", "files/") + "album/walk.mp4";
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resuming the React context with home makes home the activity from which push starts the
        // page.
        react.onHostResume(home);
        // Pushing the "VideoPlayer" component with a playerUrl prop is expected to open
        // PlayerPageTwoActivity; the promise has no callbacks attached.
        new NativeRouterModule(react).push("1", JavaOnlyMap.of("componentName", "VideoPlayer", "componentId", "1",
                "passProps", JavaOnlyMap.of("playerUrl", url)), new PromiseImpl(null, null));
        Intent page = nextStarted(home);
        assertEquals(PlayerPageTwoActivity.class.getName(), page.getComponent().getClassName());
        PlayerPageTwoActivity js = Robolectric.buildActivity(PlayerPageTwoActivity.class, page).setup().get();
        StandardGSYVideoPlayer jsPlayer = js.findViewById(R.id.video_player);
        await(() -> GSYVideoManager.instance().isPlaying());
        assertEquals(url, source(jsPlayer));

        // The "?v=2" query makes this source differ from the first player's, so the check below
        // shows the simple player got its own URL.
        VideoPlayerActivity simple = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(home, VideoPlayerActivity.class).putExtra("url", url + "?v=2")).setup().get();
        StandardGSYVideoPlayer simplePlayer = simple.findViewById(R.id.video_player);
        // The manager is shared, so the wait also requires its listener to be the simple player;
        // otherwise the first player's playback would satisfy isPlaying.
        await(() -> GSYVideoManager.instance().listener() == simplePlayer && GSYVideoManager.instance().isPlaying());
        assertEquals(url + "?v=2", source(simplePlayer));
        assertTrue(GSYVideoManager.instance().isPlaying());
    }

    /**
     * Waits until the row at that position is laid out, then clicks its whole item view.
     */
    private static void clickRow(RecyclerView rows, int position) throws InterruptedException {
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
