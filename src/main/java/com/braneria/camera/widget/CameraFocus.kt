package com.braneria.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The square shown where the user tapped to focus. Laid out to zero size it is hidden.
 */
class CameraFocus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val size = (72 * resources.displayMetrics.density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** Centres the square on (x, y), given in screen pixels. */
    fun showFocus(x: Float, y: Float) {
        val location = IntArray(2)
        (parent as? View)?.getLocationOnScreen(location)
        val left = (x - location[0] - size / 2).toInt()
        val top = (y - location[1] - size / 2).toInt()
        layout(left, top, left + size, top + size)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
