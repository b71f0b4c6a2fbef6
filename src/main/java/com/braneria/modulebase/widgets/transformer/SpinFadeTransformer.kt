/*
 * Holds each page in place, then shrinks and spins it as it leaves centre. Once a page is more
 * than half a page away it is removed from layout, and each visibility change is reported to
 * VdsAgent.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.growingio.android.sdk.autoburry.VdsAgent

class SpinFadeTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        if (Math.abs(position) <= 0.5) {
            page.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(page, View.VISIBLE)
            // Scale falls from 1 at centre to 0.5 at the visibility cut-off; position 0.2 gives
            // 0.8.
            page.scaleX = 1 - Math.abs(position)
            page.scaleY = 1 - Math.abs(position)
        } else if (Math.abs(position) > 0.5) {
            page.visibility = View.GONE
            VdsAgent.onSetViewVisibility(page, View.GONE)
        }
        if (position < -1) {
            page.alpha = 0f
        } else if (position <= 0) {
            page.alpha = 1f
            page.rotation = 360 * Math.abs(position)
        } else if (position <= 1) {
            page.alpha = 1f
            page.rotation = -360 * Math.abs(position)
        } else {
            page.alpha = 0f
        }
    }
}
