/*
 * Exercises MainActivity's home tab and the topic page it opens, with data seeded beforehand
 * through the app's own API client. The first test signs in a second member to record a profile
 * view and publish eleven short videos, then signs the first member back in. It reads the order of
 * the HomeMultiAdapter row types, the singles cards, the visitor line, the next page of videos on
 * scroll and the profile a card opens. The second test follows the first topic into
 * SpecialActivity, checks its singles and their clicks, and checks that a topic id the backend
 * lacks puts the state view into its error state. videoTitles collects the titles of type-600
 * rows.
 */
package com.braneria.ui.home;

import static com.braneria.HomeAreaSupport.api;
import static com.braneria.HomeAreaSupport.awaitMain;
import static com.braneria.HomeAreaSupport.awaitStarted;
import static com.braneria.HomeAreaSupport.fragment;
import static com.braneria.HomeAreaSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.camera.entity.PostVideoEntity;
import com.braneria.camera.network.PublishVideoService;
import com.braneria.model.entity.home.HomeItemEntity;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.MemberEntity;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.braneria.modulebase.entity.SpecialItemEntity;
import com.braneria.modulebase.entity.TopicEntity;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.home.adapter.HomeMultiAdapter;
import com.braneria.ui.home.adapter.SpecialListAdapter;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.stx.xhb.androidx.XBanner;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home tab (page 0 of MainActivity) and the topic page that its topic row opens, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set per test in setUp; signIn registers each account on it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        // Token and Hawk storage are cleared so the next test does not start signed in.
        Hawk.deleteAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFeedShowsItsSectionsAndVisitorPagesTheVideosAndOpensASingle() throws Exception {
        // me is the member whose home is checked; gender 1, so the singles below are expected to
        // be gender 2.
        AuthInfoEntity me = signIn(backend, "13912000001", 1);
        // Another member views my profile and publishes eleven short videos.
        AuthInfoEntity her = signIn(backend, "13912000002", 2);
        // The read log and the eleven videos below are sent while signed in as her.
        Map<String, Object> visit = new HashMap<>();
        visit.put("readType", 3);
        visit.put("toUserId", me.getUserId());
        visit.put("userId", 0);
        // blockingFirst waits for the response, so the view is recorded before the home screen
        // loads.
        api().getUserBrowserReadLogs(visit).blockingFirst();
        PublishVideoService videos = HttpClient.INSTANCE.getClient().createService(PublishVideoService.class);
        // Eleven videos against the ten video rows of the first page push the earliest, "心动视频1",
        // onto the second page.
        for (int i = 1; i <= 11; i++) {
            PostVideoEntity video = new PostVideoEntity();
            video.setTitle("心动视频" + i);
            video.setVideoUrl("http://localhost/v" + i + ".mp4");
            videos.publishVideo(video).blockingFirst();
        }
        // Signing back in as me, so MainActivity loads my home and not hers.
        signIn(backend, "13912000001", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        HomeMultiAdapter adapter = (HomeMultiAdapter) list.getAdapter();
        // The feed loads asynchronously; the type checks wait for its first rows.
        awaitMain(() -> adapter.getData().size() > 0);

        List<Integer> types = adapter.getData().stream().map(HomeItemEntity::getType).collect(Collectors.toList());
        // Banners, singles, topics, the replays' heading and the twelve seeded replays, then the videos' heading.
        assertEquals(List.of(100, 400, 700, 300), types.subList(0, 4));
        // Indices 4 to 15 hold the twelve replay rows, and index 16 is the videos' heading after
        // them.
        assertEquals(java.util.Collections.nCopies(12, 500), types.subList(4, 16));
        assertEquals(300, (int) types.get(16));
        // Ten type-600 rows on the first page; title 11 present and title 1 absent means the
        // newest videos come first.
        assertEquals(10, types.stream().filter(t -> t == 600).count());
        List<String> titles = videoTitles(adapter);
        assertTrue(titles.contains("心动视频11"));
        assertFalse(titles.contains("心动视频1"));
        // The recommended singles are women, the newest member first, the seeded ones among them, a card each.
        List<MemberEntity> singles = (List<MemberEntity>) adapter.getData().get(1).getData();
        assertTrue(singles.stream().allMatch(s -> s.getGender() == 2));
        // her signed up after the seeded members, so as the newest she is first.
        assertEquals(her.getUserId(), singles.get(0).getUserId());
        LinearLayout cards = list.findViewById(R.id.ll_content);
        assertEquals(singles.size(), cards.getChildCount());
        // The last card is taken, which is not her since she is at index 0.
        int seeded = singles.size() - 1;
        View card = cards.getChildAt(seeded);
        assertEquals(singles.get(seeded).getNickName(), ((TextView) card.findViewById(R.id.tv_nike_name)).getText().toString());
        // Who viewed me.
        TextView visitor = home.requireView().findViewById(R.id.tv_visitor);
        // The visitor line stays hidden until its data arrives.
        awaitMain(() -> visitor.getVisibility() == View.VISIBLE);
        assertEquals("用户0002看过你", visitor.getText().toString());

        // Scrolling to the end loads the next page of short videos.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row triggers the next page, which brings "心动视频1".
        awaitMain(() -> videoTitles(adapter).contains("心动视频1"));
        // Exactly eleven titles after both pages, so no video is repeated across the page
        // boundary.
        assertEquals(11, videoTitles(adapter).stream().filter(t -> t.startsWith("心动视频")).count());

        card.performClick();
        Intent profile = awaitStarted(main, "com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity");
        // The default of -1 makes a missing "extra_user_id" extra fail the comparison.
        assertEquals(singles.get(seeded).getUserId(), profile.getLongExtra("extra_user_id", -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTopicRowOpensItsPageOfSinglesAndAnUnknownTopicShowsTheError() throws Exception {
        signIn(backend, "13912000003", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        HomeMultiAdapter adapter = (HomeMultiAdapter) list.getAdapter();
        awaitMain(() -> adapter.getData().size() > 0);
        // Row 2 is the topics row; scrolling and idling lay it out so findViewByPosition(2)
        // returns its view.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();

        // The first topic shows two of its singles; a tap opens the topic.
        TopicEntity topic = ((List<TopicEntity>) adapter.getData().get(2).getData()).get(0);
        XBanner topics = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.banner);
        // Starts from the first name label and climbs until its parent is the ViewPager, which
        // gives the page view that takes the click.
        View page = topics.findViewById(R.id.tv_name1);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        assertEquals(topic.getUsers().get(0).getNickName(), ((TextView) page.findViewById(R.id.tv_name1)).getText().toString());
        page.performClick();
        Intent open = awaitStarted(main, SpecialActivity.class.getName());
        // The topic is passed to SpecialActivity by its kid under "topicId".
        assertEquals(topic.getKid(), open.getLongExtra("topicId", -1));

        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, open).setup().get();
        RecyclerView items = special.findViewById(R.id.recyclerView);
        SpecialListAdapter itemsAdapter = (SpecialListAdapter) items.getAdapter();
        awaitMain(() -> itemsAdapter.getData().size() > 0);
        List<SpecialItemEntity> singles = itemsAdapter.getData();
        // Remarrying singles: the divorced and the widowed women, the seeded ones among them.
        assertTrue(singles.stream().allMatch(s -> s.getGender() == 2 && s.getMaritalStatus() >= 2));
        assertTrue(singles.stream().map(SpecialItemEntity::getNickName).collect(Collectors.toList())
                .containsAll(List.of("陈思琪", "赵雅婷")));
        // The content state confirms the page left its loading state once the singles arrived.
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) special.findViewById(R.id.mvState)).getViewState());
        items.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(singles.get(0).getUserId(), awaitStarted(special, "com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity")
                .getLongExtra("extra_user_id", -1));

        // A topic the backend doesn't have.
        SpecialActivity unknown = Robolectric.buildActivity(SpecialActivity.class,
                new Intent(main, SpecialActivity.class).putExtra("topicId", 999L)).setup().get();
        // With topic 999, which the backend lacks, the page is expected to switch to its error
        // state.
        MultiStateView state = unknown.findViewById(R.id.mvState);
        awaitMain(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
    }

    /**
     * Collects the titles of type-600 rows in adapter order; it is called again after scrolling
     * because the adapter's data grows with each page.
     */
    private static List<String> videoTitles(HomeMultiAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (HomeItemEntity item : adapter.getData()) {
            if (item.getType() == 600) {
                titles.add(((ShortVideoEntity) item.getData()).getTitle());
            }
        }
        return titles;
    }
}
