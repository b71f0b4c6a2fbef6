/*
 * Spaces RecyclerView items: left, top and right gaps go around every item, and the bottom gap
 * goes only under the last item.
 */
package com.braneria.facilitate_love.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * desc ：间距点
 */
class SpacingDecoration(point: Int) : RecyclerView.ItemDecoration() {
    /**
     * 左间距，水平
     */
    var left = point

    /**
     * 上间距
     */
    var top = point

    /**
     * 右间距
     */
    var right = point

    /**
     * 下间距，最后一个item才有下间距
     */
    var bottom = point

    /**
     * With 3 items, positions 0 and 1 get bottom 0 and position 2 gets the bottom gap. With 1
     * item, position 0 fails both checks and gets all four gaps.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //判断是哪个item
        val position = parent.getChildAdapterPosition(view)

        // Position 0 gets bottom spacing only when it is the only item.
        if (position == 0 && state.itemCount > 1) outRect.set(left, top, right, 0)
        else if (position < state.itemCount - 1) outRect.set(left, top, right, 0)
        else outRect.set(left, top, right, bottom)

    }

    /**
     * Draws nothing beyond the default, so spacing comes only from getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }
}
