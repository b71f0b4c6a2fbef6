/*
 * Keeps a MagicIndicator in step with a ViewPager2 by registering one page-change callback that
 * forwards scroll state, scroll offsets and page selection to the indicator. Each call adds
 * another callback.
 */
package com.braneria.modulebase.util;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {

    // 为MagicIndicator绑定ViewPager2
    public static void bindViewPager(final MagicIndicator indicator, ViewPager2 viewPager) {
        // Each override runs the base callback first, then passes the same arguments to the
        // indicator unchanged.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }
        });
    }
}
