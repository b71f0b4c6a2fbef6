package com.braneria.ui.main.activity.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.braneria.R;

/**
 * Supplies three fixed splash pages to a ViewPager: instantiateItem inflates the layout at the
 * requested position, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. Only the last page wires its
 * to_main view to the listener from setClickListener, so that listener must be set before the last
 * page is instantiated.
 */
public class SplashPagerAdapter extends PagerAdapter {
    Context context;
    View.OnClickListener clickListener;

    /**
     * Page order and count come from this array, and getCount returns its length; with three
     * layouts the positions are 0 to 2, and position 2 is treated as the last page.
     */
    private int[] layoutIds = {
            R.layout.item_splash_1,
            R.layout.item_splash_2,
            R.layout.item_splash_3};

    public SplashPagerAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View item = View.inflate(context, layoutIds[position], null);

        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        container.addView(item);
        // 最后一页的按钮进入主界面
        if (position == layoutIds.length - 1) {
            TextView toMainTextView = item.findViewById(R.id.to_main);
            if (toMainTextView != null && clickListener != null) {
                toMainTextView.setOnClickListener(clickListener);
            }
        }

        return item;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;

    }
}
