/*
 * A React-facing player on top of XStandardGSYVideoPlayer that, besides the normal layout request,
 * forces its own measure and layout pass whenever a layout is requested, after the video is
 * prepared and when fullscreen is left. It uses the same layout, shrink icon and start-button
 * icons as NormalVideoPlayer.
 */
package com.braneria.react.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.braneria.R

class ReactVideoPlayer : XStandardGSYVideoPlayer {


    constructor(context: Context) : super(context) {
        shrinkImageRes = R.mipmap.ic_video_full_screen
        // Leaving fullscreen clears the fullscreen layout first, then relayouts the inline view
        // through the overridden requestLayout.
        backFromFullScreenListener = View.OnClickListener {
            clearFullscreenLayout()
            requestLayout()
            Log.i("TEST_VIDEO__", "onBackFullscreen")
        }
    }

    override fun onBackFullscreen() {
        super.onBackFullscreen()
        requestLayout()
        Log.i("TEST_VIDEO__", "onBackFullscreen")
    }



    override fun onPrepared() {
        super.onPrepared()
        requestLayout()
        Log.i("TEST_VIDEO__", "onPrepared")
    }

    /**
     * Measures with EXACTLY specs at the current size and lays out at the current bounds, so the
     * view itself keeps its size and only its children are measured and placed again; for example,
     * a 1080x608 view stays 1080x608.
     */
    private val mLayoutRunnable = Runnable {
        measure(// 宽度精确模式
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                // 高度精确模式
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))


        layout(this.left, this.top, this.right, this.bottom)
    }

    /**
     * Posting defers the forced pass until after the current call returns; every call posts
     * another run of the same runnable.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(mLayoutRunnable)
    }

    /**
     * Play icon in every state except playing, error included.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.video_click_pause_selector)
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.video_click_play_selector)
                else -> imageView.setImageResource(R.drawable.video_click_play_selector)
            }
        }
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag) {
        shrinkImageRes = R.mipmap.ic_video_full_screen
        backFromFullScreenListener = View.OnClickListener {
            clearFullscreenLayout()
            requestLayout()
            Log.i("TEST_VIDEO__", "onBackFullscreen")
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        shrinkImageRes = R.mipmap.ic_video_full_screen
        backFromFullScreenListener = View.OnClickListener {
            clearFullscreenLayout()
            requestLayout()
            Log.i("TEST_VIDEO__", "onBackFullscreen")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.normal_ui_video_layout
    }

}
