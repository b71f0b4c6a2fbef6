/*
 * Exercises the love tab and its guest search under Robolectric. Before every test a backend is
 * started. Members are signed in through HomeAreaSupport, and the test drives views and adapters
 * directly, polling the main looper with awaitMain until asynchronous responses land. tearDown
 * clears the token cache and everything Hawk holds, so neither a session nor a search history
 * written by one test reaches the next. openLoveTab, guestList and names locate the fragments and
 * adapters whose data the assertions read.
 */
package com.braneria.ui.love;

import static com.braneria.HomeAreaSupport.api;
import static com.braneria.HomeAreaSupport.awaitMain;
import static com.braneria.HomeAreaSupport.fragment;
import static com.braneria.HomeAreaSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.GenderPageItem;
import com.braneria.modulebase.entity.guest.search.MemberBasicEntity;
import com.braneria.modulebase.entity.guest.search.SampleMemberBasicEntity;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.love.guest.GuestListAdapter;
import com.braneria.ui.love.guest.SearchHistoryAdapter;
import com.braneria.ui.love.guest.SearchNameAdapter;
import com.braneria.ui.love.guest.SearchResultAdapter;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The love tab (page 1 of MainActivity) and the guest search it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoveFragmentTest {
    /**
     * Assigned before every test; each signIn and named call registers its member with it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // The in-memory token goes first and Hawk's stored session and search history second, so
        // the next test starts signed out with an empty history.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theLoveTabPagesTheWomenForAManAndSwitchesToTheMen() throws Exception {
        // Enough women for a second page of twenty.
        for (int i = 0; i < 17; i++) {
            // Each woman gets a distinct number from i padded to four digits, e.g. i = 3 gives the
            // suffix 0003, and gender 2.
            signIn(backend, String.format("1391400%04d", i), 2);
        }
        // The man signs in last and becomes the viewer. The assertions below expect the women's
        // page (index 1, rb_woman checked) for him.
        signIn(backend, "13914100000", 1);
        // pageSize 1 only keeps the response small; getTotal counts every woman whatever the page
        // size.
        Map<String, Object> query = new HashMap<>();
        query.put("gender", 2);
        query.put("pageNo", 1);
        query.put("pageSize", 1);
        int women = ConfirmMemberApiProvider.ApiClient.INSTANCE.getService().getGenderPage(query).blockingFirst().getData().getTotal();
        // With twenty or fewer women the first page would already hold them all, and the scrolling
        // below would prove nothing about paging.
        assertTrue(women > 20);

        LoveFragment love = openLoveTab();
        ViewPager pages = love.requireView().findViewById(R.id.vp_love);
        // Index 1 is the women's page and index 0 the men's, as the switch below confirms.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((RadioButton) love.requireView().findViewById(R.id.rb_woman)).isChecked());
        RecyclerView list = guestList(love, 2).requireView().findViewById(R.id.recyclerView);
        GuestListAdapter adapter = (GuestListAdapter) list.getAdapter();
        // The first load holds one full page of twenty.
        awaitMain(() -> adapter.getData().size() == 20);
        // Each scroll to the end loads the next page.
        awaitMain(() -> {
            // Scrolling inside the condition re-triggers the load at the current end on every
            // poll. With 23 women, scrolling to position 19 fetches page two and the size becomes
            // 23, which ends the wait.
            list.scrollToPosition(adapter.getData().size() - 1);
            return adapter.getData().size() == women;
        });
        // Repeats the wait's condition as an assertion, so a shortfall fails with the expected and
        // actual sizes.
        assertEquals(women, adapter.getData().size());
        // Every item from every loaded page must be a woman, not just the first page.
        assertTrue(adapter.getData().stream().allMatch(g -> g.getGender() == 2));
        assertTrue(names(adapter.getData()).contains("林晓雨"));

        // The click is followed by idle so the pager move and the men's page creation are done
        // before the checks.
        love.requireView().findViewById(R.id.rb_man).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
        // guestList finds the men's page by its gender argument, not by its pager position.
        GuestListAdapter men = (GuestListAdapter) ((RecyclerView) guestList(love, 1).requireView()
                .findViewById(R.id.recyclerView)).getAdapter();
        // The men's list loads asynchronously; only a non-empty result is required.
        awaitMain(() -> men.getData().size() > 0);
        assertTrue(men.getData().stream().allMatch(g -> g.getGender() == 1));
    }

    @Test
    public void aSearchSuggestsAndFindsMembersByNameAndKeepsItsHistory() throws Exception {
        // Two members of different genders share the keyword prefix, so both appearing below shows
        // that name suggestions are not limited to one gender.
        named("13915000001", 2, "星河漫步");
        named("13915000002", 1, "星河入梦");
        signIn(backend, "13915000003", 1);
        LoveFragment love = openLoveTab();
        // Tapping the box starts GuestSearchActivity instead of editing in place. The recorded
        // intent is reused below to build every later instance.
        love.requireView().findViewById(R.id.et_search).performClick();
        Intent open = shadowOf(love.requireActivity()).getNextStartedActivity();
        assertEquals(GuestSearchActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built and set up by hand from
        // that intent.
        GuestSearchActivity search = Robolectric.buildActivity(GuestSearchActivity.class, open).setup().get();

        EditText box = search.findViewById(R.id.et_search);
        // Typing alone asks for name suggestions; it does not yet run the search.
        box.setText("星河");
        SearchNameAdapter suggestions = (SearchNameAdapter) ((RecyclerView) search.findViewById(R.id.recycler_name)).getAdapter();
        awaitMain(() -> suggestions.getData().size() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_name).getVisibility());
        // Both lists are sorted before comparing, so the order the backend returns does not
        // matter.
        assertEquals(List.of("星河入梦", "星河漫步"),
                suggestions.getData().stream().map(SampleMemberBasicEntity::getNickName).sorted().collect(Collectors.toList()));

        // The keyboard's search action runs the full search. That fills the result list and puts
        // the state view into content.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultAdapter results = (SearchResultAdapter) ((RecyclerView) search.findViewById(R.id.recycler_result)).getAdapter();
        awaitMain(() -> results.getData().size() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_result).getVisibility());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) search.findViewById(R.id.mv_state)).getViewState());
        assertEquals(List.of("星河入梦", "星河漫步"),
                results.getData().stream().map(MemberBasicEntity.EntitiesBean::getNickName).sorted().collect(Collectors.toList()));

        // The keyword is kept for the next time the screen opens.
        search.finish();
        GuestSearchActivity again = Robolectric.buildActivity(GuestSearchActivity.class, open).setup().get();
        SearchHistoryAdapter history = (SearchHistoryAdapter) ((RecyclerView) again.findViewById(R.id.recycler_history)).getAdapter();
        // Only the keyword that was searched with the keyboard action is kept; the suggestions
        // step added nothing.
        assertEquals(List.of("星河"), history.getData());
        assertEquals(View.VISIBLE, again.findViewById(R.id.cl_history).getVisibility());

        // A search with a history kept adds its keyword first.
        EditText boxAgain = again.findViewById(R.id.et_search);
        boxAgain.setText("星河入梦");
        boxAgain.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same adapter is updated in place, with the newest keyword at index 0 ahead of the
        // older one.
        assertEquals(List.of("星河入梦", "星河"), history.getData());

        // Its delete dialog, left open while the screen is recreated, closes; asked again, it clears the history.
        ActivityController<GuestSearchActivity> kept = Robolectric.buildActivity(GuestSearchActivity.class, open).setup();
        kept.get().findViewById(R.id.iv_delete_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation destroys and rebuilds the activity. The next assertion shows the delete
        // dialog is not restored under its tag.
        GuestSearchActivity recreated = kept.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("GuestSearchDeleteHistoryDialog"));
        recreated.findViewById(R.id.iv_delete_history).performClick();
        // Idle commits the dialog's transaction, so the tag lookup that follows finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag("GuestSearchDeleteHistoryDialog"))
                .requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is looked up again from the recreated activity, because the earlier
        // references belong to destroyed views.
        assertTrue(((SearchHistoryAdapter) ((RecyclerView) recreated.findViewById(R.id.recycler_history)).getAdapter()).getData().isEmpty());
        // Confirming also removes the Hawk entry the history is kept under, not just the displayed
        // list.
        assertNull(Hawk.get("GuestHistoryEntity"));
    }

    @Test
    public void anEmptySearchShowsTheEmptyResult() throws Exception {
        // A woman is the viewer here; nothing is typed before searching.
        signIn(backend, "13915000004", 2);
        // Built with no intent at all, unlike the search opened from the love tab.
        GuestSearchActivity search = Robolectric.buildActivity(GuestSearchActivity.class).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MultiStateView state = search.findViewById(R.id.mv_state);
        // A blank keyword still goes through the search and ends in the empty state.
        awaitMain(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state.getViewState());
        // Checks that the empty layout itself is shown, not just that the state value is set.
        assertEquals(View.VISIBLE, state.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility());
        assertTrue(((SearchResultAdapter) ((RecyclerView) search.findViewById(R.id.recycler_result)).getAdapter()).getData().isEmpty());
    }

    /** A member signed in with the gender and nickname set through the profile's update. */
    private void named(String phone, int gender, String nickName) throws Exception {
        // updateByUserId acts on the session signIn just created, so the nickname lands on this
        // member. blockingFirst waits for the answer before the caller signs the next member in.
        signIn(backend, phone, gender);
        Map<String, Object> body = new HashMap<>();
        body.put("nickName", nickName);
        api().updateByUserId(body).blockingFirst();
    }

    /** Main screen, then the love tab, second on the bottom bar. */
    private static LoveFragment openLoveTab() {
        // The navigation view's first child is the row of items, and its second item is the love
        // tab. Idle commits the tab's fragment before fragment() looks it up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.getNavigationView().getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, LoveFragment.class);
    }

    /**
     * Scans the love fragment's child pages for the one whose GENDER_KEY argument matches. It
     * throws AssertionError when that page has not been created.
     */
    private static GuestListFragment guestList(LoveFragment love, int gender) {
        for (Fragment page : love.getChildFragmentManager().getFragments()) {
            if (page instanceof GuestListFragment && page.requireArguments().getInt(GuestListFragment.GENDER_KEY) == gender) {
                return (GuestListFragment) page;
            }
        }
        throw new AssertionError("no guest list of gender " + gender);
    }

    /**
     * Keeps the adapter's order; it is used only for a contains check.
     */
    private static List<String> names(List<GenderPageItem> guests) {
        return guests.stream().map(GenderPageItem::getNickName).collect(Collectors.toList());
    }
}
