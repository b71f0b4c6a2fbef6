/*
 * Keeps each ViewPager2 page pinned in place by cancelling the pager's slide, and turns it about
 * its vertical axis as the position changes. Only the page within half a page of centre is
 * visible, and every visibility change is reported to VdsAgent.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.growingio.android.sdk.autoburry.VdsAgent

class CubeHorizontalTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.cameraDistance = 12000.0f
        if (position < 0.5 && position > -0.5) {
            page.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(page, View.VISIBLE)
        } else {
            page.visibility = View.INVISIBLE
            VdsAgent.onSetViewVisibility(page, View.INVISIBLE)
        }
        if (position < -1) {
            page.alpha = 0f
        } else if (position <= 0) {
            page.alpha = 1f
            // The angle grows toward centre: position -1 gives 180 degrees, -0.5 gives 270 and 0
            // gives 360.
            page.rotationY = 180 * (1 - Math.abs(position) + 1)
        } else if (position <= 1) {
            page.alpha = 1f
            page.rotationY = -180 * (1 - Math.abs(position) + 1)
        } else {
            page.alpha = 0f
        }
    }
}
