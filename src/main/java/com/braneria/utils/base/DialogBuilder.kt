/*
 * Collects dialog settings through chainable setters and turns them into a CustomDialog or
 * FastDialogFragment. Every optional field starts null, meaning the dialog keeps its own default
 * for it; themeResId alone has a non-null default. Setters only store values, so a later call
 * overwrites an earlier one. For example, width(500) followed by widthPercent(0.5f) keeps the
 * percentage result.
 */
package com.braneria.utils.base

import android.app.Activity
import android.content.Context

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment

import com.braneria.R

class DialogBuilder(val context: Context) {

    var layoutId: Int? = null
    var themeResId = R.style.super_dialog
    var flags: Int? = null
    var width: Int? = null
    var height: Int? = null
    var gravity: Int? = null
    var cancelable: Boolean? = null
    var dimAmount: Float? = null
    var posX: Int? = null
    var posY: Int? = null
    /**
     * Decided once from the constructor's context itself; wrapped contexts are not unwrapped here.
     */
    val isSystemWindow =
        context !is Activity && context !is Fragment

    fun layoutId(@LayoutRes layoutId: Int): DialogBuilder {
        this.layoutId = layoutId
        return this
    }

    fun themeResId(@StyleRes themeResId: Int): DialogBuilder {
        this.themeResId = themeResId
        return this
    }

    fun cancelable(cancelable: Boolean): DialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun gravity(gravity: Int): DialogBuilder {
        this.gravity = gravity
        return this
    }

    fun width(width: Int): DialogBuilder {
        this.width = width
        return this
    }

    fun height(height: Int): DialogBuilder {
        this.height = height
        return this
    }

    /**
     * percent equal to value/100
     */
    fun widthPercent(percent: Float): DialogBuilder {
        // Multiplies the screen width at the time of the call by percent and truncates, so 0.8 on
        // a 1080-pixel screen gives 864.
        this.width = (SystemUtils.getScreenWidth(context) * percent).toInt()
        return this
    }

    /**
     * percent equal to value/100
     */
    fun heightPercent(percent: Float): DialogBuilder {
        this.height = (SystemUtils.getScreenHeight(context) * percent).toInt()
        return this
    }

    fun flags(flags: Int): DialogBuilder {
        this.flags = flags
        return this
    }

    fun dimAmount(dimAmount: Float): DialogBuilder {
        this.dimAmount = dimAmount
        return this
    }

    fun posX(posX: Int): DialogBuilder {
        this.posX = posX
        return this
    }

    fun posY(posY: Int): DialogBuilder {
        this.posY = posY
        return this
    }

    /**
     * CustomDialog reads these fields only in its constructor, so changes made after build() do
     * not reach that dialog.
     */
    fun build(): CustomDialog {
        return CustomDialog(this)
    }

    fun toFragment(): FastDialogFragment {
        return FastDialogFragment(this)
    }


}
