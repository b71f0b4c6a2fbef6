package com.braneria.modulebase.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a single-row or single-column list: spacing between items, edgeSpacing before the
 * first and after the last. horizontal puts the offsets on the left and right, otherwise on the
 * top and bottom.
 */
public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int edgeSpacing;
    private final boolean horizontal;

    public EdgeSpacingItemDecoration(int spacing, int edgeSpacing, boolean horizontal) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int start = position == 0 ? edgeSpacing : spacing;
        int end = position == state.getItemCount() - 1 ? edgeSpacing : 0;
        if (horizontal) {
            outRect.left = start;
            outRect.right = end;
        } else {
            outRect.top = start;
            outRect.bottom = end;
        }
    }
}
