// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A horizontally scrolling row of the adapter's titles. Follows the pager: the selected title is
 * told onSelected and the others onDeselected, titles enter and leave as the pager scrolls, and
 * the row scrolls so the selected title sits at scrollPivotX of the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        indicatorContainer = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Rebuilds the titles and the indicator from the adapter and reselects the current index. */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // Every title wraps its content here, whereas the library's adjust mode spreads
                // the titles over the width by weight; this stub has no such mode.
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (adapter != null) {
            // The indicator only gets the pager's events here, while the library's CommonNavigator
            // also passes it each title's bounds through onPositionDataProvide, so an indicator
            // cannot place itself under a title in this stub.
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator);
            }
        }
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            select(i, i == currentIndex);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        if (positionOffset <= 0 || position + 1 >= count) {
            return;
        }
        // Moving right when the page at position is the selected one, left otherwise.
        boolean leftToRight = position == currentIndex;
        IPagerTitleView from = (IPagerTitleView) titleContainer.getChildAt(leftToRight ? position : position + 1);
        IPagerTitleView to = (IPagerTitleView) titleContainer.getChildAt(leftToRight ? position + 1 : position);
        float progress = leftToRight ? positionOffset : 1 - positionOffset;
        from.onLeave(leftToRight ? position : position + 1, count, progress, leftToRight);
        to.onEnter(leftToRight ? position + 1 : position, count, progress, leftToRight);
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position < 0 || position >= titleContainer.getChildCount()) {
            return;
        }
        int previous = currentIndex;
        currentIndex = position;
        if (previous != position && previous < titleContainer.getChildCount()) {
            select(previous, false);
        }
        select(position, true);
        final View title = titleContainer.getChildAt(position);
        // The row moves only after a page is selected, and then as one smooth scroll; by default
        // the library's navigator follows the pager's scroll as it happens.
        scrollView.post(() -> scrollView.smoothScrollTo(
                (int) (title.getLeft() + title.getWidth() / 2f - scrollView.getWidth() * scrollPivotX), 0));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int index, boolean selected) {
        IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(index);
        int count = titleContainer.getChildCount();
        if (selected) {
            title.onEnter(index, count, 1f, true);
            title.onSelected(index, count);
        } else {
            title.onLeave(index, count, 1f, true);
            title.onDeselected(index, count);
        }
    }
}
