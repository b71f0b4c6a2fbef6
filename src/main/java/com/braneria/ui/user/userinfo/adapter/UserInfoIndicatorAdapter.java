/*
 * Builds the two tab titles for a view pager, each with an optional count badge and a
 * selected-state underline. Tapping a title switches the pager to that page. Paging callbacks
 * drive the bold, colour and scale changes. The photo and video counts are held here, and each
 * setter asks the navigator to rebuild the titles so the badges reflect the new values.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.braneria.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import ydk.core.util.DensityUtils;

public class UserInfoIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    /**
     * The tab count comes from this array's length, so it must match the number of pages in the
     * pager.
     */
    private static final String[] titles = new String[]{"信息", "视频"};
    private ViewPager viewPager;

    /**
     * These start at 0, which means no badge is shown until a setter gives a non-zero value.
     */
    private int videoCount = 0;
    private int photoCount = 0;

    public UserInfoIndicatorAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No shared indicator is drawn. Each title shows its own view_indicator instead.
        return null;

    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The stored context is used rather than the parameter, so inflation and colours come from
        // the constructor's context.
        CommonPagerTitleView titleView = new CommonPagerTitleView(this.context);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.indicator_user_info_item, titleView, false);
        // Every tab after the first gets 16 dp of left padding to space it from the one before.
        if (index != 0) {
            contentView.setPadding(DensityUtils.dp2px(this.context, 16), 0, 0, 0);
        }
        titleView.setContentView(contentView);
        final AppCompatTextView titleText = titleView.findViewById(R.id.tv_indicator_text);
        final View indicatorView = titleView.findViewById(R.id.view_indicator);
        titleText.setText(titles[index]);
        // Tab 0 shows the photo count and tab 1 shows the video count. Both use the same
        // tv_photo_num view. A count of 0 leaves the badge at its layout default.
        if (index == 0) {
            if (photoCount != 0) {
                AppCompatTextView photoNumView = titleView.findViewById(R.id.tv_photo_num);
                photoNumView.setVisibility(View.VISIBLE);
                photoNumView.setText(photoCount + "");
            }
        } else if (index == 1) {
            if (videoCount != 0) {
                AppCompatTextView photoNumView = titleView.findViewById(R.id.tv_photo_num);
                photoNumView.setVisibility(View.VISIBLE);
                photoNumView.setText(videoCount + "");
            }
        }
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                // Selection shows the underline, bolds the title and turns it black. Deselection
                // reverses all three and uses grey.
                indicatorView.setVisibility(View.VISIBLE);
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
                titleText.setTextColor(UserInfoIndicatorAdapter.this.context.getResources().getColor(R.color.black));
            }

            @Override
            public void onDeselected(int i, int i1) {
                indicatorView.setVisibility(View.GONE);
                titleText.setTypeface(Typeface.DEFAULT);
                titleText.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {
                // Scale goes from 0.9 to 1.0 as the enter fraction v goes from 0 to 1. For
                // example, v = 0.5 gives 0.95.
                titleText.setScaleX(0.9f + (1.0f - 0.9f) * v);
                titleText.setScaleY(0.9f + (1.0f - 0.9f) * v);
            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {
                // This is the reverse of onEnter. Scale falls from 1.0 to 0.9 as the leave
                // fraction grows, so v = 0.5 again gives 0.95.
                titleText.setScaleX(1.0f + (0.9f - 1.0f) * v);
                titleText.setScaleY(1.0f + (0.9f - 1.0f) * v);
            }
        });
        // index is final and captured, so each title always jumps to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        // The navigator recreates every title view, and getTitleView picks up the new count.
        notifyDataSetChanged();
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        notifyDataSetChanged();
    }
}
