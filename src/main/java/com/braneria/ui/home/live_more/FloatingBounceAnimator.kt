/*
 * Makes a view visible and bobs it up and down until it is clicked or five seconds pass, then
 * hides it. startSwing builds three translationY animators chained through end listeners. First
 * comes a 250ms rise from 0 to -10, then an endless alternation of a 500ms fall from -10 to 10 and
 * a 500ms rise back to -10. stopAnimations tears the chain down and marks the helper cancelled.
 */
package com.braneria.ui.home.live_more

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible

/**
 * 漂浮摇晃动画
 */
class FloatingBounceAnimator(view: View) {
    /**
     * Becomes true once stopAnimations(true) has run; only this class can change it.
     */
    var cancelled: Boolean = false
        private set
    var targetView: View
    var swingUp: ObjectAnimator? = null
    var swingDown: ObjectAnimator? = null
    var swingBack: ObjectAnimator? = null

    init {
        targetView = view.apply {
            setVisible(this)
        }
        targetView.setOnClickListener {
            stopAnimations(true)
        }
    }

    /**
     * 启动漂浮摇晃动画
     */
    fun startSwing() {
        swingUp = ObjectAnimator.ofFloat(targetView, "translationY", 0f, -10f)
        swingDown = ObjectAnimator.ofFloat(targetView, "translationY", -10f, 10f)
        swingBack = ObjectAnimator.ofFloat(targetView, "translationY", 10f, -10f)
        swingUp?.duration = 250
        swingDown?.duration = 500
        swingBack?.duration = 500
        // swingUp结束后，swingDown开始
        swingUp?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                swingDown?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // swingDown结束后，swingBack开始
        swingDown?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                swingBack?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        // swingBack结束后，swingDown开始
        swingBack?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restarting swingDown from swingBack's end closes the loop, so the swing repeats
                // until the animators are cancelled.
                swingDown?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        swingUp?.start()
        // 5秒后结束
        Handler().postDelayed({
            stopAnimations(true)
        }, 5000)
    }

    /**
     * 强制结束漂浮摇晃动画
     */
    fun stopAnimations(stop: Boolean) {
        // 终止动画
        if (stop) {
            // cancel() also fires onAnimationEnd on a running animator, and that starts the next
            // stage. Each field is nulled right after its cancel, in this order, so swingDown is
            // already null when swingBack's end tries to restart it, and the loop stops.
            swingUp?.cancel()
            swingUp = null
            swingDown?.cancel()
            swingDown = null
            swingBack?.cancel()
            swingBack = null
            cancelled = stop
            setGone(targetView)
        }


    }
}
