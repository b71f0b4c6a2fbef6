/*
 * A dialog that records one voice clip of up to 60 seconds. Tapping the record button asks for
 * microphone permission, then creates the recorder once and starts it. The recorder's start
 * callback launches a countdown that fills a progress ring. Tapping again, pausing, or reaching
 * the limit completes the recording. On success the duration in seconds and the file path go to
 * RecordResultListener and the dialog closes. isRecording follows the button state, while
 * isStarted follows the recorder's own callbacks.
 */
package com.braneria.takesingle.ui.service

import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.widgets.circleprogress.ColorfulRingProgressView
import com.braneria.takesingle.R
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import ydk.core.permissions.PermissionRequest

class SeekHelpVoiceDialog : AbstractDialogFragment(), IAudioRecordCallback {

    companion object {
        /**
         * One limit for both: 60000 ms drives the countdown, and 60000 / 1000 = 60 seconds goes to
         * the recorder.
         */
        const val MAX_RECORD_MILLIS = 60000L
        val RECORD_TYPE: RecordType = RecordType.AAC
    }

    /**
     * Set by onRecordStart and cleared by stopRecording, so failures are reported only for a
     * recording that has begun.
     */
    private var isStarted = false
    private var isRecording = false
    private var isCancelled = false

    private var countDownTimer: CountDownTimer? = null
    private var audioRecorder: AudioRecorder? = null

    private var callback: RecordResultListener? = null

    fun isAudioRecording(): Boolean {
        if (audioRecorder != null && audioRecorder!!.isRecording) {
            return true
        }
        return false
    }

    fun setRecordResultListener(listener: RecordResultListener?) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EventDialogStyle)
    }

    override fun getLayoutId() = R.layout.ts_dialog_user_seek_help

    override fun initListeners() {
        bindRecordButton()
        requireView().findViewById<ImageView>(R.id.ivCancel)!!.setOnClickListener { dismiss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioRecorder?.destroyAudioRecorder()
    }

    /**
     * Pausing passes true to completeRecord, while the record button passes false, so the two ways
     * of stopping hand the recorder opposite flags.
     */
    override fun onPause() {
        super.onPause()
        if (audioRecorder != null) {
            stopRecording(true)
        }
    }

    /**
     * Has an effect only between the recorder's start and the next stop.
     */
    private fun setCancelled(cancelled: Boolean) {
        if (!isStarted) {
            return
        }
        if (isCancelled == cancelled) {
            return
        }
        isCancelled = cancelled
    }

    /**
     * The recorder is built once and reused for later recordings. onDestroy releases it.
     */
    private fun createRecorder() {
        if (audioRecorder == null) {
            audioRecorder = AudioRecorder(activity, RECORD_TYPE, (MAX_RECORD_MILLIS / 1000).toInt(), this)
        }
    }

    private fun bindRecordButton() {
        requireView().findViewById<Button>(R.id.btnRecord)!!.setOnClickListener {
            if (isRecording) {
                stopRecording(false)
            } else {
                requestRecordPermissionInternal()
            }
        }
    }

    /**
     * isStarted is cleared first, so an onRecordFail arriving after this stop shows no toast.
     */
    private fun stopRecording(sendAudio: Boolean) {
        LogUtil.e("------->onEndAudioRecord+$audioRecorder")
        isStarted = false
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioRecorder?.completeRecord(sendAudio)
        resetProgress()
        updateRecordingState(false)
    }

    /**
     * The countdown does not start here. It waits for onRecordStart.
     */
    private fun startRecording() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioRecorder?.startRecord()
        isCancelled = false
    }

    private fun startCountdown() {
        resetProgress()
        // Ticks every 100 ms. With 45000 ms left, (60000 - 45000) / 60000 * 100 = 25 percent.
        countDownTimer = object : CountDownTimer(MAX_RECORD_MILLIS, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val progressView = requireView().findViewById<ColorfulRingProgressView>(R.id.videoProgress)!!
                val progress = ((MAX_RECORD_MILLIS - millisUntilFinished * 1.0) / MAX_RECORD_MILLIS * 100)
                progressView.setPercent(progress.toFloat())
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    /**
     * The recording state is set to true before the recorder starts, so onRecordStart finds
     * isRecording true and starts the countdown. A denial or an error only shows a toast.
     */
    private fun requestRecordPermissionInternal() {
        addDisposable(PermissionRequest(activity)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe({
                    if (it.granted) {
                        updateRecordingState(true)
                        createRecorder()
                        startRecording()
                    } else if (it.shouldShowRationale) {
                        showToast("权限未开启，无法正常使用")
                    } else {
                        showToast("权限未开启，无法正常使用")
                    }
                }, {
                    showToast("权限未开启，无法正常使用")
                }))
    }

    /**
     * Cancels any running countdown before clearing the ring, so a stale tick cannot redraw old
     * progress.
     */
    private fun resetProgress() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        val progressView = requireView().findViewById<ColorfulRingProgressView>(R.id.videoProgress)!!
        progressView.setPercent(0f)
    }

    override fun onRecordReady() {


    }

    override fun onRecordFail() {
        if (isStarted) {
            showToast("录音失败，请重试")
        }
    }

    /**
     * With cancel and outside touch disabled, the dialog closes only through ivCancel or after a
     * successful recording.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        window.setGravity(Gravity.CENTER)
        // Width is four fifths of screenSize[0], e.g. 1080 gives 864.
        window.setLayout(screenSize[0].toInt() * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    /**
     * If the button was already switched back before the recorder confirmed the start, no
     * countdown is begun.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        isStarted = true
        if (!isRecording) {
            return
        }
        startCountdown()
    }

    /**
     * Milliseconds become whole seconds by integer division, e.g. 12800 gives 12. A null file
     * leaves the dialog open.
     */
    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        if (audioFile != null) {
            callback?.onRecordSaved(audioLength / 1000, audioFile.absolutePath)
            dismiss()
        }
    }

    /**
     * The ring is cleared, and the recorder is asked to end the recording at its maximum length.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        resetProgress()
        audioRecorder?.handleEndRecord(true, maxTime)
    }

    override fun onRecordCancel() {
    }

    private fun updateRecordingState(recording: Boolean) {
        isRecording = recording
        if (recording) {
            requireView().findViewById<Button>(R.id.btnRecord)!!.setBackgroundResource(R.drawable.ts_ic_audio_recording)
            requireView().findViewById<TextView>(R.id.tvTips)!!.text = "点击结束说话"
        } else {
            requireView().findViewById<Button>(R.id.btnRecord)!!.setBackgroundResource(R.drawable.ts_ic_audio_record)
            requireView().findViewById<TextView>(R.id.tvTips)!!.text = "点击开始说话"
        }
    }

    /**
     * The callback's seconds and path match the parameters of the presenter's uploadVoice.
     */
    interface RecordResultListener {
        fun onRecordSaved(seconds: Long, path: String)
    }
}
