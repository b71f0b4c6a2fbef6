package com.braneria.camera.utils

import android.content.Context
import android.util.DisplayMetrics

object ScreenUtils {
    /** The display metrics of the screen the context shows on. */
    @JvmStatic
    fun getScreenInfo(context: Context): DisplayMetrics = context.resources.displayMetrics
}
