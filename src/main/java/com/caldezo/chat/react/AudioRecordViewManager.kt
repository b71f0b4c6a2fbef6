/*
 * Exposes a native recording view to React Native and drives an AudioRecorder behind it. The
 * view's start listener asks for storage and audio permissions, creates an AAC recorder on first
 * use, keeps the screen on and starts recording. Its stop listener completes the recording. The
 * recorder's callbacks switch the view's status and dispatch start and success events to JS. Host
 * pause cancels recording, and host destroy or view drop releases the recorder; the view, context
 * and dispatcher fields are set in createViewInstance and must exist before any other method runs.
 */
package com.caldezo.chat.react

import android.Manifest
import android.view.WindowManager
import com.facebook.react.common.MapBuilder
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.EventDispatcher
import com.caldezo.chat.widget.ChatAudioRecordView2
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import ydk.core.YdkRuntime

class AudioRecordViewManager : SimpleViewManager<ChatAudioRecordView2>(),
    IAudioRecordCallback, LifecycleEventListener {
    override fun getName(): String {
        return "AudioRecordModule"
    }

    /**
     * Set in createViewInstance; a recorder callback arriving before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventDispatcher: EventDispatcher

    /**
     * Only the most recently created view is kept, so every callback targets that one.
     */
    private lateinit var mChatAudioRecordView: ChatAudioRecordView2

    /**
     * Stays null until the first start request, and is reset to null after a failure, host destroy
     * or view drop so that the next start creates a new recorder.
     */
    private var mAudioRecordHelper: AudioRecorder? = null

    private lateinit var mReactContext: ThemedReactContext

    fun initAudioRecord() {
        if (mAudioRecordHelper == null) {
            mAudioRecordHelper =
                AudioRecorder(mReactContext.currentActivity, RecordType.AAC, 60, this)
        }
        onStartAudioRecord()
    }

    private fun onEndAudioRecord(cancel: Boolean) {
        // setFlags with value 0 and the keep-screen-on mask clears that flag; with no current
        // activity the call is skipped.
        mReactContext.currentActivity?.window?.setFlags(
            0,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // cancel comes from the caller: true on host pause or view drop, false from the view's
        // stop listener.
        mAudioRecordHelper?.completeRecord(cancel)
    }

    private fun onStartAudioRecord() {
        mReactContext.currentActivity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // With no recorder nothing starts, though the keep-screen-on flag has already been set.
        mAudioRecordHelper?.startRecord()
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        // The keys must equal AudioRecordEvent's getEventName output, which is why both are built
        // with typeOfEventName rather than written out.
        return MapBuilder.of(
            AudioRecordEvent.typeOfEventName(AudioRecordEvent.ON_RECORD_START),
            MapBuilder.of("registrationName", "onRecordStart"),
            AudioRecordEvent.typeOfEventName(AudioRecordEvent.ON_RECORD_SUCCESS),
            MapBuilder.of("registrationName", "onRecordSuccess")
        )
    }

    override fun onHostDestroy() {
        debugLog("onHostDestroy")
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper!!.destroyAudioRecorder()
            mAudioRecordHelper = null
        }
    }

    override fun onHostPause() {
        debugLog("onHostPause")
        onEndAudioRecord(true)
        // Reset after the cancel: the view's stop callback then finds no recording to keep.
        mChatAudioRecordView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
    }

    override fun onHostResume() {
        debugLog("onHostResume")
    }

    override fun onRecordCancel() {
        debugLog("onRecordCancel")
    }

    override fun onRecordFail() {
        debugLog("onRecordFail")
        // Clearing the reference makes the next initAudioRecord build a new recorder.
        mAudioRecordHelper = null
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // Only resets the view to idle; no event is sent to JS from here.
        mChatAudioRecordView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
    }

    override fun onRecordReady() {
        debugLog("onRecordReady")
    }

    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        debugLog("onRecordStart")
        mChatAudioRecordView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_RECORDING)
        // This event carries no path or duration, so JS receives an empty map.
        eventDispatcher.dispatchEvent(AudioRecordEvent(mChatAudioRecordView.id, AudioRecordEvent.ON_RECORD_START))
    }

    override fun onRecordSuccess(file: File?, duration: Long, type: RecordType?) {
        debugLog("onRecordSuccess")
        mChatAudioRecordView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
        // The placeholder is used only for logging. The event gets the possibly null path, which
        // dispatch then omits, and a duration of 4750 becomes "4" because Long division truncates.
        debugLog(file?.path ?: "empty_path")
        // duration is reported to JS in whole seconds
        eventDispatcher.dispatchEvent(AudioRecordEvent(mChatAudioRecordView.id, AudioRecordEvent.ON_RECORD_SUCCESS, file?.path, (duration / 1000).toString()))
    }

    fun debugLog(msg: String) {
    }

    @ReactProp(name = "enable")
    fun setEnable(view: ChatAudioRecordView2, enable: Boolean) {
        debugLog("setEnable:" + enable)
        view.isEnabled = enable
    }


    override fun createViewInstance(context: ThemedReactContext): ChatAudioRecordView2 {
        // The dispatcher is captured here because the recorder callbacks need it to reach JS.
        val uiManager = context.getNativeModule(UIManagerModule::class.java)
        eventDispatcher = uiManager.eventDispatcher
        mChatAudioRecordView = ChatAudioRecordView2(context)
        mReactContext = context
        // Registration lets host pause and destroy stop and release recording when the activity
        // leaves the foreground.
        context.addLifecycleEventListener(this)
        mChatAudioRecordView.setOnAudioRecordListener({
            // Recording starts only if both permissions are granted; a denial or an error is only
            // logged and nothing starts.
            YdkRuntime.requestPermissions(
                context.currentActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ).subscribe({ t: Boolean? ->
                if (t == true) {
                    initAudioRecord()
                } else {
                    debugLog("no permission")
                }
            }, { throwable: Throwable? ->
                debugLog("no permission")
            })
        }, {
            // Passing false completes the recording instead of discarding it.
            onEndAudioRecord(false)
        })
        return mChatAudioRecordView
    }


    override fun onDropViewInstance(view: ChatAudioRecordView2) {
        super.onDropViewInstance(view)
        debugLog("onDropViewInstance")
        (view.context as? ThemedReactContext)?.removeLifecycleEventListener(this)
        // Order: the view goes idle, then any recording is cancelled, then the recorder is
        // released.
        mChatAudioRecordView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
        onEndAudioRecord(true)
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper!!.destroyAudioRecorder()
            mAudioRecordHelper = null
        }
    }
}
