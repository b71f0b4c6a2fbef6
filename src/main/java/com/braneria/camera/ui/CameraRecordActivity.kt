/*
 * Drives a segmented video-recording screen: after checking that camera and microphone access are
 * already granted, it lets the user record several clips against one shared 60-second budget, then
 * merges the kept clips through the presenter and opens a preview. RecordView start/stop events
 * drive the GL surface view, whose progress callbacks feed currentTime, totalTime and the progress
 * bar. The state shared across these callbacks is videoPaths, the two time counters,
 * recordLimitReached and merging, and the delete action resets all of it except merging. A single
 * MP4 picked from the gallery skips merging and goes straight to preview. Taps outside the
 * right-hand control column focus the camera.
 */
package com.braneria.camera.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.faceunity.FURenderer
import com.faceunity.g.d_2
import com.gyf.immersionbar.ImmersionBar
import com.braneria.camera.R
import com.braneria.camera.base.BaseActivity
import com.braneria.camera.ui.contract.RecordingContract.RecordingPresenter
import com.braneria.camera.ui.contract.RecordingContract.RecordingView
import com.braneria.camera.ui.presenter.CameraRecordingPresenter
import com.braneria.camera.utils.ScreenUtils
import com.braneria.camera.widget.CameraFocus
import com.braneria.camera.widget.LLCameraGLSurfaceView
import com.braneria.camera.widget.RecordView
import com.braneria.camera.widget.control.BeautyControlView
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.util.ClickGuard
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.VideoFilter
import com.braneria.modulebase.util.log.LogUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this router path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/beautyCamera/activity/camera_record")
class CameraRecordActivity : BaseActivity<RecordingPresenter>(), RecordingView, View.OnClickListener {

    private val mCameraSurfaceView by lazy { findViewById<LLCameraGLSurfaceView>(R.id.camera_surface_view)!! }
    private val mCameraFocus by lazy { findViewById<CameraFocus>(R.id.camera_focus)!! }
    private val mBeautyControlView by lazy { findViewById<BeautyControlView>(R.id.beauty_control_view)!! }
    private val mRecordView by lazy { findViewById<RecordView>(R.id.record_view)!! }
    private val mProgressBar by lazy { findViewById<ProgressBar>(R.id.camera_record_progress_bar)!! }
    private val mNext by lazy { findViewById<TextView>(R.id.tv_next)!! }
    private val mSelectPhoto by lazy { findViewById<LinearLayout>(R.id.ll_select_photo)!! }
    private val mClRecord by lazy { findViewById<ConstraintLayout>(R.id.cl_record)!! }
    private val mDelVideo by lazy { findViewById<TextView>(R.id.tv_del_video)!! }

    /**
     * Absolute paths of the kept segments, in recording order; a segment is added only if its last
     * reported progress exceeded 1000 ms, and the list is emptied only by the delete confirmation.
     */
    private var videoPaths = ArrayList<String>()

    override fun getLayoutId()  = R.layout.activity_camera_record

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .autoStatusBarDarkModeEnable(true)
                .init()
    }

    /**
     * Permissions are only checked here, never requested; camera is checked first, so with both
     * missing only the camera toast shows. Views, listeners and the EventBus registration are set
     * up only when both are granted, which is why onDestroy checks isRegistered before
     * unregistering.
     */
    override fun initViews() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showToast("相机权限未开启")
            finish()
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showToast("录音权限未开启")
            finish()
        } else {
            if (!FURenderer.B1()) {
                FURenderer.y1(this)
            }
            initView()
            loadLastThumbnail()
            EventBus.getDefault().register(this)
        }
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so without a thumbnail path the image keeps
     * its layout default.
     */
    private fun loadLastThumbnail() {
        val path = presenter.getLatestVideoThumbnailPath(contentResolver)
        if (!TextUtils.isEmpty(path)) {
            findViewById<ImageView>(R.id.iv_test)!!.setImageURI(Uri.parse(path))
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_switch_camera)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_beauty)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter)!!.setOnClickListener(this)
        mDelVideo.setOnClickListener(this)
        mNext.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_first_thumb)!!.setOnClickListener(this)
        setRecordStatus(STATE_IDLE)

        // The bar works in milliseconds (max 60000), so progress values from the surface view can
        // be assigned without scaling.
        mProgressBar.max = MAX_RECORD_DURATION_MS.toInt()
        mBeautyControlView.visibility = View.GONE
        // The beauty panel sends its setting changes to the renderer owned by the surface view.
        mBeautyControlView.setOnFUControlListener(mCameraSurfaceView.getFURenderer())
        val startMargin = resources.getDimensionPixelSize(R.dimen.x156)
        val endMargin = resources.getDimensionPixelSize(R.dimen.x402)
        val marginOffset = endMargin - startMargin
        // Moves the record controls up as the beauty panel slides in: with a startMargin of 100 px
        // and an endMargin of 300 px, showRate 0.25 gives a bottom margin of 100 + 200 × 0.25 =
        // 150 px.
        mBeautyControlView.setOnBottomAnimatorChangeListener(object : BeautyControlView.OnBottomAnimatorChangeListener {
            override fun onBottomAnimatorChanged(showRate: Float) {
                LogUtil.debug("onBottomAnimatorChangeListener showRate:$showRate")
                val layoutParams = mClRecord.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = (startMargin + marginOffset * showRate).toInt()
                mClRecord.layoutParams = layoutParams
            }

        })
        mRecordView.setOnRecordStateChangedListener(object : RecordView.OnRecordStateChangedListener {
            // The UI switches to the recorded state at once; the segment file arrives later
            // through onRecordFinished.
            override fun onRecordStop() {
                setRecordStatus(STATE_RECORDED)
                mCameraSurfaceView.stopRecording()
            }

            override fun onRecordStart() {
                // Resetting currentTime makes the new segment's progress start from totalTime
                // rather than from the previous segment's end.
                currentTime = 0
                setRecordStatus(STATE_RECORDING)
                mCameraSurfaceView.startRecording()
            }
        })
        mCameraSurfaceView.setOnRecordChangedListener(object : LLCameraGLSurfaceView.RecordChangedListener {
            override fun onRecordFinished(file: File) {
                LogUtil.debug("=================onComplete mCurrentTime:${currentTime}===========================")
                // Segments of 1000 ms or less are dropped from both totalTime and videoPaths, so
                // the bar falls back to the kept total on the next segment's first progress
                // update.
                if (currentTime > 1000) {
                    totalTime += currentTime
                    videoPaths.add(file.absolutePath)
                }
                LogUtil.debug("=================onComplete mTotalTime:${totalTime}===========================")
                // When the time limit stopped recording, merging starts automatically once the
                // final file arrives; the merging flag stops a second automatic merge until
                // onMergeFinished clears it.
                if (recordLimitReached && !merging) {
                    merging = true
                    onTip("视频合成中...")
                    mergeVideos()
                }
            }

            override fun onRecordProgress(time: Long) {
                currentTime = time
                // Example: 45000 ms already kept plus 15000 ms in this segment gives 60000, which
                // reaches the limit, sets the flag and stops RecordView; that leads to
                // onRecordStop and then to onRecordFinished, which starts the automatic merge.
                val progress = totalTime + currentTime
                mProgressBar.progress = progress.toInt()
                if (progress >= MAX_RECORD_DURATION_MS) {
                    recordLimitReached = true
                    mRecordView.stopRecord()
                }
            }
        })

    }

    /**
     * Used only to schedule and cancel the focus-marker reset.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set when the combined duration reaches the limit; cleared only by the delete confirmation.
     */
    private var recordLimitReached = false

    /**
     * Set only on the automatic-merge path and cleared by onMergeFinished.
     */
    private var merging = false

    /**
     * Toggles only the picker, next and delete controls: idle shows the picker, recording hides
     * all three, recorded shows next and delete.
     */
    private fun setRecordStatus(@RecordStatus status: Int) {
        when (status) {
            STATE_IDLE -> {
                mSelectPhoto.visibility = View.VISIBLE
                mNext.visibility = View.GONE
                mDelVideo.visibility = View.GONE
            }
            STATE_RECORDING -> {
                mSelectPhoto.visibility = View.GONE
                mNext.visibility = View.GONE
                mDelVideo.visibility = View.GONE
            }
            STATE_RECORDED -> {
                mSelectPhoto.visibility = View.GONE
                mNext.visibility = View.VISIBLE
                mDelVideo.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Lint restricts arguments annotated with this to the three listed states; with SOURCE
     * retention it has no runtime effect.
     */
    @IntDef(STATE_IDLE, STATE_RECORDING, STATE_RECORDED)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RecordStatus

    companion object {
        /**
         * Shared by the progress bar maximum and the limit check in onRecordProgress.
         */
        const val MAX_RECORD_DURATION_MS = 60 * 1000L
        const val STATE_IDLE = 0x0
        const val STATE_RECORDING = 0x1
        const val STATE_RECORDED = 0x2
        const val STATE_NONE = 0x0
    }
    /**
     * Runs the delayed merge and the delayed picker preview; onDestroy clears it so neither runs
     * after the screen is gone.
     */
    private val delayHandler = Handler()
    /**
     * Last reported progress of the segment being recorded, in ms; totalTime below is the sum of
     * kept segments.
     */
    private var currentTime = 0L
    private var totalTime = 0L
    /**
     * With no kept segments it shows the too-short toast and calls onNoData instead of merging.
     * Otherwise the presenter merges into a new .mp4 path and reports back through onMergeSuccess
     * or onMergeError, then onMergeFinished.
     */
    private fun mergeVideos() {
        if (videoPaths.isEmpty()) {
            onNoData()
            showToast("录制视频过短，请重新录制")
            return
        }
        LogUtil.printObject(videoPaths)
        val videoPath = com.faceunity.g.b.f + "Brightmoor_" + d_2.n() + ".mp4"
        presenter.mergeVideos(videoPaths, videoPath)
    }

    override fun createPresenter(): RecordingPresenter = CameraRecordingPresenter(this)

    /**
     * The media-scan broadcast lets the merged file appear in gallery queries; the false flag
     * marks a recorded video, whereas a picked file is opened with true.
     */
    override fun onMergeSuccess(videoPath: String) {
        val uri = Uri.parse("file://" + videoPath)
        val broadcastIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        sendBroadcast(broadcastIntent)
        RouterNavigator.openPreviewVideo(this, videoPath, false)
    }

    override fun onMergeError(throwable: Throwable?) {
        // Errors without a message show no toast.
        throwable?.message?.let { showToast(it) }
    }

    override fun onMergeFinished() {
        merging = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("================onActivityResult==============================")
        // Request code 0 matches forResult(0) in the picker click; only the first path is used,
        // since the picker allows one item.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                val mSelected = Matisse.obtainPathResult(data)
                if (null != mSelected && mSelected.isNotEmpty()) {
                    onTip("视频处理中...")
                    // The tip shows for 1500 ms before the preview opens and onNoData runs.
                    delayHandler.postDelayed({
                        RouterNavigator.openPreviewVideo(this@CameraRecordActivity, mSelected[0], true)
                        onNoData()
                    }, 1500)
                }
            }
        }
    }

    /**
     * Close, switch, delete, next and picker taps are guarded against fast repeats; the beauty and
     * filter tabs are not.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                if (ClickGuard.isFastClick(v)) {
                    return
                }
                finish()
            }
            R.id.tv_switch_camera -> {
                if (ClickGuard.isFastClick(v)) {
                    return
                }

                mCameraSurfaceView.switchCamera()
            }
            R.id.tv_beauty -> {
                mBeautyControlView.showTab(R.id.beauty_radio_skin_beauty)
            }
            R.id.tv_filter -> {
                mBeautyControlView.showTab(R.id.beauty_radio_filter)
            }
            R.id.tv_del_video -> {
                if (ClickGuard.isFastClick(v)) {
                    return
                }

                // Confirming clears every kept segment path, both time counters and the limit flag
                // and resets the bar, so the next recording gets a fresh 60-second budget.
                val alertDialogFragment = AlertDialogFragment.Factory.create("确认删除上一段视频？") {
                    videoPaths.clear()
                    recordLimitReached = false
                    currentTime = 0L
                    totalTime = 0L
                    mProgressBar.progress = 0
                    setRecordStatus(STATE_IDLE)
                }
                alertDialogFragment.dialog?.setCanceledOnTouchOutside(false)
                alertDialogFragment.isCancelable = false
                alertDialogFragment.show(supportFragmentManager, "del_video")
            }
            R.id.tv_next -> {
                // The 2000 ms guard outlasts the 1500 ms delay before merging, so a quick second
                // tap cannot queue another merge.
                if (ClickGuard.isFastClick(v, 2000L)) {
                    return
                }

                onTip("视频合成中...")
                delayHandler.postDelayed(object : Runnable {
                    override fun run() {
                        mergeVideos()
                    }
                }, 1500)
            }
            R.id.fl_first_thumb -> {
                if (ClickGuard.isFastClick(v)) {
                    return
                }

                // One MP4 only, filtered by VideoFilter; the chosen path returns through
                // onActivityResult with request code 0.
                Matisse.from(this)
                    .choose(MimeType.of(MimeType.MP4))
                    .theme(R.style.SlMatisse)
                    .countable(true)
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .addFilter(VideoFilter())
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(GlideImageEngine())
                    .forResult(0)
            }
        }

    }

    override fun onDestroy() {
        // Pending delayed merges, previews and focus resets are removed before the activity is
        // torn down.
        delayHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacks(resetFocusLayout)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(msg: EventMsgEntity<*>) {
        // Any event with code 93 closes this screen.
        if (msg.code == 93) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // The GL surface view follows the activity lifecycle; on resume the beauty panel is
        // refreshed as well.
        mCameraSurfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("===================onResume================================")
        mCameraSurfaceView.onResume()
        mBeautyControlView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while recording ends the segment through the normal stop path, so its
        // file is still delivered to onRecordFinished.
        mRecordView.stopRecord()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch reaching the activity collapses the beauty panel before the touch is handled.
        if (mBeautyControlView.isShown) {
            mBeautyControlView.hideBottomLayout()
        }
        if (super.onTouchEvent(event)) {
            return true
        }
        // Only a single-finger press starts focusing; moves, lifts and multi-touch fall through
        // and return false.
        if (event.pointerCount == 1 && event.action == MotionEvent.ACTION_DOWN) {
            event.run {

                val x = rawX
                val y = rawY

                val focusWidth = resources.getDimensionPixelSize(R.dimen.x150)

                val screenWidth = ScreenUtils.getScreenInfo(this@CameraRecordActivity).widthPixels

                val top = resources.getDimensionPixelSize(R.dimen.x280)
                val paddingTop = resources.getDimensionPixelSize(R.dimen.x44)
                val recordViewHeight = resources.getDimensionPixelSize(R.dimen.x460)
                // Excludes a band at the right edge: with a 1080 px screen and focusWidth 150, x
                // above 930 whose y lies within paddingTop of the record column is ignored.
                if (x > screenWidth - focusWidth && y > top - paddingTop && y < top + recordViewHeight + paddingTop) {
                    // Touches on the right-hand control column do not trigger focusing
                } else {
                    mCameraSurfaceView.onFocusTap(x, y, focusWidth)
                    mCameraFocus.showFocus(x, y)
                    mainHandler.removeCallbacks(resetFocusLayout)
                    // Each tap reschedules the reset, so the marker stays for 2000 ms after the
                    // latest tap.
                    mainHandler.postDelayed(resetFocusLayout, 2000)
                    return true

                }
            }
        }
        return false
    }

    private val resetFocusLayout: Runnable = object : Runnable {
        override fun run() {
            // Laying the marker out at a zero-size rectangle hides it without changing its
            // visibility.
            mCameraFocus.layout(0, 0, 0, 0)
        }
    }

    /**
     * Left empty because this screen has no toolbar.
     */
    override fun initToolBar() {}
}
