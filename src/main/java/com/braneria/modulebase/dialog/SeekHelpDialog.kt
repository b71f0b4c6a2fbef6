package com.braneria.modulebase.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.braneria.modulebase.R
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment
import kotlinx.android.synthetic.main.dialog_user_seek_help.*

class SeekHelpDialog : AbstractDialogFragment {

    private var confirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL is the normal dialog style, with its theme taken from EventDialogStyle.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EventDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        window.setGravity(Gravity.CENTER)
        // Width is five sixths of screenSize[0] (1080 gives 900), and height wraps the content.
        window.setLayout(screenSize[0] * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // The title rides in the arguments, so a dialog the system recreates keeps it.
    private val title: String?
        get() = arguments?.getString("title")

    constructor() : super()

    constructor(title: String?) {
        arguments = Bundle().apply { putString("title", title) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_user_seek_help
    }

    override fun initListeners() {
        super.initListeners()
        btnCancel.setOnClickListener { dismiss() }
        btnConfirm.setOnClickListener {
            // Without a listener, confirm does nothing and the dialog stays open.
            if (confirmListener != null) {
                confirmListener!!.onConfirm()
                dismiss()
            }
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
    }

    fun setConfirmListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
