/*
 * Exercises the main screen's centre tab of e-shops for a signed-in user against a backend seeded
 * with shops. One test pages the list, shows and dismisses the tab's guide once, and narrows the
 * list by province; another types a keyword, checks the name hints, the search results, the opened
 * shop and the saved history; a third searches with an empty keyword; the last opens a shop and
 * reads each of its four tab pages and its contact intent. openMain signs in, stores the auth
 * entity in Hawk and builds the main screen; the waiting helpers run the main looper and poll for
 * at most ten seconds, so results from the backend and posted UI work arrive before asserts.
 */
package com.braneria.facilitate_love.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.AppLaunch;
import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.facilitate_love.entity.HistoryEntity;
import com.braneria.facilitate_love.view.TabPageNavigator;
import com.braneria.modulebase.entity.shop.ShopListEntity;
import com.braneria.modulebase.entity.shop.ShopSampleDetailsEntity;
import com.braneria.modulebase.entity.shop.ShopSearchEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.main.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import com.braneria.modulebase.entity.AuthInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The e-shops of the main screen's centre tab as a signed-in user meets them: the list paged and
 * filtered by area, the search with its hints and history, and a shop's details with its tabs, against the
 * backend stand-in's seeded shops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopScreensTest {
    /**
     * Index 2 is both the centre item in the bottom navigation row and the centre fragment's
     * position in the main view pager.
     */
    private static final int SHOP_TAB = 2;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The centre tab's guide is shown once a day at most, by the device's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theCentreTabPagesShopsAndFiltersThemByArea() throws Exception {
        MainActivity main = openMain("13900000621");
        ShopListFragment tab = shopTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.rv_content);
        BaseQuickAdapter<ShopListEntity.PageBean.RecordsBean, ?> rows = adapter(list);
        // Waits for the first page of shops before the tab is clicked, so the guide appears over
        // loaded rows.
        awaitMain(() -> rows.getData().size() > 0);

        // The tab opens on rows already loaded: its guide is laid over the screen once, and a tap removes it.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The guide is added as a new child of the decor view, so the count before the click tells
        // where it will appear.
        int layers = decor.getChildCount();
        tabItem(main, SHOP_TAB).performClick();
        // await keeps returning null until a child appears at that index, and gives null after ten
        // seconds, which the next assert reports.
        View guide = await(() -> decor.getChildCount() > layers ? decor.getChildAt(layers) : null);
        assertNotNull("the centre tab's guide is shown", guide);
        assertFalse(views(guide, ImageView.class).isEmpty());
        guide.performClick();
        // A tap removes the guide, bringing the decor back to its earlier children.
        assertEquals(layers, decor.getChildCount());
        // After one showing the centre tab is no longer first-time, its count is 1 and the guide
        // is not due again the same day.
        assertFalse(UserPrefs.isFirstNewbie(UserPrefs.TYPE_1));
        assertEquals(1, UserPrefs.getNewbieCount(UserPrefs.TYPE_1));
        assertFalse(UserPrefs.shouldShowNewbieDialog(UserPrefs.TYPE_1));

        // The top shops head the tab; the first page holds five shops and the recommended guests' row.
        ViewGroup titles = tab.getView().findViewById(R.id.rv_title);
        awaitMain(() -> titles.getChildCount() > 0);
        // The top-shop strip shows three names, read from each child's tv_msg.
        assertEquals(Arrays.asList("缘来e店", "相守e店", "西湖e店"), texts(titles, R.id.tv_msg));
        // Five shops then the guests' row, whose record has no name and so gives null at index 5.
        assertEquals(Arrays.asList("缘来e店", "相守e店", "西湖e店", "甬城e店", "良缘e店", null), names(rows.getData()));
        assertEquals(ShopListEntity.PageBean.RecordsBean.AD, rows.getData().get(5).getItemType());
        assertEquals("缘来e店", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("北京市", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_location)).getText().toString());

        // Scrolling to the end asks for the next page, which is appended.
        list.scrollToPosition(rows.getItemCount() - 1);
        awaitMain(() -> rows.getData().size() > 6);
        // The second page adds two shops at indexes 6 and 7.
        assertEquals(Arrays.asList("知心e店", "钱塘e店"), names(rows.getData()).subList(6, 8));

        // The area filter: Zhejiang, all its cities. It opens once the provinces are read from the assets.
        awaitMain(() -> {
            // The filter is clicked again on each poll until the dialog shown has number pickers,
            // which happens once the province data has been read.
            tab.getView().findViewById(R.id.tv_screen).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && !views(shown.getWindow().getDecorView(), NumberPicker.class).isEmpty();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // The first column is the province; its index is looked up in the displayed names so the
        // test does not depend on their order.
        columns.get(0).setValue(Arrays.asList(columns.get(0).getDisplayedValues()).indexOf("浙江省"));
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        // The list held 8 rows before; a different size means the filtered result replaced it.
        awaitMain(() -> rows.getData().size() != 8);
        // Three shops in Zhejiang, followed by the guests' row with its null name.
        assertEquals(Arrays.asList("西湖e店", "甬城e店", "钱塘e店", null), names(rows.getData()));
        // The row of recommended guests comes from the shops of the area.
        assertEquals("西湖e店", rows.getData().get(3).adList.get(0).getMerchantName());

        // A province with no shops empties the list.
        tab.getView().findViewById(R.id.tv_screen).performClick();
        picker = ShadowDialog.getLatestDialog();
        columns = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // Guangdong has no shops, so the list ends with no rows at all, not even the guests' row.
        columns.get(0).setValue(Arrays.asList(columns.get(0).getDisplayedValues()).indexOf("广东省"));
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        awaitMain(() -> rows.getData().isEmpty());
        assertTrue(rows.getData().isEmpty());
    }

    @Test
    public void aSearchHintsNamesListsTheShopsAndKeepsTheKeyword() throws Exception {
        MainActivity main = openMain("13900000631");
        ShopSearchActivity search = openSearch(main);
        EditText keyword = search.findViewById(R.id.et_search);

        // Typing asks for the names that hold the keyword.
        keyword.setText("西湖");
        BaseQuickAdapter<ShopSearchEntity, ?> hints = adapter(search.findViewById(R.id.recycler_name));
        // Setting the text alone triggers the hint query; no key needs to be pressed.
        awaitMain(() -> !hints.getData().isEmpty());
        assertEquals("西湖e店", hints.getData().get(0).getName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_name).getVisibility());

        // The keyboard's search lists the matching shops, and the keyword goes to the history.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_shop);
        BaseQuickAdapter<ShopSampleDetailsEntity, ?> shops = adapter(results);
        awaitMain(() -> !shops.getData().isEmpty());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) search.findViewById(R.id.mv_state)).getViewState());
        // Only one shop matches the keyword.
        assertEquals(1, shops.getData().size());
        View row = results.getChildAt(0);
        assertEquals("西湖e店", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The count line joins the shop's number of guests, 2, with the label 单身嘉宾.
        assertEquals("2单身嘉宾", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        // The keyword is kept in Hawk under HistoryEntity as a list holding it alone.
        assertEquals(Arrays.asList("西湖"), Hawk.<HistoryEntity>get("HistoryEntity").getData());

        row.performClick();
        Intent details = started(search);
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The shop row opens details with the shop's kid, 8003, as a long extra.
        assertEquals(8003L, details.getLongExtra("kid", -1));

        // The next search page starts from the history.
        ShopSearchActivity again = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        BaseQuickAdapter<String, ?> history = adapter(again.findViewById(R.id.recycler_history));
        assertEquals(Arrays.asList("西湖"), history.getData());
        assertEquals(View.VISIBLE, again.findViewById(R.id.cl_search_history).getVisibility());
    }

    @Test
    public void anEmptyKeywordListsEveryShopAndKeepsNoHistory() throws Exception {
        MainActivity main = openMain("13900000632");
        ShopSearchActivity search = openSearch(main);
        EditText keyword = search.findViewById(R.id.et_search);

        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BaseQuickAdapter<ShopSampleDetailsEntity, ?> shops = adapter(search.findViewById(R.id.recycler_shop));
        awaitMain(() -> !shops.getData().isEmpty());
        // With no keyword all 7 seeded shops come back, the five of the first list page plus the
        // two of the second.
        assertEquals(7, shops.getData().size());
        // Results replace the history section, and an empty keyword is not saved.
        assertEquals(View.GONE, search.findViewById(R.id.cl_search_history).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_shop).getVisibility());
        assertNull(Hawk.get("HistoryEntity"));
    }

    @Test
    public void aShopShowsItsGuestsDynamicsVideosAndServicesAndItsServiceChat() throws Exception {
        MainActivity main = openMain("13900000641");
        ShopListFragment tab = shopTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.rv_content);
        BaseQuickAdapter<ShopListEntity.PageBean.RecordsBean, ?> rows = adapter(list);
        awaitMain(() -> rows.getData().size() > 0);
        list.getChildAt(0).performClick();
        Intent intent = started(main);
        // The first row of the list is the shop with kid 8001.
        assertEquals(8001L, intent.getLongExtra("kid", -1));
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();

        TabPageNavigator tabs = shop.findViewById(R.id.magicIndicator);
        // The tab navigator gets its adapter once the shop's details have loaded.
        awaitMain(() -> tabs.getAdapter() != null);
        assertEquals(Arrays.asList("单身嘉宾", "e店动态", "相亲视频", "服务项目"), tabs.getAdapter().getTabTitles());
        assertEquals("缘来e店", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        // The header counts: 3 guests, 2 dynamics and 2 videos.
        assertEquals("3", ((TextView) shop.findViewById(R.id.tv_guest_number)).getText().toString());
        assertEquals("2", ((TextView) shop.findViewById(R.id.tv_dynamic_number)).getText().toString());
        assertEquals("2", ((TextView) shop.findViewById(R.id.tv_video_number)).getText().toString());
        awaitMain(() -> shop.findViewById(R.id.fl_banner).getVisibility() == View.VISIBLE);

        ViewPager pages = shop.findViewById(R.id.vp_fragment);
        List<List<String>> shown = new ArrayList<>();
        // One id set per tab page; the services page reads two ids per row, and a row without one
        // of them simply adds nothing for it.
        int[][] texts = {{R.id.tv_guest_name}, {R.id.tv_dynamic_content}, {R.id.tv_title}, {R.id.tv_service_name, R.id.tv_video_service}};
        for (int page = 0; page < 4; page++) {
            pages.setCurrentItem(page);
            idle();
            // instantiateItem on a FragmentStatePagerAdapter returns the fragment already made for
            // that position, so this reaches the page that setCurrentItem brought up.
            Fragment fragment = (Fragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).instantiateItem(pages, page);
            RecyclerView recycler = fragment.getView().findViewById(R.id.recycler);
            // Both the item count and laid-out children are needed, since texts only reads rows
            // that have been laid out.
            awaitMain(() -> recycler.getAdapter().getItemCount() > 0 && recycler.getChildCount() > 0);
            shown.add(texts(recycler, texts[page]));
        }
        assertEquals(Arrays.asList("小雨", "阿杰", "晓梅"), shown.get(0));
        assertEquals(Arrays.asList("缘来e店的第1场线下相亲会", "缘来e店的第2场线下相亲会"), shown.get(1));
        assertEquals(Arrays.asList("缘来e店相亲视频1", "缘来e店相亲视频2"), shown.get(2));
        assertEquals(Arrays.asList("尊享相亲套餐", "一对一红娘牵线", "形象顾问"), shown.get(3));

        // Contacting the shop opens a chat with its customer service.
        shop.findViewById(R.id.tv_contact_shop).performClick();
        Intent chat = started(shop);
        assertEquals("com.braneria.customer.ui.CustomerActivity", chat.getComponent().getClassName());
        // The chat intent carries the shop's id, 8001, as merchantId and 58001 as kid, both as
        // strings.
        assertEquals("8001", chat.getStringExtra("merchantId"));
        assertEquals("58001", chat.getStringExtra("kid"));
    }

    private MainActivity openMain(String phone) throws Exception {
        // The auth info from sign-in is stored under AUTH_TOKEN in Hawk, the same storage tearDown
        // clears.
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(Backend.start(), phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        // The main screen is started with the intent AppLaunch.throughGuide returns.
        Intent intent = AppLaunch.throughGuide();
        // The home tab's tips have been seen today.
        UserPrefs.incrementNewbieCount(UserPrefs.TYPE_0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static ShopListFragment shopTab(MainActivity main) throws InterruptedException {
        // android:switcher:<view pager id>:<position> is the tag FragmentPagerAdapter gives the
        // fragments it adds, so this finds the centre tab's fragment once it exists.
        return await(() -> (ShopListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + SHOP_TAB));
    }

    private static View tabItem(MainActivity main, int index) {
        // The bottom navigation holds one row whose children are the tab items, in order.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navMain)).getChildAt(0);
        return row.getChildAt(index);
    }

    private static ShopSearchActivity openSearch(MainActivity main) throws InterruptedException {
        // The search box on the centre tab opens the search screen; it is then built from the
        // started intent.
        shopTab(main).getView().findViewById(R.id.tv_search).performClick();
        Intent intent = started(main);
        assertEquals(ShopSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopSearchActivity.class, intent).setup().get();
    }

    /** The texts of the views with one of the ids in each laid-out row of a list. */
    private static List<String> texts(RecyclerView list, int[] ids) {
        List<String> texts = new ArrayList<>();
        // Only children currently laid out are visited, so rows scrolled out of view are not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                View view = list.getChildAt(i).findViewById(id);
                if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The next screen an activity started, directly or, as ARouter does, through the application. */
    private static Intent started(Activity activity) throws InterruptedException {
        return await(() -> {
            // The activity's own starts are checked first, then the application's, where routed
            // starts end up.
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null ? next : shadowOf(activity.getApplication()).getNextStartedActivity();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        // The element type is taken from the caller's declaration; a wrong type would fail only
        // where rows are read.
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    private static List<String> names(List<ShopListEntity.PageBean.RecordsBean> records) {
        List<String> names = new ArrayList<>();
        for (ShopListEntity.PageBean.RecordsBean record : records) names.add(record.getName());
        return names;
    }

    private static List<String> texts(ViewGroup parent, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Each child must hold a TextView with this id.
            texts.add(((TextView) parent.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The shown views of a type under root, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The queue is taken from its front, so views are visited breadth first, parents before
        // children.
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            // isShown drops views that are hidden themselves or sit under a hidden parent.
            if (type.isInstance(view) && view.isShown()) found.add(type.cast(view));
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    private static View findText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // The first shown text view with exactly this text is returned; with none, the result
            // is null.
            if (text.equals(view.getText().toString())) return view;
        }
        return null;
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls for at most ten seconds and then returns whatever the last poll gave, which may
        // still be null.
        long end = System.currentTimeMillis() + 10000;
        // The value is read once before idling, so a result that is already there is returned
        // without running the looper.
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
            result = value.get();
        }
        return result;
    }

    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // On timeout this just returns; the assertion after the call reports the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    private static void idle() {
        // idle runs every task queued on the main looper that is due now, which is where UI
        // updates and callbacks land.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
