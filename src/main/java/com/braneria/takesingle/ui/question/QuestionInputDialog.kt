/*
 * A bottom input dialog that returns up to 120 characters of text to an InputListener. Sending
 * valid text, pressing back, touching outside or hiding the soft keyboard all end in the
 * overridden dismiss. That override unregisters the keyboard watcher and then calls the listener's
 * dismiss. show registers the watcher again, so the dialog can be reused after closing.
 */
package com.braneria.takesingle.ui.question

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.braneria.takesingle.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class QuestionInputDialog(private val mContext: Context, theme: Int) : androidx.appcompat.app.AppCompatDialog(mContext, theme) {

    interface InputListener {
        fun onInput(str: String?)

        fun dismiss()
    }

    private var listener: InputListener? = null
    private var keyboardWatcher: Unregistrar? = null

    /**
     * initView runs before initWindow, so the content view exists when the window is sized to full
     * width at the bottom.
     */
    init {
        window!!.setWindowAnimations(R.style.tsBottomShowAnimation)
        initView()
        initWindow()
    }

    private fun initView() {
        setContentView(R.layout.ts_question_input)

        findViewById<EditText>(R.id.etInput)!!.apply {
            requestFocus()
        }

        findViewById<Button>(R.id.btnSend)!!.setOnClickListener {
            val inputStr = findViewById<EditText>(R.id.etInput)!!.text.toString()
            // Empty text and text longer than 120 UTF-16 units only show a toast and keep the
            // dialog open. Valid text is handed over, cleared and the dialog closes.
            when {
                TextUtils.isEmpty(inputStr) -> Toast.makeText(mContext,"请输入内容",Toast.LENGTH_LONG).show()
                inputStr.length>120 -> Toast.makeText(mContext,"输入不超过120字",Toast.LENGTH_LONG).show()
                else->{
                    listener?.onInput(inputStr)
                    findViewById<EditText>(R.id.etInput)!!.setText(null)
                    dismiss()
                }
            }
        }

        keyboardWatcher = registerKeyboardWatcher()

        // Returning false leaves the back key to the dialog's default handling as well.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.repeatCount == 0) {
                    dismiss()
                }
            }

            false
        }
    }

    // 软键盘收起时关闭对话框
    private fun registerKeyboardWatcher(): Unregistrar {
        // mContext must be an Activity, or this cast throws.
        return KeyboardVisibilityEvent.registerEventListener(
            mContext as Activity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    if (!isVisible) {
                        dismiss()
                    }
                }
            }
        )
    }

    private fun initWindow() {
        val dialogWindow = window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * The watcher is unregistered before super.dismiss, so the keyboard closing with the dialog
     * does not trigger dismiss again.
     */
    override fun dismiss() {
        keyboardWatcher?.unregister()
        keyboardWatcher = null
        super.dismiss()
        listener?.dismiss()
    }

    override fun show() {
        if (keyboardWatcher == null) {
            keyboardWatcher = registerKeyboardWatcher()
        }
        super.show()
    }

    /**
     * Puts the cursor after the given text. Null clears the field.
     */
    fun setInputText(words: String?) {
        findViewById<EditText>(R.id.etInput)!!.setText(words)
        words?.let {
            findViewById<EditText>(R.id.etInput)!!.setSelection(it.length)
        }
    }

    fun setInputListener(listener: InputListener?) {
        this.listener = listener
    }
}
