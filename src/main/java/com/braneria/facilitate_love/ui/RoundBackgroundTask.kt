/*
 * Builds a pill-shaped filled background for a view, with its corner radius set to half the view's
 * measured height, e.g. 40px tall gives radius 20.
 */
package com.braneria.facilitate_love.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

internal class RoundBackgroundTask(private val view: View) : Runnable {

    override fun run() {
        val height = view.measuredHeight.toFloat()
        val background = GradientDrawable().apply {
            cornerRadius = height / 2f
            setColor(Color.parseColor("#ffff5661"))
        }
        view.background = background
    }


}
