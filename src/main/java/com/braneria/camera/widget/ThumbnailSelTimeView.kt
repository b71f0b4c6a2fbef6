package com.braneria.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The frame dragged along the cover thumbnails to choose the cover's time. The frame is one
 * thumbnail wide (a ninth of the strip).
 */
class ThumbnailSelTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnScrollBlockListener {
        /** The user put a finger on the strip. */
        fun onScrollStart()

        /** The frame was let go at these distances from the strip's left and right edges. */
        fun onScrollStateChange(leftDistance: Float, rightDistance: Float, viewWidth: Int)
    }

    private var listener: OnScrollBlockListener? = null
    private var blockLeft = 0f
    private var touchOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    private val blockWidth: Float
        get() = width / 9f

    fun setOnScrollBlockListener(listener: OnScrollBlockListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch outside the frame moves the frame's centre there.
                touchOffset = if (event.x in blockLeft..blockLeft + blockWidth) event.x - blockLeft else blockWidth / 2
                moveTo(event.x)
                listener?.onScrollStart()
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                listener?.onScrollStateChange(blockLeft, width - blockLeft - blockWidth, width)
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        blockLeft = (x - touchOffset).coerceIn(0f, Math.max(0f, width - blockWidth))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        canvas.drawRect(blockLeft + inset, inset, blockLeft + blockWidth - inset, height - inset, paint)
    }
}
