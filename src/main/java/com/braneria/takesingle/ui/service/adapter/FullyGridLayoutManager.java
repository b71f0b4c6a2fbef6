/*
 * Measures a RecyclerView grid so the view can size itself to its content. onMeasure asks
 * measureChild for one item size per adapter position and adds up those sizes per row or column.
 * It then lets EXACTLY specs replace the sums. measureChild always binds and measures the view for
 * position 0, so every item is treated as having the first item's size. The shared itemSize array
 * carries each result back to onMeasure.
 */
package com.braneria.takesingle.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {


    /**
     * Output buffer for measureChild, overwritten on each call: [0] holds the width plus the left
     * and right margins, and [1] holds the height plus the top and bottom margins.
     */
    private int[] itemSize = new int[2];
    final RecyclerView.State state = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 重写该方法，达到使RecyclerView 高度自适应的目的
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // Example, vertical with span 3 and 7 items 100 px tall: rows start at i = 0, 3 and 6, so
        // height = 300 and width is the first item's width. With no items, both stay 0.
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (this.getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width += itemSize[0];
                }

                if (i == 0) {
                    height = itemSize[1];
                }

            } else {
                if (i % span == 0) {
                    height += itemSize[1];
                }

                if (i == 0) {
                    width = itemSize[0];
                }

            }
        }
        // An EXACTLY spec replaces the summed size. AT_MOST and UNSPECIFIED keep the content size,
        // even when it is larger than an AT_MOST bound.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);

    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {

        // A position at or past the item count leaves measuredDimension untouched, so the caller
        // keeps whatever the previous call stored there.
        if (position < getItemCount()) {
            try {

                // 始终以第一个条目的尺寸作为测量依据
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler, so the normal layout pass can
                    // reuse it.
                    recycler.recycleView(view);
                }

            } catch (Exception e) {
                // Any exception, such as an adapter error while binding, is only logged, and
                // itemSize keeps its previous values.
                e.printStackTrace();
            }
        }
    }
}
