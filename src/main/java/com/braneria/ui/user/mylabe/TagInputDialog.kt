/*
 * A bottom-anchored, full-width dialog that collects one line of tag text. The editor action
 * passes non-empty input to the Listener and closes the dialog. A hidden keyboard, the back key or
 * an outside touch also close it. Closing runs through the overridden dismiss, which drops the
 * keyboard visibility registration and then calls Listener.dismiss.
 */
package com.braneria.ui.user.mylabe

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.R
import kotlinx.android.synthetic.main.layout_label_input.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class TagInputDialog(mContext: Context, themeResId: Int) : AppCompatDialog(mContext, themeResId) {

    private val context = mContext
    private var keyboardListener: Unregistrar? = null
    private var listener: Listener? = null

    init {
        // All setup happens in init, so callers only construct the dialog, set a listener and call
        // show.
        window!!.setWindowAnimations(R.style.tsBottomShowAnimation)
        initView()
        initWindow()
    }

    private fun initView() {
        setContentView(R.layout.layout_label_input)
        // Requesting focus here, together with SOFT_INPUT_STATE_VISIBLE in initWindow, opens the
        // keyboard as the dialog appears.
        etInput.requestFocus()
        etInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                val text = v.text.toString()
                if (TextUtils.isEmpty(text)) {
                    val toast = Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG)
                    toast.show()
                    VdsAgent.showToast(toast)
                    return true
                }
                // Only non-empty text reaches the listener and closes the dialog.
                listener?.onInputConfirmed(text)
                // The field is cleared before dismiss, so a reused dialog starts empty unless
                // setInputText fills it.
                etInput.setText(null)
                dismiss()
                return true
            }
        })
        // The context must be an Activity, or this cast throws. Hiding the keyboard closes the
        // dialog with it.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(this@TagInputDialog.context as Activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (!isOpen) {
                    dismiss()
                }
            }
        })
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the first back event dismisses, and repeats from a held key are
                    // ignored. Returning false leaves the default key handling in place.
                    if (event.repeatCount == 0) dismiss()
                }
                return false
            }
        })
    }

    private fun initWindow() {
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            val d = windowManager.defaultDisplay // 获取屏幕宽、高度
            val p = attributes // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = p // 设置生效
        }
        setCancelable(true)// 设置是否可以通过点击Back键取消
        setCanceledOnTouchOutside(true)// 设置在点击Dialog外是否取消Dialog
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * The keyboard registration is removed before the window goes, and then the listener is told.
     * A confirmed input therefore reaches the listener as onInputConfirmed followed by dismiss.
     */
    override fun dismiss() {
        keyboardListener?.let {
            it.unregister()
        }
        super.dismiss()
        listener?.let {
            it.dismiss()
        }
    }

    fun setInputText(text: String?) {
        etInput.setText(text)
        text?.let {
            // Puts the cursor after the preset text. A null text clears the field and leaves the
            // cursor where it is.
            etInput.setSelection(it.length)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun show() {
        super.show()
        // VdsAgent is told after super.show, as it is for the empty-input toast.
        VdsAgent.showDialog(this)
    }

    interface Listener {
        fun onInputConfirmed(input: String?)

        fun dismiss()
    }
}
