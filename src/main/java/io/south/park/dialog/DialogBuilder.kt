/*
 * Collects a dialog's look and behaviour through chained setters and then applies it to a real
 * Dialog. create() builds a plain Dialog and runs every apply method at once. createFragment()
 * hands this same mutable builder to CustomDialogFragment, which calls the apply methods from its
 * lifecycle. Because of that, changes made before the fragment starts still take effect. A null
 * field means the apply methods leave the dialog's existing value alone. The three background
 * setters keep at most one background source set at a time.
 */
package io.south.park.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.FloatRange
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * The constructor arguments are stored in init; every optional field starts out null or at the
 * default shown.
 */
class DialogBuilder(context: Context, layoutResId: Int) {
        // Dialog的样式，默认为0
        var themeResId: Int = 0
        // 上下文
        val context: Context
        // xml布局
        var layoutResId: Int
        // 宽高
        var width: Int? = null
        /**
         * Width and height are in pixels and go straight into the window's layout params, so
         * layout-param constants such as MATCH_PARENT work too.
         */
        var height: Int? = null
        // 背景颜色
        var backgroundColor: Int? = null
        // 背景资源
        var backgroundRes: Int? = null
        // 背景Drawable
        var backgroundDrawable: Drawable? = null
        // 透明度
        var dimAmount: Float? = null
        // 重力
        var gravity: Int? = null
        // X和Y偏移量
        var offsetX: Int? = null
        /**
         * applyWindowAttributes writes offsetX and offsetY into the layout params' x and y, which
         * the window manager reads relative to the gravity.
         */
        var offsetY: Int? = null
        // 点击事件，点击关闭Dialog
        var dismissViewId: Int? = null
        // 额外的数据，一般用于标记
        var extraId: Int? = null
        // 是否可以取消
        var cancelable = true
        // 内边距
        var padding: Rect? = null
        // Text文本
        val textMap: HashMap<Int, String> = HashMap()
        // ClickListener
        val clickListeners: HashMap<Int, View.OnClickListener> = HashMap()
        // 是否去掉标题
        var noTitle: Boolean = true

        init {
            // 默认一些属性
            this.context = context
            this.layoutResId = layoutResId
        }

        /**
         * 设置Dialog出现的位置
         *
         * @param gravity Dialog出现的位置
         * @return builder
         */
        fun withGravity(gravity: Int): DialogBuilder {
            this.gravity = gravity
            return this
        }

        /**
         * 设置Dialog出现的位置，以及偏移量
         *
         * @param gravity Dialog出现的位置
         * @param x       X轴偏移量
         * @param y       Y轴偏移量
         * @return builder
         */
        fun withGravityOffset(gravity: Int, x: Int, y: Int): DialogBuilder {
            this.gravity = gravity
            this.offsetX = x
            this.offsetY = y
            return this
        }

        /**
         * 设置Dialog的高度，通过屏幕高度的百分之percent
         *
         * @param percent 屏幕高度的百分之percent
         * @return builder
         */
        fun withHeightPercent(@FloatRange(from = 0.toDouble(), to = 1.toDouble()) percent: Float): DialogBuilder {
            // The height is computed once, here. With a 2000 px screen and percent 0.6 it is 1200;
            // toInt truncates, so 0.333 of 1000 gives 333. If no display metrics are available the
            // screen height is 0, and so is the result.
            this.height = (getScreenHeight(context) * percent).toInt()
            return this
        }

        /**
         * 设置Dialog的宽度，通过屏幕宽度的百分之percent
         *
         * @param percent 屏幕宽度的百分之percent
         * @return builder
         */
        fun withWidthPercent(@FloatRange(from = 0.toDouble(), to = 1.toDouble()) percent: Float): DialogBuilder {
            // The width works the same way. With a 1080 px screen and percent 0.8 it is 864.
            this.width = (getScreenWidth(context) * percent).toInt()
            return this
        }

        /**
         * 设置样式
         *
         * @param themeResId style
         * @return builder
         */
        fun withThemeResId(themeResId: Int): DialogBuilder {
            this.themeResId = themeResId
            return this
        }

        /**
         * 设置高度
         *
         * @param height 高度
         * @return builder
         */
        fun withHeight(height: Int): DialogBuilder {
            this.height = height
            return this
        }

        /**
         * 设置宽度
         *
         * @param width 宽度
         * @return builder
         */
        fun withWidth(width: Int): DialogBuilder {
            this.width = width
            return this
        }

        /**
         * 是否去掉title
         *
         * @param noTitle true 去掉, false 不去掉
         * @return builder
         */
        fun withNoTitle(noTitle: Boolean): DialogBuilder {
            this.noTitle = noTitle
            return this
        }

        /**
         * 设置Padding
         *
         * @param left   左
         * @param top    上
         * @param right  右
         * @param bottom 下
         */
        fun setPaddingValues(left: Int, top: Int, right: Int, bottom: Int) {
            // The Rect only carries the four values; applyPadding later copies them onto the decor
            // view.
            this.padding = Rect(left, top, right, bottom)
        }

        /**
         * 创建只有圆角的背景
         * drawable.setCornerRadii(float[] radii)参数是8个值的数组。
         * 设置每个圆角的半径时，必须指定元素数为 8 的数组，或数组必须为 null，否则将出现异常。
         * 分别对应四个角的xy半径：左上x, 左上y, 右上x, 右上y, 右下x, 右下y, 左下x, 左下y。
         *
         * @param leftBottomRadius 左下半径
         * @param leftTopRadius 左上半径
         * @param rightTopRadius 右上半径
         * @param rightBottomRadius 右下半径
         * @param color 颜色
         */
        fun setCornerBackground(
                leftBottomRadius: Float,
                leftTopRadius: Float,
                rightTopRadius: Float,
                rightBottomRadius: Float,
                color: Int,
                strokeWidth: Int? = null,
                strokeColor: Int ? = null
        ): DialogBuilder {
            // 创建GradientDrawable
            val drawable = GradientDrawable()
            // 设置圆角半径
            val radii = floatArrayOf(
                    leftTopRadius, leftTopRadius,
                    rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius,
                    leftBottomRadius, leftBottomRadius)
            // The parameters come in left-bottom first, but the array runs clockwise from
            // top-left, so leftBottomRadius fills the last x/y pair.
            drawable.cornerRadii = radii
            // 设置背景色
            drawable.setColor(color)
            // 边框不控制
            if (strokeWidth != null && strokeColor != null) {
                // A stroke is drawn only when both width and colour are given; either one alone is
                // ignored.
                drawable.setStroke(strokeWidth, strokeColor)
            }
            // Set
            withBackgroundDrawable(drawable)
            // withBackgroundDrawable clears any earlier colour or resource, so this rounded
            // background replaces a previous background choice.
            return this
        }

        /**
         * 设置背景，设置4个角相同的圆角
         *
         * @param radius    [0, +∞)
         * @param color     color
         * @param strokeWidth   strokeWidth
         * @param strokeColor   strokeColor
         */
        fun setBackgroundWithRadius(
                radius: Float,
                color: Int,
                strokeWidth: Int? = null,
                strokeColor: Int ? = null
        ): DialogBuilder {
            // 背景色
            setCornerBackground(
                    radius, radius,
                    radius, radius,
                    color, strokeWidth, strokeColor
            )
            // With radius 8f, all eight entries of the corner array become 8f.
            return this
        }

        /**
         * Each setting is copied onto the window's layout params only when it is non-null, and the
         * params are then assigned back so the window picks up the change. If only gravity is set,
         * the theme's width and height stay as they are.
         */
        fun applyWindowAttributes(window: Window) {
            // 设置相关属性
            val attributes = window.attributes
            height?.run {
                attributes.height = this
            }
            width?.run {
                attributes.width = this
            }
            // 透明度
            dimAmount?.run {
                attributes.dimAmount = this
            }
            // 重力
            gravity?.run {
                attributes.gravity = this
            }
            // X轴偏移
            offsetX?.run {
                attributes.x = this
            }
            // Y轴偏移
            offsetY?.run {
                attributes.y = this
            }
            // 设置窗口属性
            window.attributes = attributes
        }

        /**
         * The setters leave at most one source non-null. If the fields are assigned directly, all
         * three run in turn and the last one set wins, with the drawable last. With none set, the
         * decor view keeps the theme's background.
         */
        fun applyDecorBackground(decorView: View) {
            // 若有一项背景设置
            if (this.backgroundColor != null || this.backgroundDrawable != null || this.backgroundRes != null) {
                // 背景色
                backgroundColor?.let { decorView.setBackgroundColor(it) }
                // 背景res
                backgroundRes?.let { decorView.setBackgroundResource(it) }
                // 背景drawable
                backgroundDrawable?.let { decorView.background = it }
            }
        }

        /**
         * This needs the layout already set as content, so create() calls it after setContentView
         * and the fragment calls it from onStart. An id that is not in the layout is skipped.
         */
        fun applyDismissClick(dialog: Dialog) {
            // 点击事件
            if (dismissViewId != null) {
                // 找到关闭标识的View
                dialog.findViewById<View>(dismissViewId!!)?.run { // 关闭Dialog
                    // Both callers run this after applyClickListeners, so on the dismiss view this
                    // listener replaces any listener registered for the same id.
                    setOnClickListener(DismissClickListener(dialog))
                }
            }
        }

        /**
         * 关闭dialog的点击监听
         */
        private class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
            override fun onClick(v: View) {
                // DialogFragment点击统计
                VdsAgent.onClick(this, v)
                // In the fragment path, dismissing the dialog leads to
                // CustomDialogFragment.onDismiss, which calls the stored listener.
                dialog.dismiss()
            }
        }

        /**
         * 设置点击事件
         *
         * @param id       id
         * @param listener 点击事件
         * @return builder
         */
        fun withClickListener(id: Int, listener: View.OnClickListener): DialogBuilder {
            // Each id keeps one listener, so a later withClickListener or withClickAction for the
            // same id replaces this one.
            clickListeners[id] = listener
            return this
        }

        /**
         * 设置点击事件
         *
         * @param id       id
         * @param onClick 点击事件
         * @return builder
         */
        fun withClickAction(id: Int, onClick: (View) -> Unit): DialogBuilder {
            // The lambda is wrapped so it is invoked only after VdsAgent.onClick has been called.
            clickListeners[id] = FunctionClickListener(onClick, id)
            return this
        }

        /**
         * 函数式点击事件
         */
        private class FunctionClickListener(val action: (View) -> Unit, private val id: Int) : View.OnClickListener {
            /**
             * Called when a view has been clicked.
             *
             * v The view that was clicked.
             */
            override fun onClick(v: View) {
                // DialogFragment点击统计
                VdsAgent.onClick(this, v)
                // 回调
                action(v)
            }
        }

        fun applyClickListeners(dialog: Dialog) {
            // The map is a HashMap, so listeners are attached in no set order. The order does not
            // matter, since each id maps to a different view.
            if (!clickListeners.isEmpty()) {
                for ((key, value) in clickListeners) {
                    val view: View? = dialog.findViewById(key)
                    // Ids with no matching view in the layout are skipped without error.
                    if (view != null) {
                        view.setOnClickListener(value)
                    }
                }
            }
        }

        fun applyPadding(decorView: View) {
            // 内边距
            if (padding != null) {
                // The decor view's padding replaces any padding the theme gave it.
                decorView.setPadding(padding!!.left, padding!!.top, padding!!.right, padding!!.bottom)
            }
        }

        /**
         * 添加点击事件，关闭Dialog
         *
         * @param dismissViewId Dialog的ViewId
         * @return builder
         */
        fun withDismissViewId(dismissViewId: Int): DialogBuilder {
            this.dismissViewId = dismissViewId
            return this
        }

        /**
         * 设置额外的id，用于不同的场景
         *
         * @param id id
         * @return builder
         */
        fun withExtraId(id: Int): DialogBuilder {
            this.extraId = id
            return this
        }

        /**
         * 是否可以取消，默认是true
         *
         * @param cancelable true or false
         * @return builder
         */
        fun withCancelable(cancelable: Boolean): DialogBuilder {
            // Both create() and CustomDialogFragment.onStart apply this value to the dialog.
            this.cancelable = cancelable
            return this
        }

        /**
         * 设置背景色
         *
         * @param backgroundColor backgroundColor
         * @return builder
         */
        fun withBackgroundColor(backgroundColor: Int): DialogBuilder {
            // Clearing the other two sources keeps the rule that only one background is set at a
            // time.
            backgroundDrawable = null
            backgroundRes = null
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * 设置背景Drawable
         *
         * @param backgroundDrawable backgroundDrawable
         */
        fun withBackgroundDrawable(backgroundDrawable: Drawable) {
            backgroundColor = null
            backgroundRes = null
            this.backgroundDrawable = backgroundDrawable
        }

        /**
         * 设置背景资源
         *
         * @param backgroundRes backgroundRes
         * @return builder
         */
        fun withBackgroundRes(backgroundRes: Int): DialogBuilder {
            backgroundDrawable = null
            backgroundColor = null
            this.backgroundRes = backgroundRes
            return this
        }

        /**
         * 设置去掉所有的内边距
         *
         * @return builder
         */
        fun withZeroPadding(): DialogBuilder {
            // With zero padding on the decor view, the inflated layout reaches the window's edges.
            setPaddingValues(0, 0, 0, 0)
            return this
        }

        /**
         * 透明度
         */
        fun withDimAmount(@FloatRange(from = 0.toDouble(), to = 1.toDouble()) dimAmount: Float): DialogBuilder {
            // This is written into the window's dimAmount; 0 leaves the screen behind undimmed and
            // 1 makes it fully dark.
            this.dimAmount = dimAmount
            return this
        }

        /**
         * 创建Dialog
         *
         * @return Dialog
         */
        fun create(): Dialog {
            // Theme 0 lets the platform pick the context's default dialog theme. The steps run in
            // order: the title feature before setContentView, and setContentView before any step
            // that looks views up by id.
            val dialog = Dialog(context, themeResId)
            // 去掉title
            applyNoTitle(dialog)
            // 获取Window
            val window = dialog.window ?: throw NullPointerException("window cannot be null")
            // 获取DecorView
            val decorView = window.decorView
            // 设置布局
            dialog.setContentView(layoutResId)
            // 设置是否可以取消
            dialog.setCancelable(cancelable)
            // 设置相关的属性
            applyWindowAttributes(window)
            // 设置text
            applyTexts(dialog)
            // clicks
            applyClickListeners(dialog)
            // 点击关闭
            applyDismissClick(dialog)
            // background
            applyDecorBackground(decorView)
            // padding
            applyPadding(decorView)
            // 返回Dialog
            return dialog
        }

        fun createFragment(): CustomDialogFragment {
            // The fragment keeps a reference to this builder rather than a copy of it. Its
            // lifecycle applies everything except themeResId, which only create() reads.
            return CustomDialogFragment(this)
        }

        fun applyNoTitle(dialog: Dialog) {
            if (noTitle) {
                // This must come before the dialog gets its content, which is why create() and
                // onCreateView both call it first.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }

        fun withText(id: Int, text: String): DialogBuilder {
            // A later call with the same id replaces the earlier text.
            textMap[id] = text
            return this
        }

        fun applyTexts(dialog: Dialog) {
            if (!textMap.isEmpty()) {
                // Each text is set on the TextView with that id, and ids missing from the layout
                // are skipped.
                for ((key, value) in textMap) {
                    dialog.findViewById<TextView>(key)?.run {
                        text = value
                    }
                }
            }
        }

    }
