/*
 * Turns a DialogBuilder into a configured Dialog in the constructor and adds guarded show and
 * dismiss calls. The builder is read once. A null layout stops construction, a builder flagged
 * isSystemWindow gets a raw window type, and any other value left null keeps the dialog's default.
 * showSafely and dismissSafely skip the call when the dialog is already in the wanted state or
 * when findActivity finds a destroyed Activity behind the context.
 */
package com.braneria.utils.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

class CustomDialog(builder: DialogBuilder) :
    Dialog(builder.context, builder.themeResId) {

    init {
        // A null layoutId throws before any window setup, so build() fails instead of returning an
        // empty dialog.
        builder.layoutId?.also { setContentView(it) } ?: throw NullPointerException("layout can not be null")
        builder.cancelable?.also { setCancelable(it) }
        window?.apply {
            if (builder.isSystemWindow) {
                // raw window types used when the dialog is not attached to an Activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    setType(2037)
                else
                    setType(2005)
            }
            builder.gravity?.also { setGravity(it) }
            // addFlags ORs these bits into the window's current flags rather than replacing them.
            builder.flags?.also { addFlags(it) }
            attributes?.apply {
                builder.dimAmount?.also { dimAmount = it }
                builder.width?.also { width = it }
                builder.height?.also { height = it }
                builder.posX?.also { x = it }
                builder.posY?.also { y = it }
            }
        }
    }


    fun dismissSafely() {
        if (!isShowing) return
        findActivity(context)?.apply {
            // apply is inline, so this return leaves dismissSafely itself, not just the lambda;
            // the same holds in showSafely.
            if (isDestroyed) return
        }
        context.takeIf { it is androidx.fragment.app.Fragment }?.apply {
            if ((this as androidx.fragment.app.Fragment).isDetached) return
            if (this.isHidden) return
        }
        this.dismiss()
    }

    fun showSafely() {
        if (isShowing) return
        findActivity(context)?.apply {
            if (isDestroyed) return
        }
        context.takeIf { it is androidx.fragment.app.Fragment }?.apply {
            if ((this as androidx.fragment.app.Fragment).isDetached) return
            if (this.isHidden) return
        }
        this.show()
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // Unwraps baseContext until an Activity appears, so a ContextThemeWrapper around an
        // Activity yields that Activity. A chain that ends in a non-wrapper gives null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun hide() {
        super.hide()
    }

    override fun show() {
        super.show()
        com.growingio.android.sdk.autoburry.VdsAgent.showDialog(this)
    }
}
