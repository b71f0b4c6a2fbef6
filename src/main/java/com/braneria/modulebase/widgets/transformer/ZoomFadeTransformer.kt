/*
 * Shrinks and fades pages as they move off centre, down to fixed floors for scale and alpha; pages
 * more than one page away are only made transparent.
 */
package com.braneria.modulebase.widgets.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class ZoomFadeTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1) {
            page.alpha = 0f
        } else if (position <= 1) {
            // Position 0.5 gives max(0.65, 0.5) = 0.65, which is the floor.
            page.scaleX = kotlin.math.max(minScale, 1 - Math.abs(position))
            page.scaleY = kotlin.math.max(minScale, 1 - Math.abs(position))
            page.alpha = kotlin.math.max(minAlpha, 1 - Math.abs(position))
        } else {
            page.alpha = 0f
        }
    }

    companion object {
        private var minScale = 0.65f
        private var minAlpha = 0.3f
    }
}
