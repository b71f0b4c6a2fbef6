/*
 * Thin Kotlin extension helpers for UI work: colors and drawables through ContextCompat, screen
 * size from the display metrics, layout inflation from an Activity, View or Fragment, and short
 * toasts that are also reported to VdsAgent. Each helper stands alone and no state is shared
 * between them.
 */
package com.braneria.modulebase.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 用于Ui显示
 */

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * JvmName gives this overload a different JVM name, because the Context extension above also
 * compiles to a static getColorCompat(Context, int) and the two would otherwise clash.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int) = ContextCompat.getColor(context, id)

/**
 * Read from the resources on each access rather than cached.
 */
val Context.displayHeight: Int get() = resources.displayMetrics.heightPixels
val Context.displayWidth: Int get() = resources.displayMetrics.widthPixels

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

fun Activity.inflate(@LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View = LayoutInflater.from(this).inflate(id, root, attachToRoot)
fun View.inflate(@LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(id, root, attachToRoot)
}
/**
 * Uses the fragment's context, so call this only while the fragment is attached.
 */
fun Fragment.inflate(@LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(id, root, attachToRoot)
}


fun Context.showToast(text: String) {
    val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    toast.show()
    // Reports the toast to VdsAgent after showing it.
    VdsAgent.showToast(toast)
}
