package com.braneria.ui.shop.shopfrontpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.AppLaunch;
import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.backend.ShopEndpoints;
import com.braneria.model.entity.BannerList;
import com.braneria.model.entity.shop.Records;
import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.WebViewExtrasEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.common.X5WebViewFragment;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.ui.emotional_institution.enterprise.EnterpriseFragment;
import com.braneria.ui.emotional_institution.fragment.GuestsListShopDetailFragment;
import com.braneria.ui.emotional_institution.fragment.VideoListFragment;
import com.braneria.ui.emotional_institution.matchfragment.ShopMatchFragment;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.utils.UrlSchemeHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The emotional institutions as a signed-in user meets them: the houses of a type with the join
 * page, and a house's details with its tabs, the application to join it and the application to a matchmaker,
 * against the backend stand-in's seeded houses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InstitutionScreensTest {
    /**
     * Session of the latest openMain call; tests use its user id to ask ShopEndpoints what the
     * user applied for.
     */
    private AuthInfoEntity auth;

    @Before
    public void setUp() throws Exception {
        // Starts the backend here; openMain calls Backend.start again and uses what that returns.
        Backend.start();
        // Sets Robolectric's SystemClock to the wall-clock time instead of its fixed start value.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theBrandHousesListUnderTheirBannerAndTheJoinPageOpens() throws Exception {
        MainActivity main = openMain("13900000651");
        // TYPE_5 opens the brand houses, which carry the title checked below.
        EmotionalInstitutionActivity.start(main, EmotionalInstitutionPresenter.TYPE_5);
        EmotionalInstitutionActivity houses = Robolectric.buildActivity(EmotionalInstitutionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = houses.findViewById(R.id.recyclerView);
        BaseQuickAdapter<MultiItemEntity, ?> rows = adapter(list);
        // Three data items: a banner first, then the two houses of this type.
        awaitMain(() -> rows.getData().size() == 3);

        assertEquals("百业芬呈", ((TextView) houses.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows.getData().get(0) instanceof BannerList);
        // Both houses come in seeded order after the banner, as Records items.
        assertEquals(Arrays.asList("星河品牌屋", "云裳形象屋"), Arrays.asList(((Records) rows.getData().get(1)).getCompanyName(),
                ((Records) rows.getData().get(2)).getCompanyName()));
        // Laid-out child 1 is the first house, since child 0 is the banner.
        assertEquals("星河品牌屋", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The brand houses take new members: the join button opens the join page.
        View join = houses.findViewById(R.id.iv_join);
        // The join button's visibility is set only after the load, so it is awaited rather than
        // read at once.
        awaitMain(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        // The join page is a web screen started with a WebViewExtrasEntity under extra_web_info.
        Intent page = started(houses);
        WebViewExtrasEntity extras = page.getParcelableExtra("extra_web_info");
        // Fetching the page's URL directly checks its content without rendering a web view.
        assertTrue(get(extras.getUrl()).contains("品牌入驻"));

        // A house's row opens its details.
        list.getChildAt(1).performClick();
        // The details screen is started through the router, so started also checks the
        // application's queue.
        Intent details = started(houses);
        assertEquals(EmotionalInstitutionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The merchant id travels as a double extra, and 7101 is the first brand house.
        assertEquals(7101L, (long) details.getDoubleExtra(EmotionalInstitutionDetailsActivity.MERCHANT_ID_KEY, 0));
    }

    @Test
    public void theVideoHousesHaveNoJoinButton() throws Exception {
        MainActivity main = openMain("13900000652");
        EmotionalInstitutionActivity.start(main, EmotionalInstitutionPresenter.TYPE_3);
        // Built from the intent that start queued on the main activity.
        EmotionalInstitutionActivity houses = Robolectric.buildActivity(EmotionalInstitutionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<MultiItemEntity, ?> rows = adapter(houses.findViewById(R.id.recyclerView));
        awaitMain(() -> rows.getData().size() == 3);

        assertEquals("相亲视频相亲屋", ((TextView) houses.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("鹊桥视频相亲屋", ((Records) rows.getData().get(1)).getCompanyName());
        // Only brand houses take new members, so this type never shows the button.
        assertEquals(View.GONE, houses.findViewById(R.id.iv_join).getVisibility());
    }

    @Test
    public void aHouseShowsItsVideosGuestsAndIntroAndTakesOneApplicationToJoin() throws Exception {
        MainActivity main = openMain("13900000661");
        // 7103 is the video house listed under TYPE_3.
        EmotionalInstitutionDetailsActivity house = openHouse(main, 7103);

        assertTrue(((TextView) house.findViewById(R.id.tv_company_name)).getText().toString().contains("鹊桥视频相亲屋"));
        // A video house has three tabs: videos, guests and a web intro.
        assertEquals(Arrays.asList(VideoListFragment.class, GuestsListShopDetailFragment.class, X5WebViewFragment.class), pageTypes(house));
        assertEquals(Arrays.asList("鹊桥视频相亲屋相亲视频1", "鹊桥视频相亲屋相亲视频2"), rowTexts(house, 0, R.id.rv_video, R.id.tv_desc));
        // rowTexts selects each tab before reading it, so this leaves the guests tab selected.
        assertEquals(Arrays.asList("文静", "浩然", "思琪"), rowTexts(house, 1, R.id.recyclerView, R.id.tv_nike_name));
        // ll_vip stays hidden until the user has applied, as the second visit below shows.
        assertEquals(View.GONE, house.findViewById(R.id.ll_vip).getVisibility());

        // Applying to join, confirmed in the popup.
        TextView apply = house.findViewById(R.id.tv_apply_member_two);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        // await idles until a shown ConfirmPopupView exists, and its confirm button sends the
        // application.
        await(() -> find(house, ConfirmPopupView.class)).findViewById(R.id.tv_confirm).performClick();
        awaitMain(() -> "已发出申请".equals(ShadowToast.getTextOfLatestToast()));
        // awaitMain returns quietly on timeout, so each condition it waited for is asserted again.
        assertEquals("已发出申请", ShadowToast.getTextOfLatestToast());
        // After a successful application the button hides on this screen.
        assertEquals(View.GONE, apply.getVisibility());
        // The backend recorded a join application from this user for house 7103.
        assertTrue(ShopEndpoints.appliedToJoin(auth.getUserId(), 7103));

        // The next visit shows the house as applied to; a second application is refused.
        EmotionalInstitutionDetailsActivity again = openHouse(main, 7103);
        awaitMain(() -> again.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_vip).getVisibility());
        TextView applyAgain = again.findViewById(R.id.tv_apply_member_two);
        applyAgain.performClick();
        await(() -> find(again, ConfirmPopupView.class)).findViewById(R.id.tv_confirm).performClick();
        // The backend refuses the duplicate, and the screen shows this refusal toast.
        awaitMain(() -> "已申请加入，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已申请加入，请等待审核", ShadowToast.getTextOfLatestToast());
        // The button comes back when the request ends, which may follow the refusal's toast.
        awaitMain(applyAgain::isEnabled);
        // The button is disabled while its request runs and must be enabled again after the
        // refusal.
        assertTrue(applyAgain.isEnabled());
    }

    @Test
    public void aBrandHouseShowsItsCultureAndItsChatFollowsTheTab() throws Exception {
        MainActivity main = openMain("13900000662");
        EmotionalInstitutionDetailsActivity house = openHouse(main, 7101);

        // A brand house's first tab is its culture page (EnterpriseFragment) rather than a video
        // list.
        assertEquals(Arrays.asList(EnterpriseFragment.class, GuestsListShopDetailFragment.class, X5WebViewFragment.class), pageTypes(house));
        assertEquals(Arrays.asList("星河品牌屋的企业文化", "星河品牌屋单身员工联谊会"), rowTexts(house, 0, R.id.recyclerView, R.id.title));
        View chat = house.findViewById(R.id.tv_chat);
        assertEquals(View.VISIBLE, chat.getVisibility());
        ViewPager pages = house.findViewById(R.id.view_pager);
        // tv_chat follows the selected tab: shown on the culture tab, hidden on the guests tab and
        // shown again on the intro.
        pages.setCurrentItem(1);
        // The page change is applied only once the main looper runs.
        idle();
        assertEquals(View.GONE, chat.getVisibility());
        pages.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, chat.getVisibility());
        // Unlike the video house, a brand house shows tv_apply_member rather than the second
        // button.
        assertEquals(View.VISIBLE, house.findViewById(R.id.tv_apply_member).getVisibility());
    }

    @Test
    public void aMatchmakingHouseTakesAnApplicationToOneOfItsMatchmakers() throws Exception {
        MainActivity main = openMain("13900000663");
        // 7104 is the matchmaking house whose matchmakers the search tests also find.
        EmotionalInstitutionDetailsActivity house = openHouse(main, 7104);

        // The matchmaker tab, ShopMatchFragment, sits third, before the intro.
        assertEquals(Arrays.asList(VideoListFragment.class, GuestsListShopDetailFragment.class, ShopMatchFragment.class,
                X5WebViewFragment.class), pageTypes(house));
        // Members of the house apply to no one: its apply buttons stay hidden.
        assertEquals(View.GONE, house.findViewById(R.id.tv_apply_member).getVisibility());
        assertEquals(View.GONE, house.findViewById(R.id.tv_apply_member_two).getVisibility());
        // Leaves tab 2 selected and its list laid out for the makers read next.
        assertEquals(Arrays.asList("王红娘", "李红娘", "赵红娘"), rowTexts(house, 2, R.id.recyclerView, R.id.tv_nike_name));
        // For a page the adapter already holds, instantiateItem returns that fragment instead of a
        // new one.
        RecyclerView makers = page(house, 2).getView().findViewById(R.id.recyclerView);
        // tv_status shows on each matchmaker the user has not yet applied to.
        assertEquals(View.VISIBLE, makers.getChildAt(1).findViewById(R.id.tv_status).getVisibility());

        // Tapping the second matchmaker's row asks for confirmation before applying.
        makers.getChildAt(1).performClick();
        await(() -> find(house, ConfirmPopupView.class)).findViewById(R.id.tv_confirm).performClick();
        BaseQuickAdapter<ShopMatchEntity.RecordsBean, ?> rows = adapter(makers);
        // The row's isMember turns 1 once the application succeeds; the idle that follows lets the
        // list rebind before its views are read.
        awaitMain(() -> rows.getData().get(1).getIsMember() == 1);
        idle();
        assertTrue(ShopEndpoints.appliedToMatchmaker(auth.getUserId(), 7104, rows.getData().get(1).getUserId()));
        assertEquals(View.GONE, makers.getChildAt(1).findViewById(R.id.tv_status).getVisibility());
        // Only the applied row changes: the first matchmaker still shows its status.
        assertEquals(View.VISIBLE, makers.getChildAt(0).findViewById(R.id.tv_status).getVisibility());
    }

    private MainActivity openMain(String phone) throws Exception {
        // Decodes the login answer's authInfo into the session that is kept in auth.
        auth = new Gson().fromJson(SignIn.signIn(Backend.start(), phone).get("authInfo"), AuthInfoEntity.class);
        // The app reads its session from AUTH_TOKEN in Hawk.
        Hawk.put("AUTH_TOKEN", auth);
        // The stand-in registers users as matchmakers (role 1); these users are ordinary members (role 0).
        new OkHttpClient().newCall(new Request.Builder()
                .url(Backend.start().baseUrl() + "braneria-user/1.5/pt/member-basic-infos/action/updateByUserId")
                .header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"userRole\":0}")).build()).execute().close();
        // The role is also changed in the cached user_info, so the app sees role 0 without
        // reloading the profile.
        UserEntity user = Hawk.get("user_info");
        user.setUserRole(0);
        Hawk.put("user_info", user);
        // Opens MainActivity with the intent AppLaunch gives for a launch through the guide.
        Intent intent = AppLaunch.throughGuide();
        // Raises the newbie counts for both TYPE_0 and TYPE_1 before MainActivity is built.
        UserPrefs.incrementNewbieCount(UserPrefs.TYPE_0);
        UserPrefs.incrementNewbieCount(UserPrefs.TYPE_1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A house's details, opened by its link as a banner or a push would. */
    private static EmotionalInstitutionDetailsActivity openHouse(MainActivity main, long merchantId) throws InterruptedException {
        // Handles the link the way a banner or push tap would, and that starts the details screen.
        UrlSchemeHandler.handleSchemeUrl(main, "braneria://native/merchant?merchantId=" + merchantId);
        Intent intent = started(main);
        EmotionalInstitutionDetailsActivity house = Robolectric.buildActivity(EmotionalInstitutionDetailsActivity.class, intent).setup().get();
        ViewPager pages = house.findViewById(R.id.view_pager);
        // The pager gets its adapter only once the house details have arrived.
        awaitMain(() -> pages.getAdapter() != null);
        return house;
    }

    private static List<Class<?>> pageTypes(EmotionalInstitutionDetailsActivity house) {
        ViewPager pages = house.findViewById(R.id.view_pager);
        List<Class<?>> types = new ArrayList<>();
        // Collects the class of each page's getItem result through the FragmentStatePagerAdapter
        // cast.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) types.add(((FragmentStatePagerAdapter) pages.getAdapter()).getItem(i).getClass());
        return types;
    }

    private static Fragment page(EmotionalInstitutionDetailsActivity house, int index) {
        ViewPager pages = house.findViewById(R.id.view_pager);
        return (Fragment) pages.getAdapter().instantiateItem(pages, index);
    }

    /** The texts of one view in each laid-out row of a tab's list, once the tab is shown and its rows arrived. */
    private static List<String> rowTexts(EmotionalInstitutionDetailsActivity house, int tab, int listId, int textId) throws InterruptedException {
        ((ViewPager) house.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Idling lets the pager attach the selected tab's fragment before its view is looked up.
        idle();
        RecyclerView list = page(house, tab).getView().findViewById(listId);
        // Waits for a first row that contains the text view, not just any child, before reading.
        awaitMain(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(textId) != null);
        List<String> texts = new ArrayList<>();
        // Reads laid-out children only; the h1000dp screen height gives room to lay out every row
        // of these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            if (text instanceof TextView) texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        // Unchecked: the item type T is whatever the caller's variable says, and a wrong T fails
        // only when an item is read.
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** The first shown view of a type laid over the activity's content (XPopup's popups), or null. */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        // Breadth first from the decor view, so the shallowest match wins, and views that are
        // attached but not shown are skipped.
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (type.isInstance(view) && view.isShown()) return type.cast(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    /** The next screen an activity started, directly or, as ARouter does, through the application. */
    private static Intent started(Activity activity) throws InterruptedException {
        // Each try checks the activity's queue first and then the application's, and await keeps
        // trying while both are empty.
        return await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null ? next : shadowOf(activity.getApplication()).getNextStartedActivity();
        });
    }

    private static String get(String url) throws java.io.IOException {
        // Blocking GET that returns the whole body as a string.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * Polls until the value is non-null, idling the main looper between tries; after 10 s it
     * returns the last value, which may still be null.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
            result = value.get();
        }
        return result;
    }

    /**
     * The same loop for a condition, with no failure or result on timeout.
     */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including the answers that network
        // threads posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
