/*
 * Floating indicator that shows an avatar and a fixed caption for each user in a list in turn,
 * then loops back to the first user. showUsers copies the list and calls restart, which stops any
 * running loop and begins at index 0. startCycle chains the fade-in animator into stayAnimator and
 * then back into itself for the next index. The running flag gates every cycle, and stop, which
 * also runs on detach from the window, clears that flag and strips the listeners before
 * cancelling.
 */
package com.braneria.facilitate_love.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.braneria.facilitate_love.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.shop.ShopListEntity.PageBean.RecordsBean.UsersBean

/**
 * Cycles through users one at a time. Each user fades in from alpha 0.5 to 1 over 1000 ms, stays
 * for stayAnimator's 2000 ms, then both views are hidden and the next user follows.
 */
class ShopListAnima : FrameLayout, LifecycleObserver {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var mImageView: ImageView
    var mText: TextView
    private var startIndex = -1
    /**
     * Drives the alpha of both views from 0.5 to 1. It is reused on every cycle, so its listeners
     * are rebuilt each time.
     */
    var animator: ValueAnimator
    /**
     * Its int value is never read; only its duration, which times the pause, matters.
     */
    var stayAnimator: ValueAnimator
    var users: ArrayList<UsersBean> = arrayListOf()
    /**
     * True from restart until stop; startCycle returns at once while it is false.
     */
    private var running: Boolean = false


    init {
        // The view is inflated with attachToRoot false and then added explicitly, so the inflated
        // root becomes a child of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_shop_list_text, this, false).also { addView(it) }
        mText = findViewById<TextView>(R.id.tv_user_name)!!
        mImageView = findViewById<ImageView>(R.id.tv_user_icon)!!
        animator = ObjectAnimator.ofFloat(0.5f, 1.0f).apply { duration = 1000 }
        stayAnimator = ObjectAnimator.ofInt(0, 1).apply { duration = 2000 }
        val owner = context
        // The view registers as an observer only when the hosting context implements
        // LifecycleOwner.
        if (owner is LifecycleOwner) {
            owner.lifecycle.addObserver(this)
        }
    }

    // 淡入显示第 index 个用户,停留后隐藏,再轮到下一个
    private fun startCycle(index: Int) {
        // Returning here ends the loop once stop has cleared running.
        if (!running) return
        // Both animators are shared across cycles, so old listeners are removed first; otherwise
        // each cycle would add another set and all of them would fire.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        stayAnimator.removeAllUpdateListeners()
        stayAnimator.removeAllListeners()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // index is captured for this cycle, and users must not be empty; restart checks
                // this before calling startCycle(0).
                users[index].let {
                    ImageLoader.getInstance().loadCircleImage(context, it.userImg, mImageView)
                }
                mText.text = "刚刚浏览了这家e店的嘉宾"
                mText.visibility = View.VISIBLE
                mImageView.visibility = View.VISIBLE
                // This matches the animator's start value, so the views begin at the same alpha
                // the update listener then drives.
                mText.alpha = 0.5f
                mImageView.alpha = 0.5f
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.addUpdateListener {
            mText.alpha = it.animatedValue as Float
            mImageView.alpha = it.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // When the fade-in finishes, the pause starts.
                stayAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        stayAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mText.visibility = View.GONE
                mImageView.visibility = View.GONE
                // The delay is set only here and never cleared. The first fade-in after
                // construction starts at once, and every later one, even after restart, waits 2000
                // ms with the views hidden.
                animator.startDelay = 2000
                // The index wraps around: with 3 users, index 2 is followed by (2 + 1) % 3 = 0.
                startCycle((index + 1) % users.size)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun restart() {
        stop()
        running = true
        // With an empty list, running becomes true but no cycle starts.
        if (users.isNotEmpty()) {
            startCycle(0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the loop so animator callbacks stop updating the views after the view leaves the
        // window.
        stop()
    }

    fun showUsers(position: Int, list: List<UsersBean>) {
        users.clear()
        // The list's elements are copied into users, so later changes to the caller's list are not
        // seen.
        users.addAll(list)
        startIndex = position
        restart()
    }

    fun stop() {
        // Does nothing when already stopped, so repeated calls are harmless.
        if (running) {
            startIndex = -1
            // Listeners are removed before cancel(), because cancel() also reports onAnimationEnd,
            // which would otherwise start stayAnimator or the next cycle.
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            stayAnimator.removeAllUpdateListeners()
            stayAnimator.removeAllListeners()
            stayAnimator.cancel()
            running = false
        }
    }

}
