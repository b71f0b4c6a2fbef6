/*
 * Turns the vertical offsets reported by an AppBarLayout into three states. It calls
 * onStateChanged only when the state differs from the last one seen, so subclasses get one
 * callback per transition rather than one per scroll frame.
 */
package com.braneria.utils

import com.google.android.material.appbar.AppBarLayout

/**
 * @function: 监听AppBarLayout的状态
 * */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {


    /**
     * Starts as IDLE, so scrolling into the middle range first produces no callback; only reaching
     * either end does.
     */
    private var state = State.IDLE

    /**
     * AppBarLayout状态
     */
    enum class State {
        EXPANDED, //展开
        COLLAPSED, //折叠
        IDLE //中间状态
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        state = if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            State.EXPANDED
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            State.COLLAPSED
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE)
            }
            State.IDLE
        }
    }

    /**
     * AppBarLayout状态发生变化回调
     *
     * @param appBarLayout AppBarLayout
     * @param state State
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
