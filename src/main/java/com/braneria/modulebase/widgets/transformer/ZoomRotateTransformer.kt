/*
 * Scales pages down toward minScale as they leave centre, can tilt them about the vertical axis by
 * a share of rotation, and blends alpha toward unselectedAlpha. Elevation falls as position grows,
 * so the current page is drawn above the pages to its right.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ZoomRotateTransformer(
    minScale: Float = 0.8f,
    rotation: Float = 0f,
    unselectedAlpha: Float = 1.0f
) : ViewPager2.PageTransformer {
    private val minScale: Float
    private val rotation: Float
    private val unselectedAlpha: Float
    override fun transformPage(page: View, position: Float) {
        page.elevation = -position
        val factor = Math.max(1 - abs((1 - minScale) * position), minScale)
        if (rotation != 0f) {
            // With minScale 0.8 at position 0.5, factor is 1 - 0.2 * 0.5 = 0.9, so rotation 30
            // gives a 3 degree tilt to the right of centre and -3 to the left.
            page.rotationY = (1 - factor) * if (position > 0) rotation else -rotation
        }
        if (position <= -1f) {
            page.alpha = unselectedAlpha
            page.scaleX = minScale
            page.scaleY = minScale
        } else if (position >= -1 && position <= 1) {
            // Alpha is left untouched when unselectedAlpha is 1; with 0.4 at position 0.5 it is
            // 0.4 + 0.5 * 0.6 = 0.7.
            if (unselectedAlpha != 1f) page.alpha =
                unselectedAlpha + (1 - abs(position)) * (1f - unselectedAlpha)
            page.scaleX = Math.max(1 - abs((1 - minScale) * position), minScale)
            page.scaleY = Math.max(1 - abs((1 - minScale) * position), minScale)
        } else {
            page.alpha = unselectedAlpha
            page.scaleX = minScale
            page.scaleY = minScale
        }
    }

    init {
        require(minScale >= 0f && minScale <= 1f) { "minScale value should be between 1.0 to 0.0" }
        require(unselectedAlpha >= 0f && unselectedAlpha <= 1f) { "unSelectedItemAlpha value should be between 1.0 to 0.0" }
        this.minScale = minScale
        this.rotation = rotation
        this.unselectedAlpha = unselectedAlpha
    }
}
