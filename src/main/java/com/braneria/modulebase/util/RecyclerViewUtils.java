/*
 * Scroll helpers for a RecyclerView with a LinearLayoutManager, plus a helper that draws a
 * ScrollView into a bitmap. bindBackToTop and bindAnimatedBackToTop register a scroll listener
 * that calls shouldShowBackToTop on each scroll-state change. That check compares the estimated
 * offset from getScrollOffset with the screen height, and the listener then shows or hides the
 * given view. A click on the view calls scrollToTop. Views under other layout managers are ignored
 * by both the listeners and scrollToTop.
 */
package com.braneria.modulebase.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import ydk.core.util.DensityUtils;

public class RecyclerViewUtils {

    /**
     * 获取RecyclerView滑动后，滑出的距离
     *
     * @param layoutManager
     * @return 返回滑出的距离
     */
    public static int getScrollOffset(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView != null) {
            int itemHeight = firstVisibleChildView.getHeight();
            // The estimate assumes every item has the first visible item's height. With position
            // 3, height 200 and top -50, the offset is 650.
            return (position) * itemHeight - firstVisibleChildView.getTop();
        }
        // When no view exists for the position, as in an empty list, the offset counts as 0.
        return 0;
    }

    /**
     * 功能：截取ScrollView屏幕
     *
     * @param scrollView 父控件
     */
    public static Bitmap captureScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        if (scrollView != null) {
            // The bitmap height is the sum of the children's heights, so content scrolled out of
            // view is included.
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
            }
            if (h > 0) {
                // With no ScrollView or zero total height, the method returns null. RGB_565 keeps
                // no alpha channel.
                bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                scrollView.draw(canvas);
            }
        }
        return bitmap;
    }

    public static boolean shouldShowBackToTop(Context context, int scrollState, LinearLayoutManager linearLayoutManager) {
        // True only when scrolling has stopped and the offset is larger than
        // DensityUtils.getScreenHeight(context).
        return scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                RecyclerViewUtils.getScrollOffset(linearLayoutManager) > DensityUtils.getScreenHeight(context);
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // scrollToPosition jumps straight to the first item without a smooth scroll animation.
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    public static void bindBackToTop(Context context, RecyclerView recyclerView, View backToTopView) {
        if (recyclerView == null)
            return;

        if (backToTopView == null)
            return;

        // Visibility is updated only when the scroll state changes, not on every scrolled pixel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    boolean isShowBackToTop = shouldShowBackToTop(context, newState, (LinearLayoutManager) rv.getLayoutManager());
                    if (backToTopView == null)
                        return;

                    if (isShowBackToTop) {
                        backToTopView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(backToTopView, View.VISIBLE);
                    } else {
                        backToTopView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(backToTopView, View.GONE);
                    }
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                scrollToTop(recyclerView);
            }
        });
    }

    public static void bindAnimatedBackToTop(Context context, RecyclerView recyclerView, View backToTopView) {
        if (recyclerView == null)
            return;

        if (backToTopView == null)
            return;

        // Measuring with unspecified specs gives a width even before the view is laid out. The
        // layout params must be MarginLayoutParams, or the cast below fails.
        backToTopView.measure(0, 0);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backToTopView.getLayoutParams();
        int marginRight = layoutParams.rightMargin;
        // Width plus right margin pushes the view fully past the right edge; for example, 120 px
        // plus 16 px gives 136.
        int translationXStart = backToTopView.getMeasuredWidth() + marginRight;
        //移除的动画
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(backToTopView,
                "translationX", 0, translationXStart);
        //出现的动画
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(backToTopView,
                "translationX", translationXStart, 0);

        // The view starts off-screen, so it first appears only after the list scrolls past one
        // screen and stops.
        backToTopView.setTranslationX(translationXStart);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    boolean isShowBackToTop = shouldShowBackToTop(context, newState, (LinearLayoutManager) rv.getLayoutManager());
                    if (backToTopView == null)
                        return;

                    if (isShowBackToTop) {
                        // Skipping while an animation runs, or while the view is already at its
                        // target position, stops repeated idle events from restarting the slide.
                        if (showAnim.isRunning())
                            return;

                        if (backToTopView.getTranslationX() == 0)
                            return;

                        showAnim.start();
                    } else {
                        if (hideAnim.isRunning())
                            return;
                        if (backToTopView.getTranslationX() == translationXStart)
                            return;

                        hideAnim.start();
                    }
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                scrollToTop(recyclerView);
            }
        });
    }
}
