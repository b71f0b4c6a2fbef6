/*
 * Two-button confirmation dialog that runs a caller-supplied block when confirm is tapped, and
 * closes on either button. A caller sets the block with withConfirmBlock, which returns the dialog
 * for chaining, and then calls showDialog, which shows it through the manager passed to the
 * constructor. onStart sizes the window to 64% of the screen width, with its height wrapping the
 * content.
 */
package com.braneria.ui.love

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braneria.R
import ydk.core.util.DensityUtils

/**
 * manager defaults to null, but showDialog dereferences it with !!, so a manager must be passed in
 * before the dialog is shown.
 */
class GuestSearchDeleteHistoryDialog(val manager: FragmentManager? = null) : DialogFragment() {

    var confirmBlock: (() -> Unit)? = null

    fun withConfirmBlock(block: () -> Unit): GuestSearchDeleteHistoryDialog {
        confirmBlock = block
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EventDialogStyle)
        // A dialog the system recreates has lost its block, so it closes rather than confirm
        // nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_guest_search_delete_history, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val windowParams = window.attributes
                // A screen width of 1080 gives 1080 * 0.64 = 691.2, truncated to 691.
                windowParams.width = (DensityUtils.getScreenWidth(window.context) * 0.64).toInt()
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = windowParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel)!!
                .setOnClickListener {
                    // dismissAllowingStateLoss lets the dialog close even after the host has saved
                    // its state.
                    dismissAllowingStateLoss()
                }
        view.findViewById<TextView>(R.id.tv_confirm)!!
                .setOnClickListener {
                    // confirmBlock is nullable, so without a block the confirm button only closes
                    // the dialog.
                    confirmBlock?.invoke()
                    dismissAllowingStateLoss()
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showDialog() {
        this.show(manager!!, "GuestSearchDeleteHistoryDialog")
    }
}
