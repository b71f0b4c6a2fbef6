/*
 * Drives three guest-browsing screens under Robolectric against a backend started fresh for each
 * test, after signing a member in through HomeAreaSupport.signIn. Each test opens its screen in
 * one of two ways: from the intent a plain host recorded, or by committing a fragment into a
 * host's frame. It then polls the main looper with awaitMain until the network-fed adapters fill,
 * and checks the genders, marital status or heights of the rows. awaitGuests finds a channel page
 * by its "key_kid" argument, and clickTab clicks a tab title through its nearest clickable
 * ancestor. tearDown clears the token cache and Hawk storage so one test's sign-in does not carry
 * into the next.
 */
package com.braneria.ui.guests;

import static com.braneria.HomeAreaSupport.awaitMain;
import static com.braneria.HomeAreaSupport.awaitStarted;
import static com.braneria.HomeAreaSupport.fragment;
import static com.braneria.HomeAreaSupport.findText;
import static com.braneria.HomeAreaSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.model.entity.guests.GuestsEntity.MemberBasicInfoIPageBean.RecordsBean;
import com.braneria.modulebase.entity.GenderPageItem;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.guests.fragment.GuestsFragment;
import com.braneria.ui.guests.fragment.GuestsListFragment;
import com.braneria.ui.love.FallinLoveActivity;
import com.braneria.ui.love.FallinLoveFragment;
import com.braneria.ui.love.GuestListFragment;
import com.braneria.ui.shop.guestlist.GuestListNewActivity;
import com.braneria.ui.shop.shopselect.GuestsListShopFragment;
import com.braneria.ui.shop.shopselect.GuestsShopFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.stx.xhb.androidx.XBanner;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The older guest screens: the channel list (GuestListNewActivity with GuestsFragment), the
 * "fall in love" pager and the shop's guest tabs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestScreensTest {
    /**
     * Set per test in setUp and passed to signIn, so each account is registered on this test's
     * backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // Clearing the token and every Hawk entry after each test keeps a later test from starting
        // already signed in as this one's member.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theChannelsListTheirGuests() throws Exception {
        // The last argument is the member's gender; with gender 1 signed in, the channel lists
        // below are expected to hold only gender-2 guests.
        signIn(backend, "13916000001", 1);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // On a bare FragmentActivity the start call only records an intent; the next line takes it
        // from the shadow, so the screen gets the extras that start put there.
        GuestListNewActivity.start(from);
        GuestListNewActivity screen = Robolectric.buildActivity(GuestListNewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        GuestsFragment channels = fragment(screen, GuestsFragment.class);
        View tabs = channels.requireView().findViewById(R.id.magic_indicator);
        // The tab titles come from the backend, so the test waits for "离异恋" to be drawn before
        // checking that "全部" is there too.
        awaitMain(() -> findText(tabs, "离异恋") != null);
        assertTrue(findText(tabs, "全部") != null);

        // Kid 0 is the channel page behind the "全部" tab.
        List<RecordsBean> all = awaitGuests(channels, 0);
        assertTrue(all.stream().allMatch(g -> g.getGender() == 2));
        // clickTab idles the main looper after the click, so the pager has changed page before the
        // next assertion reads it.
        clickTab(findText(tabs, "离异恋"));
        ViewPager pager = channels.requireView().findViewById(R.id.view_pager_guests);
        // The "离异恋" tab is the pager's third page, index 2, and its list page is keyed by kid 12.
        assertEquals(2, pager.getCurrentItem());
        List<RecordsBean> divorced = awaitGuests(channels, 12);
        assertTrue(divorced.stream().allMatch(g -> g.getGender() == 2 && g.getMaritalStatus() == 2));
        assertTrue(divorced.stream().anyMatch(g -> g.getNickName().equals("陈思琪")));
        // The filtered channel holds fewer rows than the unfiltered one, so the filter reached the
        // data and not just the tab title.
        assertTrue(all.size() > divorced.size());
    }

    @Test
    public void theFallInLovePagerListsTheMenAndTheWomen() throws Exception {
        // Signed in with gender 2 this time; the pager is still expected to hold a men's page
        // keyed by gender 1.
        signIn(backend, "13916000002", 2);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router records the intent on from; awaitStarted waits for one naming
        // FallinLoveActivity.
        RouterNavigator.openFallInLove(from);
        FallinLoveActivity screen = Robolectric.buildActivity(FallinLoveActivity.class,
                awaitStarted(from, FallinLoveActivity.class.getName())).setup().get();
        FallinLoveFragment pager = fragment(screen, FallinLoveFragment.class);
        GuestListFragment men = null;
        // Scans the pager's child pages for the one whose GENDER_KEY argument is 1; if several
        // match the last wins, and if none does men stays null and the lookup below throws.
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof GuestListFragment && page.requireArguments().getInt(GuestListFragment.GENDER_KEY) == 1) {
                men = (GuestListFragment) page;
            }
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) men.requireView().findViewById(R.id.recyclerView)).getAdapter();
        // Rows load asynchronously, so the gender check waits for at least one.
        awaitMain(() -> adapter.getData().size() > 0);
        assertTrue(adapter.getData().stream().allMatch(g -> ((GenderPageItem) g).getGender() == 1));
    }

    @Test
    public void theShopGuestTabsShowBannersChannelsAndAClosableTip() throws Exception {
        // Signed in with gender 1, so the height rule below is checked for both genders the rows
        // carry.
        signIn(backend, "13916000003", 1);
        // Nothing opens these two; they need an XActivity host, here the guest list screen's frame.
        GuestListNewActivity host = Robolectric.buildActivity(GuestListNewActivity.class).setup().get();
        GuestsShopFragment shop = GuestsShopFragment.newInstance();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, shop).commitNow();
        XBanner banner = shop.requireView().findViewById(R.id.xbanner);
        // The channel label and the first banner image come from separate loads, so the wait
        // covers both before the image is clicked.
        awaitMain(() -> findText(shop.requireView(), "身高秀") != null && banner.findViewById(R.id.img) != null);
        banner.findViewById(R.id.img).performClick();
        // The first banner opens the love tab of the main screen.
        assertEquals("com.braneria.ui.main.activity.MainActivity",
                awaitStarted(host, "com.braneria.ui.main.activity.MainActivity").getComponent().getClassName());

        // The tip of a condition shows above its guests until it is closed.
        GuestsListShopFragment tall = GuestsListShopFragment.newInstance(11);
        // Condition 11 is the "身高秀" channel whose height rule is checked below.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, tall).commitNow();
        RecyclerView list = tall.requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<RecordsBean, ?> adapter = (BaseQuickAdapter<RecordsBean, ?>) list.getAdapter();
        // More than one row is needed, since row 0 is the tip and the guests follow it.
        awaitMain(() -> adapter.getData().size() > 1);
        // Item type 1 marks the tip row.
        assertEquals(1, adapter.getData().get(0).getItemType());
        // 身高秀: women of 165 cm and over, men of 178 cm and over (rows of type 0; the face-check row may come in).
        assertTrue(adapter.getData().stream().filter(g -> g.getItemType() == 0)
                .allMatch(g -> g.getHeigth() >= (g.getGender() == 2 ? 165 : 178)));
        // Counted before the tip is closed, so the count afterwards can be compared with it.
        long guests = adapter.getData().stream().filter(g -> g.getItemType() == 0).count();
        // Idling lets the RecyclerView lay out its rows, so findViewByPosition(0) returns the
        // tip's view and not null.
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.close).performClick();
        // Waiting until row 0 is no longer of type 1 avoids reading the list while the tip is
        // still being removed.
        awaitMain(() -> adapter.getData().get(0).getItemType() != 1);
        // The guest count is unchanged, so closing the tip touched only the tip row.
        assertEquals(guests, adapter.getData().stream().filter(g -> g.getItemType() == 0).count());

        // A new fragment for the same condition shows the closed tip staying closed, so that state
        // outlives the fragment instance.
        GuestsListShopFragment again = GuestsListShopFragment.newInstance(11);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, again).commitNow();
        BaseQuickAdapter<RecordsBean, ?> reopened = (BaseQuickAdapter<RecordsBean, ?>)
                ((RecyclerView) again.requireView().findViewById(R.id.recyclerView)).getAdapter();
        awaitMain(() -> reopened.getData().size() > 0);
        // Row 0 is now a guest row of type 0, with no tip above it.
        assertEquals(0, reopened.getData().get(0).getItemType());
        assertEquals(guests, reopened.getData().stream().filter(g -> g.getItemType() == 0).count());
    }

    /** The guests of the channel tab with that kid, once they have loaded. */
    @SuppressWarnings("unchecked")
    private static List<RecordsBean> awaitGuests(GuestsFragment channels, int kid) throws InterruptedException {
        // A one-element array lets the lambda given to awaitMain store the page it finds, which a
        // plain local variable would not allow.
        GuestsListFragment[] page = new GuestsListFragment[1];
        awaitMain(() -> {
            for (Fragment child : channels.getChildFragmentManager().getFragments()) {
                if (child instanceof GuestsListFragment && child.requireArguments().getInt("key_kid") == kid) {
                    page[0] = (GuestsListFragment) child;
                }
            }
            // The page must also have its view created, because the list is looked up from that
            // view right after.
            return page[0] != null && page[0].getView() != null;
        });
        RecyclerView list = page[0].requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<RecordsBean, ?> adapter = (BaseQuickAdapter<RecordsBean, ?>) list.getAdapter();
        // Waits for at least one row; a channel with no guests would wait until awaitMain gives
        // up.
        awaitMain(() -> adapter.getData().size() > 0);
        return adapter.getData();
    }

    /**
     * Tab titles sit inside a clickable container, so the walk climbs parents until one has a
     * click listener; passing the root without finding one ends in an exception.
     */
    private static void clickTab(View title) {
        View view = title;
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper's pending work so the page change and its loads have started before
        // the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
