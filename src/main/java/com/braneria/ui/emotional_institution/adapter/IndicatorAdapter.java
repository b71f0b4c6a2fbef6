/*
 * Supplies the tab titles for a MagicIndicator navigator tied to a ViewPager. Each title view is
 * an inflated item holding a text and an underline view; selection shows the underline and sets
 * the highlight color and bold text, while scrolling scales the text between 0.9 and 1.0. Clicking
 * a title moves the pager to that page, but clicking the page already shown posts an EventBus
 * message whose code depends on that page's fragment type. titles and fragments are read by the
 * same position.
 */
package com.braneria.ui.emotional_institution.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.ui.common.X5WebViewFragment;
import com.braneria.ui.emotional_institution.enterprise.EnterpriseFragment;
import com.braneria.ui.emotional_institution.fragment.GuestsListShopDetailFragment;
import com.braneria.ui.emotional_institution.fragment.VideoListFragment;
import com.braneria.ui.emotional_institution.matchfragment.ShopMatchFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import ydk.core.util.DensityUtils;

public class IndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Used to create and inflate each title view, in place of the Context passed to getTitleView.
     */
    private Context context;

    private ViewPager viewPager;

    private String[] titles;

    /**
     * Indexed only on the reselect path; it needs an entry at every title position clicked while
     * that page is shown, or get throws.
     */
    private List<Fragment> fragments;

    public IndicatorAdapter(Context context, ViewPager viewPager, String[] titles, List<Fragment> fragments) {
        super();
        this.context = context;
        this.viewPager = viewPager;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles alone; fragments is not consulted.
        return titles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without a shared indicator; the underline inside
        // each title view plays that role.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(this.context);
        // Passing the title view as parent with attachToRoot false gives the layout's root params
        // built by that parent, which the next line casts; the view itself is added by
        // setContentView.
        View customLayout = LayoutInflater.from(this.context).inflate(R.layout.indicator_emotional_institution_item, commonPagerTitleView, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) customLayout.getLayoutParams();
        // Fallback when the inflated root carries no params: wrap content in both directions.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Margins are converted from dp to pixels: 8 below the content and 12 on each side.
        layoutParams.bottomMargin = DensityUtils.dp2px(this.context, 8f);
        layoutParams.rightMargin = DensityUtils.dp2px(this.context, 12f);
        layoutParams.leftMargin = DensityUtils.dp2px(this.context, 12f);
        commonPagerTitleView.setContentView(customLayout, layoutParams);
        // Looked up after setContentView, since the item's children are reachable from the title
        // view only once it is added.
        final AppCompatTextView titleText = (AppCompatTextView) commonPagerTitleView.findViewById(R.id.tv_indicator_text);
        final View indicatorView = commonPagerTitleView.findViewById(R.id.view_indicator);
        titleText.setText(titles[position]);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                indicatorView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.VISIBLE);
                titleText.setTextColor(Color.parseColor("#FF6333"));
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.INVISIBLE);
                titleText.setTextColor(Color.parseColor("#333333"));
                titleText.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Scale grows linearly with enterPercent: 0 gives 0.9, 0.5 gives 0.95 and 1 gives
                // 1.0.
                titleText.setScaleX(0.9f + (1.0f - 0.9f) * enterPercent);
                titleText.setScaleY(0.9f + (1.0f - 0.9f) * enterPercent);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Mirror of onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.95 and 1 shrinks to
                // 0.9.
                titleText.setScaleX((0.9f - 1.0f) * leavePercent + 1.0f);
                titleText.setScaleY((0.9f - 1.0f) * leavePercent + 1.0f);
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click on the tab already shown does not change page; it posts one event for
                // the shown fragment instead.
                if (viewPager.getCurrentItem() == position) {
                    Fragment fragment = fragments.get(position);
                    // Checks run in this order and the first match posts its code and returns; a
                    // fragment matching none falls through to setCurrentItem on the page already
                    // shown.
                    if (fragment instanceof EnterpriseFragment) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(68));
                        return;
                    }
                    if (fragment instanceof GuestsListShopDetailFragment) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(69));
                        return;
                    }
                    if (fragment instanceof VideoListFragment) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(70));
                        return;
                    }
                    if (fragment instanceof ShopMatchFragment) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(71));
                        return;
                    }
                    if (fragment instanceof X5WebViewFragment) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity<>(72));
                        return;
                    }
                }
                viewPager.setCurrentItem(position);
            }
        });
        return commonPagerTitleView;
    }
}
