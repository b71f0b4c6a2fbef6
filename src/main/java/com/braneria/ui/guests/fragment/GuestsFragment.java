/*
 * Shows guest channels as a tab strip over a ViewPager of pages. initData creates the pager
 * adapter and the tab navigator over one shared channels list, then asks GuestsPresenter for
 * channels and registers on the default EventBus. The presenter answers through showChannels,
 * which refills that list with a fixed first entry and notifies both the navigator and the pager
 * adapter, so tab i and page i refer to the same channel. Selecting a tab restyles its title and
 * may send a tracking event, and bus event 53 reloads the channels.
 */
package com.braneria.ui.guests.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.adapter.home.GuestsPagerAdapter;
import com.braneria.contract.banner.BannerContract;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.presenter.guests.GuestsPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydk.core.util.DensityUtils;

/**
 * Acts as BannerContract.View2 for GuestsPresenter; only showChannels does work, and showBanners
 * has an empty body.
 */
public class GuestsFragment extends BaseFragment<GuestsPresenter> implements BannerContract.View2 {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager_guests)
    ViewPager viewPagerGuests;

    /**
     * Shared by the tab navigator's adapter and GuestsPagerAdapter; showChannels clears and
     * refills this same instance instead of assigning a new list.
     */
    private List<ChannelEntity> channels = new ArrayList<>();
    private GuestsPagerAdapter channelAdapter;

    private CommonNavigator navigator;
    public int selectedPosition = 0;

    /**
     * Builds one CommonPagerTitleView per channel from layout_indicator_item, with no underline
     * indicator since getIndicator returns null, then binds the strip to the pager. It must run
     * after view binding, and with an empty channels list it yields no tabs until showChannels
     * notifies the navigator.
     */
    private void initMagicIndicator() {
        navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels == null ? 0 : channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(activity);

                // load custom layout
                View customLayout = LayoutInflater.from(activity).inflate(R.layout.layout_indicator_item, commonPagerTitleView, false);

                // The inflate above passes the title view as root with attachToRoot false, so the
                // inflater builds layout params for that parent from the item XML; this cast
                // relies on them being FrameLayout params.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) customLayout.getLayoutParams();
                // Fallback when the inflater produced no params: wrap content in both directions.
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Every tab gets 5dp above and below and 10dp on its right; only tab 0 also gets
                // 18dp on its left, so the strip starts inset while the gaps between tabs stay
                // 10dp.
                lp.topMargin = DensityUtils.dp2px(activity, 5);
                lp.bottomMargin = DensityUtils.dp2px(activity, 5);
                lp.rightMargin = DensityUtils.dp2px(activity, 10);
                if (index == 0) {
                    lp.leftMargin = DensityUtils.dp2px(activity, 18);
                }

                commonPagerTitleView.setContentView(customLayout, lp);

                // titleText is captured by the listener below, so each tab's callbacks restyle
                // only its own text view.
                final AppCompatTextView titleText = commonPagerTitleView.findViewById(R.id.tv_indicator_text);
                titleText.setText(channels.get(index).getConditionName());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The name is looked up again by the callback's index; nine names each map
                        // to their own tracking event, and any other name, including the fixed
                        // first entry, sends none.
                        String conditionName = channels.get(index).getConditionName();
                        if (TextUtils.equals(conditionName, "身高秀")) {
                            GrowingTracker.trackEvent("clickHeightShowTag");
                        } else if (TextUtils.equals(conditionName, "知性成熟")) {
                            GrowingTracker.trackEvent("clickMatureTag");
                        } else if (TextUtils.equals(conditionName, "异地恋")) {
                            GrowingTracker.trackEvent("clickDifferentCityTag");
                        } else if (TextUtils.equals(conditionName, "离异恋")) {
                            GrowingTracker.trackEvent("clickDivorceTag");
                        } else if (TextUtils.equals(conditionName, "姐弟之恋")) {
                            GrowingTracker.trackEvent("clickBroAndSisTag");
                        } else if (TextUtils.equals(conditionName, "夕阳恋")) {
                            GrowingTracker.trackEvent("clickOldLoveTag");
                        } else if (TextUtils.equals(conditionName, "成熟恋")) {
                            GrowingTracker.trackEvent("clickMatureLoveTag");
                        } else if (TextUtils.equals(conditionName, "小康之家")) {
                            GrowingTracker.trackEvent("clickFairyFamilyTag");
                        } else if (TextUtils.equals(conditionName, "跨国精英")) {
                            GrowingTracker.trackEvent("clickAbroadTag");
                        }
                        // A selected tab gets light text on the selected shape; onDeselected
                        // restores the dark text and the unselected shape.
                        titleText.setTextColor(Color.parseColor("#FEFEFE"));
                        titleText.setBackgroundResource(R.drawable.shape_bg_indicator_selected_red);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#555555"));
                        titleText.setBackgroundResource(R.drawable.shape_bg_indicator_unselected);
                    }

                    // onEnter and onLeave are left empty, so only discrete selection changes
                    // restyle a tab, not partial swipe progress.
                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });

                commonPagerTitleView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Only moves the pager; ViewPagerHelper.bind below reports the page change
                    // back to the indicator, which then calls onSelected and onDeselected.
                    viewPagerGuests.setCurrentItem(index);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Ties pager scrolling and page selection to the indicator, so swiping also moves the tab
        // selection.
        ViewPagerHelper.bind(magicIndicator, viewPagerGuests);
    }

    public static GuestsFragment newInstance() {
        return new GuestsFragment();
    }

    public static GuestsFragment newInstanceWithRole(int role) {
        GuestsFragment fragment = new GuestsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("role", role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guests;
    }

    @Override
    protected GuestsPresenter createPresenter() {
        return new GuestsPresenter(this);
    }

    /**
     * The adapter and navigator exist before loadChannels is called, so when the presenter
     * answers, showChannels only has to notify them. Events posted before register runs are not
     * received.
     */
    @Override
    protected void initData() {
        initAdapter();
        initMagicIndicator();
        presenter.loadChannels();
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        channelAdapter = new GuestsPagerAdapter(getChildFragmentManager(), channels);
        if (viewPagerGuests.getAdapter() == null) {
            viewPagerGuests.setAdapter(channelAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so the view can be destroyed even if register never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showChannels(List<ChannelEntity> channels) {
        // Example: a response of two channels A and B leaves channels as [fixed entry with id 0,
        // A, B], so tab and page 0 show the fixed entry and A moves to index 1.
        if (this.channels == null) {
            this.channels = new ArrayList<>();
        } else {
            this.channels.clear();
        }
        this.channels.add(new ChannelEntity(0, "全部"));
        this.channels.addAll(channels);
        // Notifying the navigator makes it call getCount and getTitleView again; the field is null
        // only if initMagicIndicator has not run.
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }

        if (channelAdapter == null) {
            initAdapter();
        } else {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread. GuestsListFragment also subscribes to EventMsgEntity, so one code
     * 53 event reloads these channels and refreshes each registered list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusGuestF(EventMsgEntity eventMsgEntity) {
        if (eventMsgEntity == null) {
            return;
        }
        switch (eventMsgEntity.getCode()) {
            // Only this event code reloads channels. All other codes are ignored.
            case 5*10+3:
                presenter.loadChannels();
                break;
        }
    }

    @Override
    public void showBanners(List<BannerEntity> banners) {

    }
}
