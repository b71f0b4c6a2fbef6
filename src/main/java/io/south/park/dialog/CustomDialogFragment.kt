/*
 * Shows a dialog described by a DialogBuilder inside a DialogFragment. A caller gets the fragment
 * from DialogBuilder.createFragment and then calls showDialog or showDialogNow, which store the
 * dismiss callback and pick a FragmentManager from the builder's context. onCreateView inflates
 * the builder's layout and drops the title bar. onStart applies texts, clicks, cancelability,
 * window attributes, background and padding once the dialog holds that layout. onDismiss passes
 * the closed dialog to the stored callback.
 */
package io.south.park.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.growingio.android.sdk.autoburry.VdsAgent

class CustomDialogFragment(val builder: DialogBuilder? = null) : DialogFragment() {
    /**
     * Every showDialog or showDialogNow call overwrites this, so a call without a listener clears
     * an earlier one.
     */
    var dismissListener: ((dialog: Dialog) -> Unit)? = null

    /**
     * Yields the context's simple class name, then "_CustomDialogFragment_", then the current
     * milliseconds, so tags from different moments differ; a null builder or context gives the
     * prefix "null".
     */
    private fun generateDefaultTag(): String = "${builder?.context?.javaClass?.simpleName}_CustomDialogFragment_${System.currentTimeMillis()}"

    fun showDialog(tag: String = generateDefaultTag(), listener: ((dialog: Dialog) -> Unit)? = null) {
        dismissListener = listener
        // The listener is already stored when the context matches neither branch, and then nothing
        // is shown; show commits the fragment transaction asynchronously.
        when (val context: Any? = builder?.context) {
            // 如果是FragmentActivity
            is FragmentActivity -> {
                // 显示Dialog
                show(context.supportFragmentManager, tag)
            }
            is Fragment -> {
                // 显示Dialog
                context.fragmentManager?.run {
                    show(this, tag)
                }
            }
        }
    }

    fun setDismissListenerNotNull(listener: (dialog: Dialog) -> Unit) {
        dismissListener = listener
    }

    fun showDialogNow(tag: String = generateDefaultTag(), listener: ((dialog: Dialog) -> Unit)? = null) {
        dismissListener = listener
        // showNow commits the transaction at once, so the fragment is added by the time this
        // returns.
        when (val context: Any? = builder?.context) {
            // 如果是FragmentActivity
            is FragmentActivity -> {
                // 显示Dialog
                showNow(context.supportFragmentManager, tag)
            }
            is Fragment -> {
                // 显示Dialog
                context.fragmentManager?.run {
                    showNow(this, tag)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A dialog the system recreates has no builder, so it closes.
        if (builder == null) return null.also { dismissAllowingStateLoss() }
        // The no-title feature has to be requested before the fragment's view becomes the dialog's
        // content, which happens after onCreateView.
        dialog?.run {
            builder.applyNoTitle(this)
        }
        return layoutInflater.inflate(builder.layoutResId, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Without a builder there is nothing to apply, and onCreateView has already dismissed the
        // dialog.
        if (builder == null) return
        // Done in onStart because the inflated layout is the dialog's content by now, so the
        // builder's findViewById lookups can reach its views.
        dialog?.let {
            // 设置相关的属性
            builder.applyTexts(it)
            builder.applyClickListeners(it)
            builder.applyDismissClick(it)
            // 设置是否可以取消
            it.setCancelable(builder.cancelable)
        }

        dialog?.window?.run{
            builder.applyWindowAttributes(this)
        }

        // The builder's background and padding go on the decor view, which wraps the inflated
        // layout.
        dialog?.window?.decorView?.apply {
            builder.applyDecorBackground(this)
            builder.applyPadding(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 回调
        (dialog as? Dialog)?.let { dismissListener?.invoke(it) }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // VdsAgent is told about the show only after the base show has queued the transaction.
        VdsAgent.showDialogFragment(this, manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val r = super.show(transaction, tag)
        // The id the base show returns is passed to VdsAgent and then handed back to the caller
        // unchanged.
        VdsAgent.showDialogFragment(this, transaction, tag, r)
        return r
    }
}
