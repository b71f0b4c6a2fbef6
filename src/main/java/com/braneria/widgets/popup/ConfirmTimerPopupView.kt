/*
 * A centered confirm dialog whose confirm button counts down from COUNTDOWN_SECONDS and confirms
 * by itself when the time is up. The chained setters store texts, a flag and listeners.
 * initPopupContent() binds the views, fills them, applies colors and then starts a CountDownTimer
 * that rewrites the confirm label once a second. Taps on cancel or confirm go through onClick.
 * dismiss() is overridden to cancel the timer, so every dismiss path, including the timer's own
 * onFinish, ends the ticks. A new timer is created and stored in countDownTimer on each run of
 * initPopupContent().
 */
package com.braneria.widgets.popup

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braneria.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmTimerPopupView(context: Context) : CenterPopupView(context),
    View.OnClickListener {
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var ruleText: CharSequence? = null
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var extraText: CharSequence? = null
    /**
     * Set only by hideCancelButton() and never reset. While it is set, cancel taps cannot happen,
     * because the button is GONE.
     */
    private var hideCancel = false
    var cancelListener: OnCancelListener? = null
    var confirmListener: OnConfirmListener? = null
    /**
     * Bound by initPopupContent() with non-null assertions, so any layout must contain tv_title,
     * tv_content, tv_cancel and tv_confirm. Reading these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvContent: TextView
    /**
     * The field is null until initPopupContent() starts the timer. A dismiss() before that point
     * has nothing to cancel, and the ?. call skips it.
     */
    private var countDownTimer: CountDownTimer? = null
    fun setLayoutId(resId: Int): ConfirmTimerPopupView {
        bindLayoutId = resId
        return this
    }

    fun hideCancelButton(): ConfirmTimerPopupView {
        hideCancel = true
        return this
    }

    /**
     * This reads the lateinit tvConfirm, so it works only after initPopupContent() has bound the
     * views. initPopupContent() calls it only when bindLayoutId is 0.
     */
    protected fun applyConfirmTextColor() {
        if (bindItemLayoutId == 0) {
            tvConfirm.setTextColor(XPopup.getPrimaryColor())
        }
    }

    fun setCancelText(cancelText: CharSequence): ConfirmTimerPopupView {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmText(confirmText: CharSequence): ConfirmTimerPopupView {
        this.confirmText = confirmText
        return this
    }

    fun setListeners(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?): ConfirmTimerPopupView {
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        return this
    }

    fun setRuleText(ruleText: CharSequence): ConfirmTimerPopupView {
        this.ruleText = ruleText
        return this
    }

    fun setTexts(titleText: CharSequence?, contentText: CharSequence?, extraText: CharSequence?): ConfirmTimerPopupView {
        this.titleText = titleText
        this.contentText = contentText
        this.extraText = extraText
        return this
    }

    override fun getImplLayoutId(): Int {
        return if (bindLayoutId != 0) bindLayoutId else R.layout._xpopup_center_impl_confirm
    }

    /**
     * This touches every lateinit view, so it must follow view binding. initPopupContent() calls
     * it only when bindItemLayoutId is 0 and popupInfo.isDarkTheme is set.
     */
    override fun applyDarkTheme() {
        super.applyDarkTheme()
        tvTitle.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvContent.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvCancel.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvConfirm.setTextColor(resources.getColor(R.color._xpopup_white_color))
        // A layout missing either divider id makes these non-null assertions throw.
        findViewById<View>(R.id.xpopup_divider)!!.setBackgroundColor(resources.getColor(R.color._xpopup_dark_color))
        findViewById<View>(R.id.xpopup_divider_h)!!.setBackgroundColor(resources.getColor(R.color._xpopup_dark_color))
        (tvTitle.parent as ViewGroup).setBackgroundResource(R.drawable._xpopup_round3_dark_bg)
    }

    /**
     * Cancel always calls dismiss(), which also cancels the countdown. Confirm calls dismiss() only with
     * autoDismiss, so otherwise the timer keeps running.
     */
    override fun onClick(v: View) {
        if (v === tvCancel) {
            cancelListener?.let { it.onCancel() }
            dismiss()
        } else if (v === tvConfirm) {
            confirmListener?.let { it.onConfirm() }
            if (popupInfo.autoDismiss) dismiss()
        }
    }

    /**
     * Cancelling after super.dismiss() stops further ticks writing to tvConfirm. When this runs from
     * onFinish the timer is already done, and cancel changes nothing.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * The timer receives this as 30 * 1000 = 30,000 ms with a 1,000 ms interval.
         */
        const val COUNTDOWN_SECONDS = 30
    }

    override fun initPopupContent() {
        super.initPopupContent()
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvContent = findViewById<TextView>(R.id.tv_content)!!
        tvCancel = findViewById<TextView>(R.id.tv_cancel)!!
        tvConfirm = findViewById<TextView>(R.id.tv_confirm)!!
        if (bindLayoutId == 0) {
            applyConfirmTextColor()
        }
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // An empty title becomes INVISIBLE and keeps its space, while empty content becomes GONE.
        if (!TextUtils.isEmpty(titleText)) tvTitle.text = titleText else tvTitle.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(contentText)) tvContent.text = contentText else tvContent.visibility = View.GONE
        if (!TextUtils.isEmpty(cancelText)) tvCancel.text = cancelText
        // With no confirm text set, the layout's label is copied back into confirmText so each
        // tick has a base. With "OK", ticks show "OK(29s)", "OK(28s)" and so on.
        if (!TextUtils.isEmpty(confirmText)) tvConfirm.text = confirmText else confirmText = tvConfirm.text
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        }
        // Running after applyConfirmTextColor lets white replace the primary color on the confirm
        // button.
        if (bindItemLayoutId == 0 && popupInfo.isDarkTheme) applyDarkTheme()
        // Counts down on the confirm button and confirms automatically when time runs out
        countDownTimer = object : CountDownTimer((COUNTDOWN_SECONDS * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Each tick replaces the text set from confirmText in initPopupContent(). Seconds are floored, so
                // 29,400 ms left shows "(29s)" and the first tick can read 29 rather than 30.
                tvConfirm.text = "${confirmText}(${millisUntilFinished / 1000}s)"
            }

            // dismiss() runs before the confirm listener here, the reverse of the click path. The
            // listener fires whatever popupInfo.autoDismiss is.
            override fun onFinish() {
                dismiss()
                confirmListener?.let { it.onConfirm() }
            }
        }.start()
    }
}
