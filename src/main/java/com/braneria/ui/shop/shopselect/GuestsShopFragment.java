/*
 * Hosts a banner carousel above a tab indicator and a ViewPager of guest channels. `initData`
 * creates the pager adapter and the indicator over the shared `channels` list, then asks the
 * presenter for channels and banners. `showChannels` refills that list with a leading entry and
 * notifies both the indicator and the pager. Each tab title changes colour on selection, logs a
 * tracking event for certain channel names, and moves the pager when tapped.
 */
package com.braneria.ui.shop.shopselect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braneria.R;
import com.braneria.adapter.home.GuestsPagerAdapter;
import com.braneria.contract.banner.BannerContract;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.presenter.guests.GuestsPresenter;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import ydk.core.util.DensityUtils;

public class GuestsShopFragment extends BaseFragment<GuestsPresenter> implements BannerContract.View2 {

    @BindView(R.id.view_pager_guests)
    ViewPager viewPagerGuests;
    @BindView(R.id.xbanner)
    XBanner banner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private GuestsPagerAdapter pagerAdapter;
    /**
     * The same list object is passed to the pager adapter and read by the navigator adapter.
     * `showChannels` refills it in place instead of replacing it, so both keep seeing current
     * data.
     */
    private List<ChannelEntity> channels = new ArrayList<>();
    private CommonNavigator navigator;
    public int currentIndex = 0;

    private void initIndicator() {
        navigator = new CommonNavigator(activity);
        // With a pivot of 0.35, the selected tab is scrolled to about 35 percent of the
        // indicator's width from the left.
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels == null ? 0 : channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection is shown only by each title's colours and
                // background.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(activity);
                View customLayout = LayoutInflater.from(activity).inflate(R.layout.layout_indicator_item, titleView, false);
                // Falls back to wrap-content parameters if the inflated view has none.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) customLayout.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.topMargin = DensityUtils.dpToPx(activity, 0.0F);
                layoutParams.bottomMargin = DensityUtils.dpToPx(activity, 10.0F);
                layoutParams.rightMargin = DensityUtils.dpToPx(activity, 10.0F);
                // All tabs get a 10 dp right and bottom margin; only the first tab also gets an 18
                // dp left inset.
                if (index == 0) {
                    layoutParams.leftMargin = DensityUtils.dpToPx(activity, 18.0F);
                }
                titleView.setContentView(customLayout, layoutParams);
                AppCompatTextView textView = titleView.findViewById(R.id.tv_indicator_text);
                textView.setText(channels.get(index).getConditionName());
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // This `index` is the listener's own parameter. Nine fixed channel names
                        // each map to one tracking event; any other name, including the leading
                        // entry, logs nothing.
                        String conditionName = channels.get(index).getConditionName();
                        if (TextUtils.equals(conditionName,"身高秀")) {
                            GrowingTracker.trackEvent("clickHeightShowTag");
                        }else if(TextUtils.equals(conditionName,"知性成熟")){
                            GrowingTracker.trackEvent("clickMatureTag");
                        }else if(TextUtils.equals(conditionName,"异地恋")){
                            GrowingTracker.trackEvent("clickDifferentCityTag");
                        }else if(TextUtils.equals(conditionName,"离异恋")){
                            GrowingTracker.trackEvent("clickDivorceTag");
                        }else if(TextUtils.equals(conditionName,"姐弟之恋")){
                            GrowingTracker.trackEvent("clickBroAndSisTag");
                        }else if(TextUtils.equals(conditionName,"夕阳恋")){
                            GrowingTracker.trackEvent("clickOldLoveTag");
                        }else if(TextUtils.equals(conditionName,"成熟恋")){
                            GrowingTracker.trackEvent("clickMatureLoveTag");
                        }else if(TextUtils.equals(conditionName,"小康之家")){
                            GrowingTracker.trackEvent("clickFairyFamilyTag");
                        }else if(TextUtils.equals(conditionName,"跨国精英")){
                            GrowingTracker.trackEvent("clickAbroadTag");
                        }
                        // Selected titles get light text on the red background, and deselected
                        // ones get grey text on the unselected background.
                        textView.setTextColor(Color.parseColor("#FEFEFE"));
                        textView.setBackgroundResource(R.drawable.shape_bg_indicator_selected_red);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#555555"));
                        textView.setBackgroundResource(R.drawable.shape_bg_indicator_unselected);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager, and the `ViewPagerHelper.bind` below keeps the
                // indicator in step when the user swipes.
                titleView.setOnClickListener(v -> viewPagerGuests.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPagerGuests);
    }

    public static GuestsShopFragment newInstance() {
        return new GuestsShopFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guests_shop;
    }

    private void initAdapter() {
        // A new pager adapter is built on each call, but it is attached only while the ViewPager
        // has no adapter.
        pagerAdapter = new GuestsPagerAdapter(getChildFragmentManager(), channels);
        if (viewPagerGuests.getAdapter() == null) {
            viewPagerGuests.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected GuestsPresenter createPresenter() {
        return new GuestsPresenter(this);
    }


    @Override
    protected void initData() {
        // The adapter and indicator are created before the loads start, so `showChannels` always
        // finds them ready to notify.
        initAdapter();
        initIndicator();
        presenter.loadChannels();
        presenter.loadBannerList();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void showBanners(List<BannerEntity> list) {
        // A null or empty list leaves the banner unchanged and auto play not started.
        if (list == null || list.size() == 0) {
            return;
        }
        banner.setBannerData(R.layout.home_banner_item, list);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = view.findViewById(R.id.img);
                // The image and the click target come from the captured list by position; the
                // `model` argument is not read.
                BannerEntity entity = list.get(position);
                ImageLoader.getInstance().loadImage(activity, entity.getImgUrl(), img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BannerJumper.Holder.getInstance().jump(getContext(), entity);
                    }
                });
            }
        });
        banner.startAutoPlay();
    }

    @Override
    public void showChannels(List<ChannelEntity> list) {
        if (channels == null) {
            channels = new ArrayList<>();
        } else {
            channels.clear();
        }
        // The leading entry is built from 0 and "全部". Example: three channels from the presenter
        // give four tabs, with this entry at index 0.
        channels.add(new ChannelEntity(0, "全部"));
        channels.addAll(list);
        // The navigator is null only before `initIndicator` has run.
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }

        // If the pager adapter is still missing, `initAdapter` creates and attaches it with the
        // refilled list; otherwise the existing adapter is notified.
        if (pagerAdapter == null) {
            initAdapter();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
