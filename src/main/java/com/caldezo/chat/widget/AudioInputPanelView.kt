/*
 * Wraps a ChatAudioRecordView2 with send and cancel buttons and a tip line, and forwards every
 * user action to host callbacks stored in an integer-keyed map. Taps on the record button come
 * back from the inner view as start, stop or listen requests. The panel changes no state on those,
 * so the host must answer by calling toggleAudioStatus, which switches the inner view first and
 * then the buttons and tip text. Only the cancel button resets the state by itself, to idle.
 */
package com.caldezo.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.caldezo.chat.R

import kotlin.jvm.JvmOverloads

class AudioInputPanelView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle), View.OnClickListener {
    //0 取消 1 发送 2 开始录音 3 结束录音 4 试听
    private var mCallbacks = hashMapOf<Int, () -> Unit?>()

    /**
     * Bound once in findViews, and the init block needs all four bound before it attaches any
     * listener.
     */
    private lateinit var mAudioRecordView: ChatAudioRecordView2
    private lateinit var mSendRecordText: TextView
    private lateinit var mCancelRecordText: TextView
    private lateinit var mBottomRecordTips: TextView


    val currentStatus: ChatAudioRecordView2.AudioStatus
        get() = mAudioRecordView.mCurrentStatus

    /**
     * The layout must be inflated before findViews can bind anything.
     */
    init {
        View.inflate(context, R.layout.chat_audio_panel_layout, this)
        findViews()

        mSendRecordText.setOnClickListener(this)
        mCancelRecordText.setOnClickListener(this)
        initAudioRecordView()
        mBottomRecordTips.text = "点击开始说话"
    }

    private fun findViews() {
        mAudioRecordView = findViewById(R.id.bottom_input_iv_record_audio)!!
        mSendRecordText = findViewById(R.id.bottom_input_tv_audio_send)!!
        mCancelRecordText = findViewById(R.id.bottom_input_tv_audio_cancel)!!
        mBottomRecordTips = findViewById(R.id.bottom_input_tv_audio_listen)!!
    }

    private fun initAudioRecordView() {
        // Each lambda looks up its callback when it fires, so callbacks registered later through
        // setPanelClickCallback still take effect, and a missing key makes the request a no-op.
        mAudioRecordView.setOnAudioRecordListener(
            {
                mCallbacks[2]?.invoke()
            },
            {
                mCallbacks[3]?.invoke() },
            {
                mCallbacks[4]?.invoke()
            }
        )
    }

    private fun setViewVisibility(visibility: Int) {
        mSendRecordText.visibility = visibility

        mCancelRecordText.visibility = visibility
    }

    /**
     * Cancel runs its callback and then resets to idle, while send only runs its callback and
     * leaves the next status to the host.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bottom_input_tv_audio_cancel -> {
                mCallbacks[0]?.invoke()
                toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
            }
            R.id.bottom_input_tv_audio_send -> {
                mCallbacks[1]?.invoke()
            }
        }
    }

    /**
     * Sets, in seconds, how long the playback ring takes to fill and rewinds it to zero. Entering
     * RECORDING overwrites this with the 60-second limit, so it only affects PLAYING.
     */
    fun setAudioDuration(length: Float) {
        mAudioRecordView.mAnimationDuration = length
        mAudioRecordView.mCurrentRecordLength = 0f
    }

    /**
     * A null argument keeps the callback already stored under that key, so a callback can be
     * replaced here but not cleared.
     */
    fun setPanelClickCallback(
        onCancel: (() -> Unit?)? = null,
        onSend: (() -> Unit?)? = null,
        onStartRecord: (() -> Unit?)? = null,
        onStopRecord: (() -> Unit?)? = null,
        onPlay: (() -> Unit?)? = null
    ) {
        onCancel?.let {
            mCallbacks[0] = it
        }

        onSend?.let {
            mCallbacks[1] = it
        }

        onStartRecord?.let {
            mCallbacks[2] = it
        }

        onStopRecord?.let {
            mCallbacks[3] = it
        }
        onPlay?.let {
            mCallbacks[4] = it
        }
    }

    /**
     * Send and cancel appear only in FINISH and are hidden in IDLE. RECORDING and PLAYING leave
     * them as they were.
     */
    fun toggleAudioStatus(status: ChatAudioRecordView2.AudioStatus) {
        mAudioRecordView.toggleAudioStatus(status)

        when (status) {
            ChatAudioRecordView2.AudioStatus.STATUS_IDLE -> {
                setViewVisibility(View.GONE)

                mBottomRecordTips.text = "点击开始说话"
            }
            ChatAudioRecordView2.AudioStatus.STATUS_RECORDING -> {
                mBottomRecordTips.text = "点击结束说话"
            }
            ChatAudioRecordView2.AudioStatus.STATUS_PLAYING -> {
                mBottomRecordTips.text = "试听中"
            }
            ChatAudioRecordView2.AudioStatus.STATUS_FINISH -> {
                setViewVisibility(View.VISIBLE)
                mBottomRecordTips.text = "点击试听"
            }
        }
    }
}
