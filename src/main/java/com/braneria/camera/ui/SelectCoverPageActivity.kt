/*
 * Lets the user pick a cover frame from the video whose path arrives in the intent. initViews sets
 * up a looping VideoView, a fixed horizontal thumbnail strip and a drag listener, then initData
 * reads the video metadata and asks the presenter to extract nine frames, which arrive one at a
 * time through onCoverLoaded. After onLoadFinished, WeakActivityHandler replays the preview from
 * selStartTime, seeking back every frameInterval ms. Tapping OK asks the presenter for the frame
 * at selStartTime, and onUploadSuccess returns its url as the "cover_url" result. The
 * MediaMetadataRetriever is shared with the presenter and released in onDestroy.
 */
package com.braneria.camera.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.camera.R
import com.braneria.camera.base.BaseActivity
import com.braneria.camera.entity.CoverBitmapEntity
import com.braneria.camera.ui.contract.CoverContract
import com.braneria.camera.ui.cover.CoverBitmapAdapter
import com.braneria.camera.ui.presenter.SelectCoverPagePresenter
import com.braneria.camera.widget.ThumbnailSelTimeView
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.util.ClickGuard
import com.braneria.modulebase.util.log.LogUtil
import com.valdaren.network.io.entity.UploadInfo
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description: 封面选择页
 */
@Route(path = "/beautyCamera/activity/select_cover_page")
class SelectCoverPageActivity : BaseActivity<CoverContract.CoverPresenterContract>(), CoverContract.CoverView,
    View.OnClickListener {

    companion object {
        //抽取的封面帧数
        const val MAX_FRAMES = 9
        /**
         * MSG_PLAY seeks, plays and reschedules itself, and MSG_RESET sets the start to 0 and then
         * sends MSG_PLAY.
         */
        const val MSG_PLAY = 1
        const val MSG_RESET = 0
        //循环播放间隔上限(毫秒)
        const val MAX_START_TIME = 1200
    }

    private lateinit var videoPath: String

    private val videoViewLazy = lazy { findViewById<VideoView>(R.id.sel_cover_video_view)!! }

    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view)!! }

    private val thumbViewLazy = lazy { findViewById<ThumbnailSelTimeView>(R.id.thumb_sel_time_view)!! }

    private lateinit var metadataRetriever: MediaMetadataRetriever

    private var videoRotation: String? = null

    private var videoWidth: Int = 0

    private var videoHeight: Int = 0

    private var videoDuration: Int = 0

    /**
     * This is the start of the preview in ms, mapped from the left edge of the selection in the
     * thumbnail view.
     */
    private var selStartTime: Int = 0

    /**
     * This is the delay in ms between MSG_PLAY re-seeks, capped at MAX_START_TIME.
     */
    private var frameInterval: Int = 0

    private lateinit var adapter: CoverBitmapAdapter

    /**
     * 加载到一张图片就添加到适配器里面
     */
    override fun onCoverLoaded(coverBitmapEntity: CoverBitmapEntity) {
        // Thumbnails are appended in the order the presenter delivers them.
        adapter.addData(coverBitmapEntity)
    }

    override fun onUploadSuccess(info: UploadInfo?) {
        // A null info is ignored, and the page stays open.
        info?.let {
            val intent = Intent()
            intent.putExtra("cover_url", info.url)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_cover_page
    }

    override fun initToolBar() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor("#24262F")
            .navigationBarColor("#24262F")
            .statusBarDarkFont(false)
            .autoStatusBarDarkModeEnable(true)
            .init()
    }

    override fun initViews() {
        // The !! throws if the caller did not pass "video_path".
        videoPath = intent.getStringExtra("video_path")!!
        LogUtil.debug("==================videoPath:$videoPath==================")

        findViewById<TextView>(R.id.tv_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener(this)
        videoView.setVideoPath(videoPath)
        videoView.setOnPreparedListener(LoopingPreparedListener)

        // Horizontal scrolling is disabled, so the thumbnail strip stays fixed under the selection
        // view.
        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = layoutManager
        adapter = CoverBitmapAdapter(layoutManager)
        recyclerView.adapter = adapter

        thumbSelTimeView.setOnScrollBlockListener(object :
            ThumbnailSelTimeView.OnScrollBlockListener {
            override fun onScrollStart() {
                videoView.pause()
                // Pending MSG_PLAY messages are cleared so the replay loop cannot restart the
                // video while the user drags.
                handler.removeMessages(MSG_PLAY)
            }

            override fun onScrollStateChange(leftDistance: Float, rightDistance: Float, viewWidth: Int) {
                // Multiplying before dividing keeps the precision in Float. For example,
                // leftDistance 150 px, viewWidth 600 and videoDuration 20000 ms give selStartTime
                // 5000 ms.
                selStartTime = ((leftDistance * videoDuration) / viewWidth).toInt()
                LogUtil.debug("====onScrollStateChange mVideoDuration:$videoDuration total:$viewWidth start:$leftDistance end:$rightDistance  mSelStartTime:$selStartTime==========")
                // This restarts the replay loop from the new start.
                handler.sendEmptyMessage(MSG_PLAY)
            }
        })

        // initData runs after adapter is assigned, because extracted frames are added to the
        // adapter through onCoverLoaded.
        initData()

        EventBus.getDefault().register(this)
    }

    private fun initData() {
        metadataRetriever = MediaMetadataRetriever()
        metadataRetriever.setDataSource(videoPath)

        videoRotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // Each !!.toInt() throws if the retriever returns no value for that key.
        videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        videoDuration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt()

        // For example, a duration of 20000 gives msPerFrame 2222, frameTime 2222000 in
        // microseconds (ms × 1000) and frameInterval 1200 after the cap.
        val msPerFrame = videoDuration / MAX_FRAMES
        //每帧时间
        val frameTime = msPerFrame * 1000
        frameInterval = msPerFrame
        frameInterval = if (frameInterval > MAX_START_TIME) MAX_START_TIME else frameInterval

        LogUtil.debug("======mVideoRotation:$videoRotation mVideoWidth:$videoWidth mVideoHeight:$videoHeight mVideoDuration:$videoDuration frameTime:$frameTime=====")

        //开始抽帧
        presenter.extractFrames(metadataRetriever, MAX_FRAMES, frameTime)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_back -> {
                view?.apply {
                    // Returning here leaves onClick and ignores rapid repeat taps.
                    if (ClickGuard.isFastClick(this)) return
                }
                finish()
            }
            R.id.tv_ok -> {
                view?.apply {
                    if (ClickGuard.isFastClick(this)) return
                    // The preview is paused before the presenter extracts the frame at
                    // selStartTime from the shared retriever.
                    videoView.pause()
                    //选择封面
                    presenter.extractFrame(this@SelectCoverPageActivity, metadataRetriever, selStartTime)
                }
            }
        }
    }

    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    private val videoView: VideoView
        get() = videoViewLazy.value

    private val thumbSelTimeView: ThumbnailSelTimeView
        get() = thumbViewLazy.value


    /**
     * The activity is held through a WeakReference, so queued or delayed messages do not keep it
     * reachable. If it has been collected, messages do nothing. Handler() binds to the looper of
     * the thread that constructs the activity.
     */
    private class WeakActivityHandler(activity: SelectCoverPageActivity) : Handler() {

        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg?.what) {
                MSG_RESET -> {
                    activityRef.get()?.apply {
                        selStartTime = 0
                        handler.sendEmptyMessage(MSG_PLAY)
                    }
                }
                MSG_PLAY -> {
                    activityRef.get()?.apply {
                        videoView.seekTo(selStartTime)
                        videoView.start()
                        // Because MSG_PLAY schedules itself, the segment from selStartTime replays
                        // every frameInterval ms until onScrollStart removes the pending message.
                        handler.sendEmptyMessageDelayed(MSG_PLAY, frameInterval.toLong())
                    }
                }
            }
        }
    }

    /**
     * The handler is created while the activity is constructed, before initViews runs.
     */
    private val handler: WeakActivityHandler = WeakActivityHandler(this)


    override fun onDestroy() {
        super.onDestroy()
        videoView.suspend()
        // The check avoids touching the lateinit retriever when initData never assigned it.
        if (::metadataRetriever.isInitialized) {
            metadataRetriever.release()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(event: EventMsgEntity<*>) {
        when (event.code) {
            // An event with code 93 closes the page, and other codes are ignored.
            93 -> finish()
        }
    }

    private object LoopingPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            // Looping keeps playback going past the end of the video between handler seeks.
            mp.isLooping = true
        }
    }

    override fun onLoadFinished() {
        // When all frames are loaded, the preview starts from position 0 through MSG_RESET.
        handler.sendEmptyMessage(MSG_RESET)
    }

    override fun createPresenter(): CoverContract.CoverPresenterContract {
        return SelectCoverPagePresenter(this)
    }
}
