package com.braneria.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The record button: a tap starts a segment, the next tap (or [stopRecord]) ends it.
 */
class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRecordStateChangedListener {
        fun onRecordStart()
        fun onRecordStop()
    }

    private var listener: OnRecordStateChangedListener? = null
    private var recording = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { if (recording) stopRecord() else startRecord() }
    }

    fun setOnRecordStateChangedListener(listener: OnRecordStateChangedListener) {
        this.listener = listener
    }

    private fun startRecord() {
        recording = true
        invalidate()
        listener?.onRecordStart()
    }

    /** Ends the running segment; does nothing when none runs. */
    fun stopRecord() {
        if (!recording) return
        recording = false
        invalidate()
        listener?.onRecordStop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = Math.min(width, height) / 2f
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = Color.RED
        // Recording shows a small red dot, idle a large one.
        canvas.drawCircle(width / 2f, height / 2f, radius * if (recording) 0.4f else 0.8f, paint)
    }
}
