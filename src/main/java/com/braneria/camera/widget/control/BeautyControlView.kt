package com.braneria.camera.widget.control

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.faceunity.FURenderer

/**
 * The beauty panel under the preview: its tabs (skin beauty, filter, in the layout) and the
 * renderer they drive. It slides up when a tab is chosen and down when hidden, telling the
 * listener how far it is shown (0 hidden .. 1 shown).
 */
class BeautyControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnBottomAnimatorChangeListener {
        fun onBottomAnimatorChanged(showRate: Float)
    }

    private var fuRenderer: FURenderer? = null
    private var animatorListener: OnBottomAnimatorChangeListener? = null
    private var animator: ValueAnimator? = null
    private var showRate = 0f

    init {
        orientation = VERTICAL
    }

    /** The renderer the panel's controls apply to. */
    fun setOnFUControlListener(renderer: FURenderer) {
        fuRenderer = renderer
    }

    fun setOnBottomAnimatorChangeListener(listener: OnBottomAnimatorChangeListener) {
        animatorListener = listener
    }

    /** Shows the panel on the tab with this radio button id. */
    fun showTab(radioId: Int) {
        findViewById<RadioButton>(radioId)?.isChecked = true
        visibility = View.VISIBLE
        animateTo(1f)
    }

    /** Slides the panel down and hides it. */
    fun hideBottomLayout() {
        animateTo(0f)
    }

    /** Tells the listener the panel's current position again, e.g. after the page comes back. */
    fun onResume() {
        animatorListener?.onBottomAnimatorChanged(showRate)
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(showRate, target).apply {
            duration = 200
            addUpdateListener {
                showRate = it.animatedValue as Float
                translationY = height * (1 - showRate)
                animatorListener?.onBottomAnimatorChanged(showRate)
                if (showRate == 0f && target == 0f) visibility = View.GONE
            }
            start()
        }
    }
}
