/*
 * Gives every RecyclerView item except adapter position 0 a right offset of spacing pixels. With
 * spacing 8, the first item gets no offset.
 */
package com.braneria.takesingle.c

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(var spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.right = spacing
        }
    }
}
