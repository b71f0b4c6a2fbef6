/*
 * Stacks pages so the current page covers the next one. A page to the right is held behind the
 * current one on the axis chosen by direction, fades toward unselectedAlpha and is scaled through
 * BezierCurve.cubicBezier, while the current page is reset to full size and opacity. The init
 * block checks the ranges, so bad values fail when the transformer is created.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class StackTransformer(
    private val direction: Int,
    behindScale: Float,
    unselectedAlpha: Float = 0.0f
) : ViewPager2.PageTransformer {

    private val behindScale: Float
    private val unselectedAlpha: Float

    override fun transformPage(page: View, position: Float) {
        val width = page.width
        // Elevation drops as position grows, so pages to the right are drawn beneath the current
        // one.
        page.elevation = -position
        if (position <= -1.0f) {
            page.alpha = unselectedAlpha
        } else if (position <= 0.0f) {
            page.alpha = 1.0f
            page.translationX = 0.0f
            page.translationY = 0.0f
            page.scaleX = 1.0f
            page.scaleY = 1.0f
        } else if (position <= 1.0f) {
            // Position 0.7 with unselectedAlpha 0.5 gives max(0.3, 0.5) = 0.5.
            page.alpha = Math.max(1.0f - position, unselectedAlpha)
            // 0 moves the page along X, 1 along Y
            when (direction) {
                // Other direction values leave translation unchanged; each axis is offset by the
                // page's size along it.
                0 -> page.translationX = -width * position
                1 -> page.translationY = -page.height * position
            }
            val scaleFactor =
                BezierCurve.cubicBezier(1.0f, 1.1f, behindScale, behindScale, position)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        } else {
            page.alpha = unselectedAlpha
        }
    }

    init {
        require(behindScale >= 0.0f) { "Behind Scale value must be positive" }
        require(unselectedAlpha >= 0.0f && unselectedAlpha <= 1.0f) { "unSelectedItemAlpha value should be between 1.0 to 0.0" }
        this.behindScale = behindScale
        this.unselectedAlpha = unselectedAlpha
    }
}
