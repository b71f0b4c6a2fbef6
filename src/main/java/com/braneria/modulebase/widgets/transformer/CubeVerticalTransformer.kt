/*
 * Uses the horizontal cube's scheme but turns about the horizontal axis: the pager's slide is
 * cancelled, only the page within half a page of centre is visible, and each visibility change is
 * reported to VdsAgent.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.growingio.android.sdk.autoburry.VdsAgent

class CubeVerticalTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.cameraDistance = 1.0e9f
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
            page.rotationX = 180 * (1 - Math.abs(position) + 1)
        } else if (position <= 1) {
            page.alpha = 1f
            // The right side mirrors the left: position 0.5 gives -270 degrees and 1 gives -180.
            page.rotationX = -180 * (1 - Math.abs(position) + 1)
        } else {
            page.alpha = 0f
        }
    }
}
