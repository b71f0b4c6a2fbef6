/*
 * Screen-size and density helpers built on the DisplayMetrics obtained once from the system
 * Resources. Width, height and both dp conversions read that object.
 */
@file:JvmName("Dimensions")

package com.caldezo.chat.common

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

private val displayMetrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()

val screenWidth: Int
    @JvmName("getScreenWidth")
    get() {
        return displayMetrics.widthPixels
    }

val screenHeight: Int
    @JvmName("getScreenHeight")
    get() {
        return displayMetrics.heightPixels
    }

fun getScreenMin(): Int {
    // Returns the shorter side regardless of orientation, so 1080x2400 gives 1080.
    return if (screenWidth > screenHeight) screenHeight else screenWidth
}

val Float.dp: Float
    @JvmName("dp2px")
    get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
    }

val Int.dp: Int
    @JvmName("dp2px")
    get() {
        // Truncates toward zero: at density 2.625, 3 dp is 7.875 px and becomes 7.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics).toInt()
    }

val statusBarHeight: Int
    @JvmName("getStatusBarHeight")
    get() {
        val resource = Resources.getSystem()
        // A failed name lookup returns id 0, which getDimensionPixelSize rejects with
        // Resources.NotFoundException.
        val resourceId = resource.getIdentifier("status_bar_height", "dimen", "android")
        return resource.getDimensionPixelSize(resourceId)
    }
