/*
 * Shows the detail screen for one merchant, using the id passed in by start. initData reads the id
 * and asks the presenter for details, which come back through showDetail. showDetail fills in the
 * header, the optional banner carousel and a type-dependent set of tabs. The apply-member flow
 * opens a confirm popup, calls presenter.applyMember, and is closed by showResult and
 * onRequestFinished. Scrolling the app bar fades in the toolbar colour and switches icon and
 * status-bar styles. An EventBus subscription reloads the details when event code 53 arrives.
 */
package com.braneria.ui.emotional_institution.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.base.BaseActivity;
import com.braneria.contract.institution.InstitutionContract;
import com.braneria.model.entity.emotional_institution.EmotionalInstitutionDetailsEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.DisInterceptNestedScrollView;
import com.braneria.presenter.emotional_institution.EmotionalInstitutionDetailsPresenter;
import com.braneria.ui.common.X5WebViewFragment;
import com.braneria.ui.emotional_institution.AppBarLayoutOverScrollViewBehavior;
import com.braneria.ui.emotional_institution.adapter.FragmentsPagerAdapter;
import com.braneria.ui.emotional_institution.adapter.IndicatorAdapter;
import com.braneria.ui.emotional_institution.enterprise.EnterpriseFragment;
import com.braneria.ui.emotional_institution.fragment.GuestsListShopDetailFragment;
import com.braneria.ui.emotional_institution.fragment.VideoListFragment;
import com.braneria.ui.emotional_institution.matchfragment.ShopMatchFragment;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.ui.player.playerpay.PlayerPayActivity;
import com.braneria.utils.TextLabelUtils;
import com.braneria.utils.UserSessionUtils;
import com.braneria.widgets.popup.InstitutionMorePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.stx.xhb.androidx.XBanner;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydk.core.util.DensityUtils;

public class EmotionalInstitutionDetailsActivity extends BaseActivity<EmotionalInstitutionDetailsPresenter> implements InstitutionContract.View2 {
    /**
     * Both arrays are rebuilt on every showDetail, by updateTabsForType and then bindTabs.
     * popupTexts stays null until the first detail arrives, and the apply-member click reads it.
     */
    private String[] tabTitles, popupTexts;
    private CommonNavigator navigator;
    private IndicatorAdapter tabAdapter;
    /**
     * Kept as a field so bindTabs can remove the previous listener before adding a new one;
     * otherwise each reload would stack another listener on the same ViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.tv_guest_num)
    TextView tv_guest_num;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.scroll)
    DisInterceptNestedScrollView scroll;
    @BindView(R.id.cl_banner)
    ConstraintLayout clBanner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_top_background)
    ImageView ivTopBackground;
    @BindView(R.id.middle_layout)
    DisInterceptNestedScrollView middleLayout;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.labe)
    TextView labe;
    @BindView(R.id.tv_apply_member)
    TextView tvApplyMember;
    @BindView(R.id.tv_apply_member_two)
    TextView tvApplyMemberTwo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.v_cl)
    ConstraintLayout v_cl;
    @BindView(R.id.tv_hot)
    ConstraintLayout tv_hot;

    /**
     * Type codes are compared with entity.getMerchantType(). Only TWO and FIVE take their own
     * branches in this class; any other value falls into the default branches.
     */
    public static final String MERCHANT_ID_KEY = "merchantId";
    public static final String MERCHANT_TYPE_KEY = "merchantType";
    public static final int MERCHANT_TYPE_ONE = 1;
    public static final int MERCHANT_TYPE_TWO = 2;
    public static final int MERCHANT_TYPE_THREE = 3;
    public static final int MERCHANT_TYPE_FOUR = 4;
    /**
     * 企业
     */
    public static final int MERCHANT_TYPE_FIVE = 5;
    /**
     * Holds the last entity given to showDetail. Click handlers and the report menu check it for
     * null because it is unset until a load succeeds.
     */
    private EmotionalInstitutionDetailsEntity details;
    /**
     * Stays 0 when the intent carries no extras, and that 0 is still passed to loadDetail.
     */
    private long merchantId;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * @param merchantId 商户id
     */
    public static void start(Context context, long merchantId) {
        Intent starter = new Intent(context, EmotionalInstitutionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The id is stored as a double, so initData must read it back with getDouble and cast it
        // to long; for example, 12345 becomes 12345.0 and then 12345 again.
        bundle.putDouble(MERCHANT_ID_KEY, merchantId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // Extras are read before loadDetail so the request uses the passed id rather than the
        // default 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            merchantId = (long) extras.getDouble(MERCHANT_ID_KEY);
        }

        // The result arrives in showDetail, or in nothing if the presenter passes null.
        presenter.loadDetail(merchantId);
        // Registration is needed for onEventBusEIDetailA to receive reload events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected EmotionalInstitutionDetailsPresenter createPresenter() {
        return new EmotionalInstitutionDetailsPresenter(this);
    }

    @Override
    protected void initToolBar() {
        // Toolbar setup here consists only of wiring the app bar scroll behaviour.
        initAppBarBehavior();
    }

    @Override
    public void showDetail(EmotionalInstitutionDetailsEntity entity) {
        // A null entity leaves the screen and any earlier details untouched.
        if (entity == null) {
            return;
        }

        // details must be assigned before bindTabs, because bindTabs reads
        // details.getMerchantAds() instead of the entity parameter.
        details = entity;
        ImageLoader.getInstance().loadShopDetail(this, entity.getBackgroundImage(), ivTopBackground);

        bindCompanyInfo(entity);

        List<BannerEntity> merchantBanners = entity.getMerchantBanners();
        // With no banners, the banner container and its divider line are hidden, and autoplay is
        // never started.
        if (merchantBanners == null || merchantBanners.isEmpty()) {
            clBanner.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            showBanners(merchantBanners);
        }


        // bindTabs calls updateTabsForType first, so the labels, popup texts and apply-button
        // captions are set before the pager is rebuilt.
        bindTabs(entity);
    }

    @Override
    public void onApplyState(Boolean applied) {
        // Shows the VIP entry only when the user has applied to the merchant; any non-true value hides it.
        llVip.setVisibility(applied ? View.VISIBLE : View.GONE);
    }


    /**
     * 显示banner
     */
    private void showBanners(List<BannerEntity> entities) {
        // The total is the list size and the index text is 1-based; with 3 banners the counter
        // reads 1 and 3 on the first page.
        banner.setVisibility(View.VISIBLE);
        banner.setBannerData(R.layout.home_banner_item, entities);
        tvTotal.setText(entities.size() + "");
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Guards callbacks that arrive after the bound views are gone.
                if (tvIndex == null) {
                    return;
                }
                tvIndex.setText((i + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Each page's position indexes straight into entities, so the banner data and this list
        // must stay the same list.
        banner.loadImage((banner, model, view, position) -> {
            ImageView img = view.findViewById(R.id.img);
            BannerEntity eb = entities.get(position);
            ImageLoader.getInstance().loadImage(EmotionalInstitutionDetailsActivity.this, eb.getCoverUrl(), img);
            // Every page gets its own click listener bound to that page's banner entry.
            img.setOnClickListener(new BannerClickListener(EmotionalInstitutionDetailsActivity.this, eb));
        });
        // Autoplay is later paused and resumed by the app bar progress listener set up in
        // initAppBarBehavior.
        banner.startAutoPlay();
    }

    /**
     * 顶部banner处理
     */
    private void initAppBarBehavior() {
        // The behaviour comes from the app bar's CoordinatorLayout params; when it is null the
        // drag-to-pause hook is skipped and only the offset listener is added.
        final AppBarLayoutOverScrollViewBehavior myAppBarLayoutBehavior = (AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        if (myAppBarLayoutBehavior != null) {
            // Autoplay stops while the over-scroll is being dragged (isRelease false) and restarts
            // on release.
            myAppBarLayoutBehavior.setOnProgressChangeListener((progress, isRelease) -> {
                if (banner != null) {
                    if (isRelease) {
                        banner.startAutoPlay();
                    } else {
                        banner.stopAutoPlay();
                    }
                }
            });
        }

        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (toolbar != null) {
                // Toolbar opacity is the fraction of the total scroll range already consumed.
                // Example: range 600 and offset -300 give 0.5, so a fully opaque colorPrimary gets
                // alpha 127; at offset 0 the toolbar is transparent.
                toolbar.setBackgroundColor(blendColorAlpha(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
            // Offset 0 means fully expanded over the background image, so icons are white with a
            // light status-bar font. Any other offset switches to dark icons and a dark font, and
            // ImmersionBar is re-initialised on every offset change.
            if (verticalOffset == 0) {
                ivBack.setImageResource(R.drawable.ic_shape_back_white);
                ivMore.setImageResource(R.drawable.ic_shape_more_white);
                // These settings match initImmersionBar, so the expanded state looks the same as
                // the initial one.
                ImmersionBar.with(EmotionalInstitutionDetailsActivity.this).titleBar(R.id.toolbar).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(false, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
            } else {
                ivBack.setImageResource(R.drawable.ic_shape_back_black);
                ivMore.setImageResource(R.drawable.ts_bg_add_photo);
                ImmersionBar.with(EmotionalInstitutionDetailsActivity.this).titleBar(R.id.toolbar).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_emotional_institution_details;
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_apply_member, R.id.tv_apply_member_two, R.id.ll_vip, R.id.iv_company_logo, R.id.tv_chat})
    public void onViewClicked(View v) {
        // One handler serves all seven bound views, and each action checks its own preconditions.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Without a login the more menu is replaced by the login screen.
                if (LoginNavigator.isLoggedIn()) {
                    showMoreMenu(v);
                } else {
                    LoginNavigator.navigateToLogin(EmotionalInstitutionDetailsActivity.this);
                }
                break;
            case R.id.tv_apply_member_two:
            case R.id.tv_apply_member:
                // Applying requires a login, then two popup texts (title at 0, content at 1), and
                // then the user's confirmation in the popup.
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(EmotionalInstitutionDetailsActivity.this);
                    return;
                }
                // Returns quietly when popupTexts holds fewer than two entries.
                if (popupTexts.length < 2) {
                    return;
                }
                new XPopup.Builder(EmotionalInstitutionDetailsActivity.this).asCustom(new ConfirmPopupView(this).bindLayout(R.layout.layout_enterprise_popup).setTitleContent(popupTexts[0], popupTexts[1], null)
                        .setListener(() -> {
                            // Both buttons are disabled before the request so repeated taps cannot
                            // send duplicate applications; onRequestFinished enables them again.
                            tvApplyMember.setEnabled(false);
                            tvApplyMemberTwo.setEnabled(false);
                            presenter.applyMember(merchantId);
                        }, () -> {

                        })).show();
                break;
            case R.id.ll_vip:
                if (details != null) {
                    // The VIP entry opens the pay screen with the merchant id, the company name
                    // and -1L as the last argument.
                    PlayerPayActivity.start(this, details.getMerchantId(), details.getCompanyName(), -1L);
                }
                break;
            case R.id.iv_company_logo:
                if (details != null) {
                    RouterNavigator.openSinglePhotoBrowser(this, details.getCompanyLogo());
                }
                break;
            case R.id.tv_chat:
                // Chat checks details before login, so without loaded details a tap does nothing,
                // even for a logged-out user.
                if (details == null) {
                    return;
                }
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(EmotionalInstitutionDetailsActivity.this);
                    return;
                }
                // The merchant user id is passed as a string.
                ChatActivity.startChat(EmotionalInstitutionDetailsActivity.this, String.valueOf(details.getMerchantUserId()), details.getMerchantUserName(), details.getMerchantOnline());
                break;
            default:
                break;
        }
    }

    @Override
    public void showResult(Object data) {
        // Success hides both apply buttons; the returned data is not read.
        showToast("已发出申请");
        tvApplyMember.setVisibility(View.GONE);
        tvApplyMemberTwo.setVisibility(View.GONE);
    }

    /**
     * Picks tab titles and fragments by type: FIVE gets enterprise and guests, TWO gets video,
     * guests and match, and any other type gets video and guests. Every type ends with a web page
     * for the merchant URL, giving 3, 4 or 3 pages. Each title array's order must match its
     * fragment order, because IndicatorAdapter and the page listener index both by position.
     */
    private void bindTabs(EmotionalInstitutionDetailsEntity entity) {
        updateTabsForType(entity);
        // Clearing is needed because showDetail runs again on each reload, and the old fragments
        // would otherwise stay in the list.
        fragments.clear();
        if (entity.getMerchantType() == MERCHANT_TYPE_FIVE) {
            tabTitles = getResources().getStringArray(R.array.emotiona_detali_tab_enterprise);
            fragments.add(EnterpriseFragment.newInstance(merchantId));
            fragments.add(GuestsListShopDetailFragment.newInstance(merchantId, entity.getMerchantType()));
        } else if (entity.getMerchantType() == MERCHANT_TYPE_TWO) {
            tabTitles = getResources().getStringArray(R.array.emotiona_detali_tab_self_match);
            fragments.add(VideoListFragment.newInstance(merchantId, details.getMerchantAds(), entity.getMerchantType()));
            fragments.add(GuestsListShopDetailFragment.newInstance(merchantId, entity.getMerchantType()));
            fragments.add(ShopMatchFragment.newInstance(merchantId));
        } else {
            tabTitles = getResources().getStringArray(R.array.emotiona_detali_tab_self_support);
            fragments.add(VideoListFragment.newInstance(merchantId, details.getMerchantAds(), entity.getMerchantType()));
            fragments.add(GuestsListShopDetailFragment.newInstance(merchantId, entity.getMerchantType()));
        }
        fragments.add(X5WebViewFragment.newInstance(entity.getMerchantUrl()));

        // The limit equals the page count so every page stays alive when switching; for type TWO
        // that is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A new adapter, navigator and indicator binding is created on every call, replacing the
        // previous set.
        FragmentsPagerAdapter pageAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        navigator = new CommonNavigator(EmotionalInstitutionDetailsActivity.this);
        tabAdapter = new IndicatorAdapter(EmotionalInstitutionDetailsActivity.this, viewPager, tabTitles, fragments);
        navigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Only type FIVE forces chat visible here; for other types the page listener hides it once
        // a page is selected.
        if (entity.getMerchantType() == MERCHANT_TYPE_FIVE) {
            tvChat.setVisibility(View.VISIBLE);
        }

        // Removing the previous listener keeps exactly one listener from this method attached
        // across reloads.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // For type FIVE, chat is visible only when the selected tab's title text equals
                // one of two fixed strings, so the resource array entries must match them exactly.
                // Every other type always hides chat.
                if (entity.getMerchantType() == MERCHANT_TYPE_FIVE) {
                    // Index i reads tabTitles directly, which assumes the title array has at least
                    // as many entries as there are pages.
                    String title = tabTitles[i];
                    LogUtil.trace("title--->" + title);
                    if (TextUtils.equals("企业动态", title) || TextUtils.equals("企业简介", title)) {
                        tvChat.setVisibility(View.VISIBLE);
                    } else {
                        tvChat.setVisibility(View.GONE);
                    }
                } else {
                    tvChat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void initImmersionBar() {
        // These are the same settings the offset listener applies when the app bar is fully
        // expanded.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(false, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    public void onRequestFinished() {
        // Enables again the buttons that the confirm action disabled.
        tvApplyMember.setEnabled(true);
        tvApplyMemberTwo.setEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    private void bindCompanyInfo(EmotionalInstitutionDetailsEntity entity) {
        ImageLoader.getInstance().loadShopDetailIcon(this, entity.getCompanyLogo(), ivCompanyLogo);
        // Video, member and user counts are passed in one call that writes the stats text into
        // tvVideoNum.
        OrderDetailBinder.setVipStatsText(tvVideoNum, entity.getVideoNum(), entity.getMemberNum(), entity.getUserNum(), true);

        // The coloured span starts at index 4 and runs for the length of the formatted count, so
        // the format string must put the count at index 4. Example: a count formatted as "12"
        // colours characters 4 to 6.
        TextViewUtils.setColorSpan(this,
                tv_dynamic,
                String.format(getString(R.string.vip_tv_dynamic), TextViewUtils.formatCount(entity.getDynamicNum())),
                4,
                4 + TextViewUtils.formatCount(entity.getDynamicNum()).length(),
                R.color.theme_FF3988);

        TextViewUtils.setColorSpan(this,
                tv_guest_num,
                String.format(getString(R.string.vip_tv_guest_num), TextViewUtils.formatCount(entity.getUserNum())),
                4,
                4 + TextViewUtils.formatCount(entity.getUserNum()).length(),
                R.color.theme_FF3988);


        // Both apply buttons are hidden for existing members, for type TWO, and for any of the
        // three checked roles. Otherwise exactly one is shown: tvApplyMember for type FIVE and
        // tvApplyMemberTwo for everything else.
        if (entity.getIsMember() == 1 || entity.getMerchantType() == MERCHANT_TYPE_TWO || UserSessionUtils.isRole100() ||
                UserSessionUtils.isRole1() || UserSessionUtils.isRole1000()) {
            tvApplyMember.setVisibility(View.GONE);
            tvApplyMemberTwo.setVisibility(View.GONE);
        } else {
            if (entity.getMerchantType() == MERCHANT_TYPE_FIVE) {
                tvApplyMemberTwo.setVisibility(View.GONE);
                tvApplyMember.setVisibility(View.VISIBLE);
            } else {
                tvApplyMember.setVisibility(View.GONE);
                tvApplyMemberTwo.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 更新UI
     */
    public void updateTabsForType(EmotionalInstitutionDetailsEntity entity) {

        // Only type FIVE uses the label value: 2 selects the image wording and anything else
        // selects brand. All other types use the love_affair wording and also fetch the apply
        // state, but only when logged in.
        if (entity.getMerchantType() == MERCHANT_TYPE_FIVE) {
            v_cl.setVisibility(View.GONE);
            tv_hot.setVisibility(View.VISIBLE);
            // For type FIVE, bindTabs later assigns the same enterprise array again.
            tabTitles = getResources().getStringArray(R.array.emotiona_detali_tab_enterprise);
            if (2 == entity.getLabel()) {

                TextLabelUtils.setLabelText(tvCompanyName, labe, entity.getCompanyName(),
                        R.string.image);

                // Entry 0 is the popup title formatted with the label word, and entry 1 is the
                // shared content; onViewClicked reads both.
                popupTexts = new String[]{String.format(getString(R.string.pop_tip_title), getString(R.string.image)), getString(R.string.pop_tip_content)};
                tvApplyMember.setText(String.format(getString(R.string.jion_title), getString(R.string.image)));
                tvApplyMemberTwo.setText(String.format(getString(R.string.jion_title), getString(R.string.image)));
            } else {
                
                TextLabelUtils.setLabelText(tvCompanyName, labe, entity.getCompanyName(),
                        R.string.brand);

                popupTexts = new String[]{String.format(getString(R.string.pop_tip_title), getString(R.string.brand)), getString(R.string.pop_tip_content)};
                tvApplyMember.setText(String.format(getString(R.string.jion_title), getString(R.string.brand)));
                tvApplyMemberTwo.setText(String.format(getString(R.string.jion_title), getString(R.string.brand)));
            }
            // For type FIVE the VIP entry stays hidden. For other types onApplyState shows it
            // only when the apply state is true.
            llVip.setVisibility(View.GONE);
        } else {
            // bindTabs replaces this array with the self_match titles when the type is TWO.
            tabTitles = getResources().getStringArray(R.array.emotiona_detali_tab_self_support);
            popupTexts = new String[]{String.format(getString(R.string.pop_tip_title_2),
                    getString(R.string.love_affair)), getString(R.string.pop_tip_content)};

            
            TextLabelUtils.setLabelText(tvCompanyName, labe, entity.getCompanyName(),
                    R.string.love_affair);

            tvApplyMember.setText(String.format(getString(R.string.jion_title), getString(R.string.love_affair)));
            tvApplyMemberTwo.setText(String.format(getString(R.string.jion_title), getString(R.string.love_affair)));
            // v_cl and tv_hot are always toggled in opposite directions, so only one of the two is
            // visible.
            v_cl.setVisibility(View.VISIBLE);
            tv_hot.setVisibility(View.GONE);
            if (LoginNavigator.isLoggedIn()) {
                // The apply state arrives in onApplyState, which sets llVip.
                presenter.loadApplyState(merchantId);
            }
        }
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu(View v) {
        // The popup is anchored to the tapped view and shifted 8dp right and 8dp up. Its single
        // item opens the report screen with code 6, the merchant id and the company name, but only
        // once details are loaded.
        InstitutionMorePopupView morePopup = new InstitutionMorePopupView(this);
        morePopup.setOnItemClickListener(() -> {
            if (details == null) {
                return;
            }
            NewReportActivity.launch(EmotionalInstitutionDetailsActivity.this, 6, merchantId, details.getCompanyName(), 0L);
        });
        new XPopup.Builder(this)
                .atView(v)
                .offsetY(DensityUtils.dip2px(this, -8.0F))
                .offsetX(DensityUtils.dip2px(this, 8.0F))
                .asCustom(morePopup).show();
    }

    /**
     * 颜色变化，通过设置颜色透明度渐变实现
     *
     * @param color 需要渐变的颜色色值
     * @param alpha 需要渐变的透明度
     */
    public int blendColorAlpha(int color, float alpha) {
        // The RGB channels are kept and only the alpha is scaled. Example: alpha 255 with 0.5
        // gives (int) 127.5 = 127; a factor of 0 gives a fully transparent colour.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // A factor above 1 would produce an alpha over 255, so callers keep it between 0 and 1, as
        // the offset ratio does.
        int currentAlpha = (int) (Color.alpha(color) * alpha);
        return Color.argb(currentAlpha, red, green, blue);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets onDestroy run even if initData never registered this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEIDetailA(EventMsgEntity eventMsgEntity) {
        if (eventMsgEntity == null) {
            return;
        }
        switch (eventMsgEntity.getCode()) {
            case 53:
                presenter.loadDetail(merchantId);
                break;
        }
    }
}
