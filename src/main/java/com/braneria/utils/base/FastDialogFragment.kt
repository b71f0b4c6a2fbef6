/*
 * Hosts a dialog produced by an optional DialogBuilder inside a DialogFragment. The two chainable
 * setters store callbacks, and onStart hands them first the Dialog and then its window's decor
 * view. The callbacks are kept only in fields, not in saved state.
 */
package com.braneria.utils.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

class FastDialogFragment(
        val builder: DialogBuilder? = null
) : DialogFragment() {

    private var viewInitializer: ((FastDialogFragment, View) -> Unit)? = null
    private var dialogInitializer: ((FastDialogFragment, Dialog) -> Unit)? = null

    fun setDialogInitializer(initializer: (FastDialogFragment, Dialog) -> Unit): FastDialogFragment {
        dialogInitializer = initializer
        return this
    }

    fun setViewInitializer(initializer: (FastDialogFragment, View) -> Unit): FastDialogFragment {
        viewInitializer = initializer
        return this
    }

    /**
     * A dialog the system recreates has no builder, so it closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return builder?.build() ?: super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        // Both callbacks run on every onStart, so they fire again each time the fragment restarts
        // and should tolerate repeated calls.
        dialog?.let { dialog ->
            dialogInitializer?.invoke(this, dialog)
        }
        dialog?.window?.decorView?.let { view ->
            viewInitializer?.invoke(this, view)
        }
        // Called last because DialogFragment.onStart shows the dialog, so the callbacks configure
        // it before it becomes visible.
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
