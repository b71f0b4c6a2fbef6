/*
 * A standard GSY player variant with its own layout and a start button that shows a pause icon
 * while playing and a play icon in every other state, error included. Each of the three
 * constructors sets the same fullscreen shrink icon, so the view looks the same whichever way it
 * is created.
 */
package com.braneria.react.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.braneria.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class NormalVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context){
        shrinkImageRes = R.mipmap.ic_video_full_screen
    }

    /**
     * Only acts when the start button is an ImageView; any other button type keeps its current
     * look.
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

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag){
        shrinkImageRes = R.mipmap.ic_video_full_screen
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        shrinkImageRes = R.mipmap.ic_video_full_screen
    }


    override fun getLayoutId(): Int {
        return R.layout.normal_ui_video_layout
    }
}
