/*
 * Plays one video, whose address comes from the "url" intent extra, in the NormalVideoPlayer from
 * activity_simple_play. onCreate sets the layout and then calls initData before initView, because
 * initView passes source to setUp and starts playback at once. onPause and onResume pass the
 * lifecycle on to the player, and onDestroy releases all videos and the orientation listener.
 */
package com.braneria.react.video

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.braneria.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**

 * Desc 播放video的activity
 */
class VideoPlayerActivity : AppCompatActivity() {

    private var source: String = ""
    private lateinit var mGSYPlayer: NormalVideoPlayer
    private lateinit var orientationUtils: OrientationUtils

    fun initData() {
        // The !! throws a NullPointerException when the activity is started without a "url" extra,
        // so onCreate fails before any view is set up.
        source = intent.getStringExtra("url")!!
    }

    fun initView() {
        mGSYPlayer = findViewById<NormalVideoPlayer>(R.id.video_player)!!
        mGSYPlayer.setUp(source, true, "")

        mGSYPlayer.titleTextView.visibility = View.GONE

        mGSYPlayer.backButton.visibility = View.VISIBLE
        // Automatic rotation is turned off here, so the orientation changes only when
        // resolveByClick runs from the fullscreen button.
        orientationUtils = OrientationUtils(this, mGSYPlayer)
        orientationUtils.setEnable(false)

        mGSYPlayer.fullscreenButton.setOnClickListener {
            orientationUtils.resolveByClick()
        }
        mGSYPlayer.setIsTouchWiget(true)
        mGSYPlayer.backButton.setOnClickListener { onBackPressed() }
        mGSYPlayer.startPlayLogic()
    }

    override fun onBackPressed() {
        // When screenType is 0, back triggers the fullscreen button's click and the activity stays
        // open. Otherwise the player's callbacks are cleared before the activity finishes.
        if (orientationUtils.screenType == 0) {
            mGSYPlayer.fullscreenButton.performClick()
            return
        }
        mGSYPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_play)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // orientationUtils is lateinit and assigned in initView, so this call needs initView to
        // have run.
        orientationUtils.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        mGSYPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mGSYPlayer.onVideoResume()
    }
}
