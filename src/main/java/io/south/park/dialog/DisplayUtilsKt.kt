/*
 * Gives the screen size in pixels from the context's display metrics, or 0 when the resources or
 * metrics are unavailable.
 */
package io.south.park.dialog

import android.content.Context
import android.util.DisplayMetrics

fun getDisplayMetrics(context: Context):android.util.DisplayMetrics? =
        context.resources?.displayMetrics

/**
 * 获取屏幕高度
 *
 * @param context context
 * @return 屏幕高度
 */
fun getScreenHeight(context: Context): Int =
        getDisplayMetrics(context)?.heightPixels ?: 0

fun getScreenWidth(context: Context): Int =
        getDisplayMetrics(context)?.widthPixels ?: 0
