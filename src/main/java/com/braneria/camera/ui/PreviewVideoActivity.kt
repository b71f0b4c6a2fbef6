/*
 * Plays a recorded or picked video in a loop on a GL surface with a progress bar, and sends it to
 * the presenter for processing when the user taps next. initViews registers for events, reads the
 * path and builds the player, which renders into the surface and reports progress back to this
 * screen. When processing returns a url and a file path, the post screen opens with the player's
 * duration and size. The screen closes on back, on close, after a player error dialog, or on the
 * publish-success event sent from the post screen.
 */
package com.braneria.camera.ui

import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.camera.R
import com.braneria.camera.base.BaseActivity
import com.braneria.camera.player.VideoPlayer
import com.braneria.camera.ui.contract.PreviewContract
import com.braneria.camera.ui.presenter.PreviewVideoPresenter
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.util.ClickGuard
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.log.LogUtil

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/beautyCamera/activity/preview_video")
open class PreviewVideoActivity : BaseActivity<PreviewVideoPresenter>(),
    PreviewContract.PreviewView, View.OnClickListener,
    VideoPlayer.PlaybackListener {

    private val ivNext by lazy<ImageView> { findViewById(R.id.iv_next)!! }

    private lateinit var glSurfaceView: GLSurfaceView
    private lateinit var progressBar: ProgressBar
    private var player: VideoPlayer? = null
    private var videoPath: String? = null
    /**
     * True when the video was picked rather than recorded; exitPage then skips the file handling
     * and the media scan.
     */
    private var isSelectPhoto = false
    /**
     * Latches once a positive duration has been set as the bar's max, so the max is not reset on
     * every frame.
     */
    private var isMaxSet = false;

    override fun getLayoutId(): Int {
        return R.layout.activity_preview_video
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .autoStatusBarDarkModeEnable(true).init()
    }


    override fun initViews() {
        // Registered first, and onDestroy unregisters only if registration actually happened.
        EventBus.getDefault().register(this)
        videoPath = intent.getStringExtra("video_path")
        isSelectPhoto = intent.getBooleanExtra("is_select_photo", false)
        if (TextUtils.isEmpty(videoPath)) finish()
        initView()
    }

    override fun initToolBar() {
        // Keeps the screen awake while the preview plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun createPresenter(): PreviewVideoPresenter {
        return PreviewVideoPresenter(this)
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close)!!.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        glSurfaceView = findViewById<GLSurfaceView>(R.id.show_gl_surface)!!
        progressBar = findViewById<ProgressBar>(R.id.camera_record_progress_bar)!!
        glSurfaceView.setEGLContextClientVersion(com.faceunity.e.g.e_2.o(this))
        // The player is both the surface's renderer and this screen's playback listener; with
        // RENDERMODE_WHEN_DIRTY, frames are drawn only when a render is requested, not
        // continuously.
        player = VideoPlayer(videoPath, glSurfaceView, this)
        glSurfaceView.setRenderer(player)
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        player!!.setCallback(object : VideoPlayer.Callback {
            override fun onError(message: String?) {
                // The error callback can arrive off the main thread, so the dialog is shown
                // through runOnUiThread.
                runOnUiThread {
                    AlertDialogFragment.Factory
                        .create(message + ",请重新选择视频") {
                            finish()
                        }.also {
                            it.dialog?.setCanceledOnTouchOutside(false)
                            it.isCancelable = false
                            it.show(supportFragmentManager, "previewVideoError")
                        }
                }
            }

            override fun onCompletion() {
                LogUtil.debug("=================onCompletion===================")
                // Each completion restarts playback, which makes the preview loop.
                player?.replay()
            }
        })
        player?.start()
    }


    override fun onCoverError(tip: String) {
        showToast(tip)
    }

    override fun onVideoProcessed(url: String, videoFilePath: String) {
        // Nothing opens if the player is null.
        player?.let { player ->
            RouterNavigator.openPostVideo(
                this,
                videoFilePath,
                url,
                player.getDuration(),
                player.getVideoWidth(),
                player.getVideoHeight()
            )
        }

    }


    override fun onBackPressedSupport() {
        exitPage()
    }

    private fun exitPage() {
        if (!isSelectPhoto) {
            // Only for recorded videos, the file goes through this helper and a media-scan
            // broadcast is sent for its path.
            com.faceunity.g.c_2.g(File(videoPath))
            val uri = Uri.parse("file://$videoPath")
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> exitPage()
            R.id.iv_next -> {
                if (ClickGuard.guard(v)) {
                    return
                }
                // The result arrives as onVideoProcessed, or as onCoverError with a tip to show.
                presenter.processVideo(this, videoPath)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the lifecycle, pausing here and resuming in onResume.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(event: EventMsgEntity<*>) {
        // 93：发布成功事件
        if (event.code == 93) {
            // Closes this preview as well, so both screens close after a publish.
            finish()
        }
    }

    override fun onVideoReady() {

    }

    override fun onVideoSizeChanged(
        videoWidth: Int,
        videoHeight: Int,
        rotation: Int,
        viewWidth: Int,
        viewHeight: Int,
        landscape: Boolean
    ) {
    }

    override fun onPlaybackProgress(
        textureId: Int,
        videoWidth: Int,
        videoHeight: Int,
        texMatrix: FloatArray?,
        timestamp: Long
    ): Int {

        // Runs on each playback callback. For example, a duration of 15000 sets the max to 15000
        // and latches isMaxSet, and later calls update only the progress. A duration of 0 leaves
        // the latch off, so the max is set again on the next call.
        player?.let { player ->
            val duration = player.getDuration().toInt()
            if (!isMaxSet) {
                progressBar.max = duration
            }
            val position = player.getCurrentPosition().toInt()
            progressBar.progress = position
            if (duration > 0) {
                isMaxSet = true
            }
        }

        return 0
    }

    override fun onVideoError() {

    }
}
