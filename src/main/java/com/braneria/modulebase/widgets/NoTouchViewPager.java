/*
 * A ViewPager that ignores swipes, so its page changes only when code sets the current item.
 */
package com.braneria.modulebase.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动切换的 ViewPager，页面只随底部导航切换
 */
public class NoTouchViewPager extends ViewPager {

    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // It never intercepts, so touches on a page's children still reach them.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unconsumed touches pass back to the parent instead of dragging pages.
        return false;
    }
}
