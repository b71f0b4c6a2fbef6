/*
 * Swipe-to-refresh container that lets mostly horizontal drags pass to its children, such as a
 * ViewPager, and leaves all other gestures to SwipeRefreshLayout's own interception.
 */
package com.braneria.facilitate_love.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class SwipeRefreshLayoutWithViewPager : SwipeRefreshLayout {

    var mLastX: Int = 0
    var mLastY: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the down position is stored, so each move is compared with where the touch
                // began, not with the previous move.
                mLastX = event.x.toInt()
                mLastY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - mLastX
                val deltaY = y - mLastY
                // 横向滑动时不拦截,交给子 View(如 ViewPager)处理
                if (abs(deltaX) > abs(deltaY)) {
                    // Example: dx 30 and dy 10 return false here, while equal distances fall
                    // through to super.
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
