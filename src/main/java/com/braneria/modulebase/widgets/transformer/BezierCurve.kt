package com.braneria.modulebase.widgets.transformer

/**
 * Cubic Bézier easing for the page transformers: the value at t (0..1) of the curve with control
 * values p0..p3, so t = 0 gives p0 and t = 1 gives p3.
 */
object BezierCurve {

    fun cubicBezier(p0: Float, p1: Float, p2: Float, p3: Float, t: Float): Float {
        val u = 1.0f - t
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3
    }
}
