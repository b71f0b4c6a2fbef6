/*
 * Extension helpers for views: single-edge padding setters, layout size changes, TextView paint
 * styling, visibility switches that report each real change to VdsAgent, run-once-after-measure
 * callbacks, tracked click listeners, view snapshots and dp/px conversion. The non-inline wrappers
 * and JvmName functions give Java callers access to the inline helpers.
 */
package com.braneria.modulebase.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.IdRes
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * Left and right use absolute setPadding, while the others use setPaddingRelative; in a
 * right-to-left layout start maps to the right edge, so setPaddingStart changes the right side.
 */
fun View.setPaddingLeft(padding:Int)=setPadding(padding,paddingTop,paddingRight,paddingBottom)

fun View.setPaddingTop(padding:Int)=setPaddingRelative(paddingStart,padding,paddingEnd,paddingBottom)

fun View.setPaddingRight(padding:Int)=setPadding(paddingLeft,paddingTop,padding,paddingBottom)

fun View.setPaddingBottom(padding:Int)=setPaddingRelative(paddingStart,paddingTop,paddingEnd,padding)

fun View.setPaddingStart(padding:Int)=setPaddingRelative(padding,paddingTop,paddingEnd,paddingBottom)

fun View.setPaddingEnd(padding:Int)=setPaddingRelative(paddingStart,paddingTop,padding,paddingBottom)

/**
 * Sets top and bottom to the same value; setPaddingHorizontal does the same for start and end.
 */
fun View.setPaddingVertical(padding:Int)=setPaddingRelative(paddingStart,padding,paddingEnd,padding)

fun View.setPaddingHorizontal(padding:Int)=setPaddingRelative(padding,paddingTop,padding,paddingBottom)

/**
 * Does nothing when the view has no layout params yet; assigning the params back makes the view
 * lay out again.
 */
fun View.setWidth(width: Int) {
    val params = layoutParams
    params?.let {
        it.width = width
        layoutParams = it
    }
}

fun View.setHeight(height: Int) {
    val params = layoutParams
    params?.let {
        it.height = height
        layoutParams = it
    }
}

fun View.resize(width: Int, height: Int) {
    layoutParams?.let {
        it.width = width
        it.height = height
        layoutParams = it
    }
}

/**
 * ORs the flag in, so flags already set, such as strike-through, are kept and repeated calls
 * change nothing.
 */
inline fun TextView.underLine(){
    paint.flags=paint.flags or Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias=true
}

inline fun TextView.deleteLine(){
    paint.flags=paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    paint.isAntiAlias=true
}

/**
 * Passing false clears the fake bold.
 */
inline fun TextView.bold(bold: Boolean = true){
    paint.isFakeBoldText=bold
    paint.isAntiAlias=true
}


/**
 * The block runs only when the view is not already visible, and a false result leaves the view as
 * it is; VdsAgent hears only about real changes.
 */
inline fun View.visibleIf(block: () -> Boolean) {
    if (!isVisible && block()) {
        visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(this, View.VISIBLE)
    }
}

inline fun View.visible() {
    if(visibility!=View.VISIBLE) {
        visibility= View.VISIBLE
        VdsAgent.onSetViewVisibility(this, View.VISIBLE)
    }
}

inline fun View.invisible() {
    if(visibility!=View.INVISIBLE) {
        visibility= View.INVISIBLE
        VdsAgent.onSetViewVisibility(this, View.INVISIBLE)
    }
}

inline fun View.invisibleIf(block: () -> Boolean) {
    if (!isInvisible && block()) {
        visibility = View.INVISIBLE
        VdsAgent.onSetViewVisibility(this, View.INVISIBLE)
    }
}

inline fun View.gone() {
    if(visibility!=View.GONE) {
        visibility= View.GONE
        VdsAgent.onSetViewVisibility(this, View.GONE)
    }
}

inline fun View.goneIf(block: () -> Boolean){
    if(!isGone && block()) {
        visibility= View.GONE
        VdsAgent.onSetViewVisibility(this, View.GONE)
    }
}

fun View.setVisible() = visible()

fun View.setInvisible() = invisible()

fun View.setGone() = gone()

/**
 * JvmName avoids a clash with the static signature of the View.setVisible extension.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View) = view.visible()

@JvmName("setGoneOf")
fun setGone(view: View) = view.gone()

val View.isGone: Boolean
    get() = visibility == View.GONE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

val View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE

/**
 * The listener fires on every layout pass until the view has a nonzero measured width and height,
 * then runs the block once; a view that is never measured that size never runs it.
 */
inline fun <T : View> T.afterMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Removing the listener before the block runs keeps a layout started by the block
                // from calling it again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    })
}

/**
 * Replaces any click listener set earlier, and VdsAgent is told of each click before the block
 * runs.
 */
inline fun <T : View> T.click(crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        @Instrumented
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            block(view as T)
        }
    })
}

/**
 * Non-inline wrapper so Java code can set the listener.
 */
fun <T : View> T.setOnClick(clickBlock: (T) -> Unit) = click(clickBlock)

@JvmName("setOnClickOf")
fun <T : View> setOnClick(view: T, clickBlock: (T) -> Unit) = view.click(clickBlock)

inline fun <T : View> T.longClick(crossinline block: (T) -> Boolean) {
    // The Boolean the block returns is handed back to Android as whether the long click was
    // consumed.
    setOnLongClickListener { block(it as T) }
}

/**
 * The cast to T is unchecked, so a wrong type fails where the result is used, not here.
 */
inline fun <T : View> View.find(@IdRes id: Int): T = findViewById<T>(id) as T


fun View.getBitmap(): Bitmap {

    // Sized from the current width and height; before layout both are 0 and createBitmap throws,
    // so call this after measuring, for example inside afterMeasured.
    val returnedBitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
    //根据bitmap构建Canvas对象
    val canvas=Canvas(returnedBitmap)

    // Draws the view and its children into the bitmap.
    this.draw(canvas)
    canvas.save()
    return returnedBitmap
}


/**
 * pixel和dip转换
 *
 * @因为那默认是获取的系统的displayMetrics不需要传入上下文
 */
fun pxToDp(px: Int):Int = (px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncates toward zero, e.g. 10 dp at density 2.625 gives 26.25, returned as 26.
 */
fun dpToPx(dp: Int):Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
