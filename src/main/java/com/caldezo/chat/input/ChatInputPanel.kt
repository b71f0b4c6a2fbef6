/*
 * Runs the bottom input area of a one-to-one chat screen. It has a text box with send and
 * more-functions buttons, an action panel that is built on first use, and an audio panel that
 * records, previews and sends voice clips. Button clicks and panel callbacks lead to switch, show
 * and hide helpers that change view visibility, often through delayed runnables on uiHandler.
 * Hiding removes those pending runnables, so a quick second tap does not reopen a panel. Text and
 * audio messages are built with MessageBuilder for container.account and passed to
 * container.proxy.sendMessage, and local state is reset only when that returns true. AudioRecorder
 * reports back to this class, which holds a finished clip in tempAudioFile and tempAudioMessage
 * until it is sent or cancelled.
 */
package com.caldezo.chat.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.caldezo.chat.ChatContainer
import com.caldezo.chat.R
import com.caldezo.chat.audio.BaseAudioControl
import com.caldezo.chat.audio.MessageAudioControl
import com.caldezo.chat.audio.Playable
import com.netease.nim.uikit.common.util.string.StringUtil
import com.caldezo.chat.widget.AudioInputPanelView
import com.caldezo.chat.widget.ChatAudioRecordView2
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.File

/**
 * The constructor looks up all views from view, so view must already contain the input bar, audio
 * panel and switch layout ids. isTextAudioSwitchShow only decides whether the text/audio switch
 * layout is visible.
 */
class ChatInputPanel @JvmOverloads constructor(private val container: ChatContainer, private val view: View, private val actions: List<BaseChatAction>, private val isTextAudioSwitchShow: Boolean = true) : IAudioRecordCallback {

    /**
     *
     * 输入区域相关
     */
    private var isKeyboardShowed = true
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds this
     * panel. Every delayed show or hide runnable and the recording tick run through it.
     */
    private var uiHandler: Handler = Handler()
    /**
     * When true, checkSendButtonEnable returns at once and leaves the send and more buttons as
     * they are.
     */
    private var isRobotSession = false
    /**
     * Optional extra watcher. The input box's own watcher forwards all three text callbacks to it
     * after doing its own work.
     */
    private var aitTextWatcher: TextWatcher? = null


    /**
     *
     * 录音相关
     */
    private var audioMessageHelper: AudioRecorder? = null


    /**
     *
     * views
     */
    private lateinit var messageActivityBottomLayout: LinearLayout
    private lateinit var messageInputBar: View
    lateinit var mAudioControlView: AudioInputPanelView

    internal lateinit var switchToAudioButtonInInputBar: View // 转换为语音按钮
    internal lateinit var switchToTextButtonInInputBar: View // 转换为文字按钮

    private lateinit var moreFuntionButtonInInputBar: View  // "更多功能"按钮

    private lateinit var sendMessageButtonInInputBar: View  // "发送"按钮

    private lateinit var textAudioSwitchLayout: FrameLayout

    private lateinit var messageEditText: EditText  // 输入框

    /**
     * Null until addActionPanelLayout first inflates the panel. Toggle and collapse treat null as
     * closed.
     */
    private var actionPanelBottomLayout: View? = null // 展开区域布局

    /**
     * Guards initActionPanelLayout so that ActionsPanel.init runs once for each inflated panel.
     */
    private var actionPanelBottomLayoutHasSetup: Boolean = false


    /**
     *
     * 语音临时文件
     */
    private var tempAudioFile: File? = null

    /**
     * Set in onRecordSuccess together with tempAudioFile. The play and send handlers do nothing
     * unless both are set, and resetAudio clears both.
     */
    private var tempAudioMessage: IMMessage? = null

    /**
     * Read in onRecordSuccess to send the clip as soon as recording completes. It is cleared only
     * after a successful send.
     */
    private var isAudioSendBtnClicked: Boolean = false

    private val audioControl: MessageAudioControl = MessageAudioControl.getInstance(container.activity)

    //调试日志（空实现）
    fun debugLog(msg: String) {
    }

    /**
     * Posted 200 ms after showActionPanelLayout. hideActionPanelLayout removes it, so a hide that
     * arrives within that window keeps the panel closed.
     */
    private val showMoreFuncRunnable = Runnable {
        actionPanelBottomLayout!!.visibility = View.VISIBLE

    }

    /**
     * Posted 200 ms after switchToTextLayout(true). hideInputMethod removes it so a later hide is
     * not undone by a pending show.
     */
    private val showTextRunnable = Runnable { showInputMethod(messageEditText) }

    /**
     * Reposts itself every second after onRecordStart first posts it. Only the success, cancel,
     * fail and max-time callbacks remove it, which stops the tick.
     */
    private val timeRecordRunnable: Runnable = object : Runnable {
        override fun run() {
            uiHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * One listener serves the four input bar buttons, which it tells apart by identity. Any other
     * view is ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v === switchToTextButtonInInputBar) {
            switchToTextLayout(true)
        } else if (v === sendMessageButtonInInputBar) {
            onTextMessageSendButtonPressed()
        } else if (v === switchToAudioButtonInInputBar) {
            switchToAudioLayout()
        } else if (v === moreFuntionButtonInInputBar) {
            toggleActionPanelLayout()
        }
    }

    /**
     * Keeps the audio panel status in step with preview playback. On ready, the duration is
     * divided by 1000 (3500 becomes 3.5) and the panel is marked playing. On end, the panel is
     * marked finished.
     */
    private val onPlayListener: BaseAudioControl.AudioControlListener = object : BaseAudioControl.AudioControlListener {
        override fun onAudioControllerReady(playable: Playable) {
            debugLog("onAudioControllerReady du:" + playable.duration / 1000.0f)
            mAudioControlView.setAudioDuration(playable.duration / 1000.0f)
            mAudioControlView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_PLAYING)
        }

        override fun updatePlayingProgress(param: Playable?, position: Long) {

        }

        override fun onEndPlay(playable: Playable?) {
            debugLog("onEndPlay")
            mAudioControlView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_FINISH)
        }
    }

    /**
     * 增加底部操作栏布局
     */
    private fun addActionPanelLayout() {
        // Inflates into the bottom layout only once. The setup flag is reset so that the new panel
        // gets its actions bound below.
        if (actionPanelBottomLayout == null) {
            View.inflate(container.activity, R.layout.chat_message_actions_layout, messageActivityBottomLayout)
            actionPanelBottomLayout = view.findViewById(R.id.actionsLayout)
            actionPanelBottomLayoutHasSetup = false
        }
        initActionPanelLayout()
    }

    private fun checkSendButtonEnable(editText: EditText) {
        if (isRobotSession) {
            return
        }
        val textMessage = editText.text.toString()
        // Shows the send button only when the text is not empty after StringUtil.removeBlanks and
        // the box has focus. Blank text such as three spaces, or any text in an unfocused box,
        // shows the more button instead.
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(textMessage)) && editText.hasFocus()) {
            moreFuntionButtonInInputBar.visibility = View.GONE
            sendMessageButtonInInputBar.visibility = View.VISIBLE
        } else {
            sendMessageButtonInInputBar.visibility = View.GONE
            moreFuntionButtonInInputBar.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the held clip. On success the clip is dropped and the panel returns to idle. On
     * failure the clip and the flag stay, so a later send can retry.
     */
    private fun handleAudioSendClick() {
        if (tempAudioFile == null || tempAudioMessage == null) {
            return
        }
        if (mAudioControlView.currentStatus == ChatAudioRecordView2.AudioStatus.STATUS_PLAYING) {
            audioControl.startPlayAudioDelay(0, tempAudioMessage, onPlayListener)
        }
        val result = container.proxy.sendMessage(tempAudioMessage!!)
        if (result) {
            resetAudio()
            isAudioSendBtnClicked = false
        }
    }

    private fun handleCancelRecord() {
        debugLog("handleCancelRecord")
        if (mAudioControlView.currentStatus == ChatAudioRecordView2.AudioStatus.STATUS_PLAYING) {
            audioControl.startPlayAudioDelay(0, tempAudioMessage, onPlayListener)
        }
        // Completes the recording with cancel set to true, then drops any held clip and returns
        // the panel to idle.
        onEndAudioRecord(true)
        resetAudio()
    }

    private fun handlePlayAudio() {
        if (tempAudioFile == null || tempAudioMessage == null) {
            return
        }
        audioControl.startPlayAudioDelay(0, tempAudioMessage, onPlayListener)
    }

    internal fun hideActionPanelLayout() {
        uiHandler.removeCallbacks(showMoreFuncRunnable)
        if (actionPanelBottomLayout != null) {
            actionPanelBottomLayout!!.visibility = View.GONE
        }
    }

    private var hideAllInputLayoutRunnable: Runnable? = null
    private fun hideAllInputLayout(immediately: Boolean) {
        // The runnable is built once and reused on every later call.
        if (hideAllInputLayoutRunnable == null) {
            hideAllInputLayoutRunnable = Runnable {
                hideInputMethod()
                hideActionPanelLayout()
                switchToAudioButtonInInputBar.visibility = View.VISIBLE
                switchToTextButtonInInputBar.visibility = View.GONE
                // The audio panel disappears 80 ms after the rest of the input area.
                mAudioControlView.postDelayed(object : Runnable {
                    override fun run() { mAudioControlView.visibility = View.GONE }
                }, 80)
            }
        }
        // With immediately false, the hide waits one double-tap timeout. Otherwise it is posted
        // with no delay.
        uiHandler.postDelayed(hideAllInputLayoutRunnable!!, if (immediately) 0L else ViewConfiguration.getDoubleTapTimeout().toLong())
    }

    private fun hideAudioLayout() {
        // 只负责从“录音”切到“文字”，不负责弹出输入法
        messageEditText.visibility = View.VISIBLE
        switchToTextButtonInInputBar.visibility = View.VISIBLE
        switchToAudioButtonInInputBar.visibility = View.GONE
    }

    // 关闭文字输入，但不关闭语音或更多（加号）
    internal fun hideInputMethod() {
        // Marking the keyboard as hidden makes the next showInputMethod move the cursor to the end
        // of the text.
        isKeyboardShowed = false
        uiHandler.removeCallbacks(showTextRunnable)
        val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(messageEditText.windowToken, 0)
        messageEditText.clearFocus()
    }

    private fun init() {
        // Views must be found before listeners are attached and before restoreText reads the
        // buttons.
        initViews()
        initInputBarListener()
        initTextEdit()
        restoreText(false)
        // Each action learns its list position here. onActivityResult later turns the index packed
        // in a request code back into this position.
        for (i in actions.indices) {
            actions[i].setIndex(i)
            actions[i].setContainer(container)
        }
    }

    private fun initActionPanelLayout() {
        if (actionPanelBottomLayoutHasSetup) {
            return
        }
        for (i in actions.indices) {
            actions[i].setIndex(i)
            actions[i].setContainer(container)
        }
        // Runs only after the panel layout exists, because ActionsPanel.init receives the root
        // view that contains it.
        ActionsPanel.init(view, actions)
        actionPanelBottomLayoutHasSetup = true
    }

    private fun initAudioRecord() {
        // The recorder is created once and reused for later clips. Each call then starts a new
        // recording through onStartAudioRecord.
        if (audioMessageHelper == null) {
            audioMessageHelper = AudioRecorder(container.activity, RecordType.AAC, 60, this)
        }
        onStartAudioRecord()
    }

    private fun initInputBarListener() {
        switchToTextButtonInInputBar.setOnClickListener(clickListener)
        switchToAudioButtonInInputBar.setOnClickListener(clickListener)
        moreFuntionButtonInInputBar.setOnClickListener(clickListener)
        sendMessageButtonInInputBar.setOnClickListener(clickListener)
        moreFuntionButtonInInputBar.setEnabled(true)
        switchToAudioButtonInInputBar.setEnabled(true)
        // Five callbacks, in this order: cancel, send, start recording, finish recording and keep
        // the clip, and play preview.
        mAudioControlView.setPanelClickCallback({ handleCancelRecord() },
                { handleAudioSendClick() },
                { initAudioRecord() },
                { onEndAudioRecord(false) },
                { handlePlayAudio() })
    }

    private fun initTextEdit() {
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

        // Each touch-down switches to the text layout and schedules the keyboard. Returning false
        // lets the EditText still handle the touch, for example to place the cursor.
        messageEditText.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchToTextLayout(true)
            }
            false
        })

        // Gaining or losing focus changes which of the send and more buttons is shown.
        messageEditText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                checkSendButtonEnable(messageEditText)
            }
        })
        messageEditText.addTextChangedListener(object : TextWatcher {
            private var start = 0
            private var count = 0
            override fun afterTextChanged(s: Editable) {
                checkSendButtonEnable(messageEditText)
                // trim characters beyond the length limit
                var editEnd = messageEditText.selectionEnd
                // The listener is removed while trimming, because s.delete would otherwise call
                // afterTextChanged again inside itself. It is added back after the cursor is set.
                messageEditText.removeTextChangedListener(this)
                // Deletes one character before the cursor at a time until StringUtil.counterChars
                // reports at most 5000 or the cursor reaches 0. Text pasted past the limit is
                // trimmed from just before the cursor.
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd)
                    editEnd--
                }

                messageEditText.setSelection(editEnd)
                messageEditText.addTextChangedListener(this)

                // Forwarded only after trimming, so the extra watcher sees the text already cut to
                // the limit.
                if (aitTextWatcher != null) {
                    aitTextWatcher?.afterTextChanged(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (aitTextWatcher != null) {
                    aitTextWatcher?.beforeTextChanged(s, start, count, after)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                if (aitTextWatcher != null) {
                    aitTextWatcher?.onTextChanged(s, start, before, count)
                }
            }
        })
        messageEditText.setEnabled(true)
    }

    private fun initViews() {
        // get views
        messageActivityBottomLayout = view.findViewById<View>(R.id.chat_message_bottom_layout) as LinearLayout
        // Each lookup ends in a cast or !!, so a layout missing one of these ids throws here
        // during construction.
        messageInputBar = view.findViewById<View>(R.id.textMessageLayout)!!
        switchToTextButtonInInputBar = view.findViewById<View>(R.id.buttonTextMessage)!!
        switchToAudioButtonInInputBar = view.findViewById<View>(R.id.buttonAudioMessage)!!
        moreFuntionButtonInInputBar = view.findViewById<View>(R.id.buttonMoreFuntionInText)!!
        sendMessageButtonInInputBar = view.findViewById<View>(R.id.buttonSendMessage)!!
        messageEditText = view.findViewById<View>(R.id.editTextMessage) as EditText
        mAudioControlView = view.findViewById<View>(R.id.message_audio_input_menu) as AudioInputPanelView
        // init param
        messageActivityBottomLayout.visibility = View.VISIBLE
        switchToTextButtonInInputBar.visibility = View.GONE
        switchToAudioButtonInInputBar.visibility = View.VISIBLE

        textAudioSwitchLayout = view.findViewById(R.id.switchLayout)!!
        if(isTextAudioSwitchShow){
            textAudioSwitchLayout.visibility = View.VISIBLE
        } else{
            textAudioSwitchLayout.visibility = View.GONE
        }
    }


    private fun onEndAudioRecord(cancel: Boolean) {
        // setFlags(0, FLAG_KEEP_SCREEN_ON) clears only that flag. The recorder must already exist,
        // because the !! below throws otherwise.
        container.activity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper!!.completeRecord(cancel)
    }

    private fun onStartAudioRecord() {
        // Keeps the screen on while recording, and onEndAudioRecord clears the flag again.
        container.activity.window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper!!.startRecord()
    }
    // 点击事件响应函数
    private fun onTextMessageSendButtonPressed() {
        val text = messageEditText.text.toString()
        // send message
        val textMessage = MessageBuilder.createTextMessage(container.account, SessionTypeEnum.P2P, text)
        if (container.proxy.sendMessage(textMessage)) {
            restoreText(true)
        }
    }

    private fun resetAudio() {
        debugLog("resetAudio")
        tempAudioFile = null
        tempAudioMessage = null
        // Returning to idle happens whether the clip was sent, cancelled or failed.
        mAudioControlView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_IDLE)
    }

    private fun restoreText(clearText: Boolean) {
        if (clearText) {
            // With clearText false, only the button state is refreshed and the current text stays.
            messageEditText.setText("")
        }

        checkSendButtonEnable(messageEditText)
    }

    // 显示更多功能的操作区域
    private fun showActionPanelLayout() {
        // The keyboard and audio panel go away at once, the action panel appears 200 ms later, and
        // the proxy is told right away.
        addActionPanelLayout()
        hideInputMethod()
        mAudioControlView.visibility = View.GONE
        uiHandler.postDelayed(showMoreFuncRunnable, 200)
        container.proxy.onInputPanelExpand()
    }

    // 显示文字输入法
    private fun showInputMethod(editTextMessage: EditText) {
        editTextMessage.requestFocus()
        // The cursor jumps to the end only on the first show after a hide. Focus and the keyboard
        // request happen every time.
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length)
            isKeyboardShowed = true
        }

        val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editTextMessage, 0)
        container.proxy.onInputPanelExpand()
    }

    private fun switchToAudioLayout() {
        hideInputMethod()
        hideActionPanelLayout()
        switchToAudioButtonInInputBar.visibility = View.GONE
        switchToTextButtonInInputBar.visibility = View.VISIBLE
        // The audio panel shows 200 ms after the keyboard and action panel are hidden.
        // hideAllInputLayout's own delayed hide can still remove it.
        mAudioControlView.postDelayed(Runnable { mAudioControlView.visibility = View.VISIBLE }, 200)
        container.proxy.doScrollToBottom()
    }

    private fun switchToTextLayout(needShowInput: Boolean) {
        hideActionPanelLayout()
        messageEditText.visibility = View.VISIBLE
        switchToTextButtonInInputBar.visibility = View.GONE
        switchToAudioButtonInInputBar.visibility = View.VISIBLE
        messageInputBar.visibility = View.VISIBLE
        mAudioControlView.visibility = View.GONE
        // With needShowInput false, the keyboard is hidden instead of being scheduled.
        if (needShowInput) {
            uiHandler.postDelayed(showTextRunnable, 200)
        } else {
            hideInputMethod()
        }
    }

    private fun toggleActionPanelLayout() {
        // A null panel or one set to GONE is opened. VISIBLE or INVISIBLE counts as open and is
        // closed.
        if (actionPanelBottomLayout != null && actionPanelBottomLayout!!.getVisibility() != View.GONE) {
            hideActionPanelLayout()
        } else {
            showActionPanelLayout()
        }
    }

    fun addAitTextWatcher(aitTextWatcher: TextWatcher) {
        this.aitTextWatcher = aitTextWatcher
    }

    fun collapse(immediately: Boolean): Boolean {
        // Reports whether the action panel was visible before this call. The hide itself may
        // happen later, after the double-tap delay.
        val more = actionPanelBottomLayout != null && actionPanelBottomLayout!!.visibility == View.VISIBLE
        hideAllInputLayout(immediately)
        return more
    }

    fun getEditSelectionStart() = messageEditText.selectionStart

    val isRecording: Boolean
        get() {
            // Reports false if no recording has ever started, because the recorder is created
            // lazily.
            if (audioMessageHelper != null) {
                if (audioMessageHelper!!.isRecording) {
                    return true
                }
            }
            return false
        }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Bits 8 to 15 of requestCode hold a 1-based action index. For 0x0203, shl 16 gives
        // 0x02030000 and shr 24 gives 2, so actions[1] receives 0x03 from requestCode and 0xFF. If
        // bit 15 is set, the arithmetic shift makes the index negative.
        val index = requestCode shl 16 shr 24

        // Index 0 means the request came from no action.
        if (index == 0) {
            return
        }

        // Negative or too large indexes are ignored instead of throwing.
        if (index - 1 < 0 || index - 1 >= actions.size) {
            return
        }

        actions[index - 1].onActivityResult(requestCode and 0xFF, resultCode, data)
    }


    fun onDestroy() {
        if (audioMessageHelper != null) {
            // Releases the recorder only if one was ever created.
            audioMessageHelper!!.destroyAudioRecorder()
        }
    }

    fun onPause() {
        if (audioMessageHelper != null) {
            // Any existing recorder is completed with cancel set to true, so pausing discards an
            // unfinished clip.
            onEndAudioRecord(true)
        }
    }

    override fun onRecordCancel() {
        debugLog("onRecordCancel")
        // Cancel and fail both drop any held clip, return the panel to idle and stop the tick.
        resetAudio()
        uiHandler.removeCallbacks(timeRecordRunnable)
    }

    override fun onRecordFail() {
        debugLog("onRecordFail")
        resetAudio()
        uiHandler.removeCallbacks(timeRecordRunnable)
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // Only the tick is stopped here. The panel status is left unchanged.
        uiHandler.removeCallbacks(timeRecordRunnable)
    }

    override fun onRecordReady() {
        debugLog("onRecordReady")
    }

    override fun onRecordStart(audioFile: File, recordType: RecordType) {
        debugLog("onRecordStart")
        mAudioControlView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_RECORDING)
        // The first tick is posted after one second, and the runnable then reposts itself.
        uiHandler.postDelayed(timeRecordRunnable, 1000)
    }

    override fun onRecordSuccess(audioFile: File, audioLength: Long, recordType: RecordType) {
        debugLog("onRecordSuccess")
        // Builds the P2P audio message for container.account from the recorded file and length,
        // then marks the panel finished so the clip can be previewed or sent.
        tempAudioMessage = MessageBuilder.createAudioMessage(container.account, SessionTypeEnum.P2P, audioFile, audioLength)
        mAudioControlView.toggleAudioStatus(ChatAudioRecordView2.AudioStatus.STATUS_FINISH)
        tempAudioFile = audioFile
        if (isAudioSendBtnClicked) {
            handleAudioSendClick()
        }
        uiHandler.removeCallbacks(timeRecordRunnable)
    }

    /**
     * The init block comes after every property initializer, so clickListener, the runnables and
     * audioControl are all set before init() uses them. If it were moved above them, those
     * properties would still be null.
     */
    init {
        init()
    }
}
