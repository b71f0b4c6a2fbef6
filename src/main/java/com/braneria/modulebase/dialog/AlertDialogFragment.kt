/*
 * Shows a modal alert with a message and one or two buttons, built through the companion's factory
 * methods. Each factory puts the message and button texts in the arguments Bundle and keeps its
 * click listener in a field. onCreateDialogView reads the Bundle to fill the layout and gives both
 * buttons one shared click handler. That handler closes the dialog, then calls the listener for
 * the button pressed.
 */
package com.braneria.modulebase.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braneria.modulebase.R
import ydk.core.util.DensityUtils

class AlertDialogFragment : BaseDialogFragment() {

    /**
     * Set by the two-button factories. It receives both confirm and cancel.
     */
    private var confirmCallback: CallbackListener? = null
    /**
     * Set by createSingleButton. It receives confirm only.
     */
    private var singleClickListener: ConfirmListener? = null

    fun setConfirmCallback(callback: CallbackListener?) {
        confirmCallback = callback
    }

    fun setSingleClickListener(onClickSingleListener: ConfirmListener) {
        singleClickListener = onClickSingleListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are held in fields, so a dialog the system recreates has none: it closes
        // rather than show buttons whose actions are lost.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialogView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_alert, group, false)

        // Each click dismisses before calling back. A confirm click calls both listener fields, so
        // if both are set, both fire.
        val onClickListener = View.OnClickListener { v ->
            dismiss()
            when (v.id) {
                R.id.tv_confirm -> {
                    confirmCallback?.onConfirm()
                    singleClickListener?.onConfirm()
                }
                R.id.tv_cancel -> confirmCallback?.onCancel()
            }
        }

        // Buttons
        val confirm = arguments!!.getString(KEY_CONFIRM)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!
        // A missing or empty confirm text leaves the layout's own label in place.
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.text = confirm
        }
        // The arguments must already be set, as the factories do. Without them, the non-null
        // assertion throws.
        val cancel = arguments!!.getString(KEY_CANCEL)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        // createSingleButton stores no cancel text, so its dialog hides this button. GONE also
        // removes the space the button would take.
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.text = cancel
            tvCancel.visibility = View.VISIBLE
        } else {
            tvCancel.visibility = View.GONE
        }
        tvConfirm.setOnClickListener(onClickListener)
        tvCancel.setOnClickListener(onClickListener)

        // Content
        val content = arguments!!.getString(KEY_CONTENT)
        val tvContent = view.findViewById<View>(R.id.tv_content) as TextView
        tvContent.text = content

        return view
    }

    override fun getDialogWidth(): Int {
        val width = DensityUtils.getScreenWidth(context)
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 864, whereas
        // 4 / 5 alone would be 0.
        return width * 4 / 5
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class AlertConfirmCancelListener(private val onCancelClick: () -> Unit,
        private val onConfirmClick: () -> Unit) : CallbackListener {

        override fun onConfirm() {
            onConfirmClick.invoke()
        }

        override fun onCancel() {
            onCancelClick.invoke()
        }
    }

    private class AlertSingleClickListener(private val onConfirmClick: () -> Unit) : ConfirmListener {

        override fun onConfirm() {
            onConfirmClick.invoke()
        }
    }

    companion object Factory {
        private const val KEY_CONTENT = "content"
        private const val KEY_CONFIRM = "confirm"
        private const val KEY_CANCEL = "cancel"

        @JvmStatic
        fun create(title: String,
            confirmText: String = "保存",
            cancelText: String = "取消",
            onConfirmClick: () -> Unit,
            onCancelClick: () -> Unit): AlertDialogFragment {
            return AlertDialogFragment().also {
                // The cancel lambda comes first here, matching the constructor's parameter order
                // rather than create's.
                it.setConfirmCallback(AlertConfirmCancelListener(onCancelClick, onConfirmClick))
                val bundle = Bundle()
                bundle.putString(KEY_CONTENT, title)
                bundle.putString(KEY_CONFIRM, confirmText)
                bundle.putString(KEY_CANCEL, cancelText)
                it.arguments = bundle
            }
        }

        /**
         * The two-button dialog whose cancel button only closes it.
         */
        @JvmStatic
        fun create(title: String, onConfirmClick: () -> Unit): AlertDialogFragment {
            // The trailing empty lambda is onCancelClick. This overload also passes its own
            // confirm text instead of the default above.
            return create(title, "确认", "取消", onConfirmClick) {}
        }

        @JvmStatic
        fun createSingleButton(title: String,
            confirmText: String = "确认",
            onConfirmClick: () -> Unit): AlertDialogFragment {
            return AlertDialogFragment().also {
                it.setSingleClickListener(AlertSingleClickListener(onConfirmClick))
                val bundle = Bundle()
                bundle.putString(KEY_CONTENT, title)
                bundle.putString(KEY_CONFIRM, confirmText)
                // No cancel key is stored, so onCreateDialogView hides the cancel button.
                it.arguments = bundle
            }
        }
    }
}
