/*
 * A centered confirm dialog with a title, a content line and three buttons: cancel, confirm and
 * rule. The chained setters only store texts, a flag and listeners. initPopupContent() then binds
 * the views, copies the stored values into them and routes every button tap through onClick.
 * onClick calls the matching listener and dismisses. Values must be set before initPopupContent()
 * runs, because nothing copies later changes into the views. Colors are applied in order:
 * applyConfirmTextColor comes first and the dark theme last, so dark mode's white text wins.
 */
package com.braneria.widgets.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braneria.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmRulePopupView(context: Context) : CenterPopupView(context),
        View.OnClickListener {
    /**
     * Texts are held until initPopupContent(). A null or empty cancel, confirm or rule text keeps
     * the layout's own label, while an empty title or content hides that view instead.
     */
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var ruleText: CharSequence? = null
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var extraText: CharSequence? = null
    /**
     * Once hideCancelButton() sets this, nothing clears it, so the cancel button stays GONE for
     * this instance.
     */
    private var hideCancel = false
    /**
     * All three listeners may stay null. onClick skips a null listener, and cancel and rule still
     * dismiss.
     */
    var cancelListener: OnCancelListener? = null
    var confirmListener: OnConfirmListener? = null
    var ruleListener: RuleListener? = null
    /**
     * Bound by initPopupContent() with non-null assertions, so the default layout or one from
     * setLayoutId must contain tv_title, tv_content, tv_cancel, tv_confirm and tv_rule, or binding
     * throws.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvRule: TextView
    /**
     * A non-zero resId replaces the default confirm layout in getImplLayoutId and also makes initPopupContent()
     * skip applyConfirmTextColor.
     */
    fun setLayoutId(resId: Int): ConfirmRulePopupView {
        bindLayoutId = resId
        return this
    }

    fun hideCancelButton(): ConfirmRulePopupView {
        hideCancel = true
        return this
    }

    /**
     * Reads the lateinit tvConfirm, so calling this before initPopupContent() binds it throws
     * UninitializedPropertyAccessException.
     */
    protected fun applyConfirmTextColor() {
        if (bindItemLayoutId == 0) {
            tvConfirm.setTextColor(XPopup.getPrimaryColor())
        }
    }

    fun setCancelText(cancelText: CharSequence): ConfirmRulePopupView {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmText(confirmText: CharSequence): ConfirmRulePopupView {
        this.confirmText = confirmText
        return this
    }

    fun setListeners(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, ruleListener: RuleListener?): ConfirmRulePopupView {
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        this.ruleListener = ruleListener
        return this
    }

    fun setRuleText(ruleText: CharSequence): ConfirmRulePopupView {
        this.ruleText = ruleText
        return this
    }

    fun setTexts(titleText: CharSequence?, contentText: CharSequence?, extraText: CharSequence?): ConfirmRulePopupView {
        this.titleText = titleText
        this.contentText = contentText
        this.extraText = extraText
        return this
    }

    override fun getImplLayoutId(): Int {
        // bindLayoutId is 0 unless setLayoutId stored a resource, and in that case the library's
        // confirm layout is inflated.
        return if (bindLayoutId != 0) bindLayoutId else R.layout._xpopup_center_impl_confirm
    }

    /**
     * Touches the lateinit views, so it must run after initPopupContent() binds them; initPopupContent() calls it itself only
     * when bindItemLayoutId is 0 and popupInfo.isDarkTheme is set.
     */
    override fun applyDarkTheme() {
        super.applyDarkTheme()
        tvTitle.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvContent.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvCancel.setTextColor(resources.getColor(R.color._xpopup_white_color))
        tvConfirm.setTextColor(resources.getColor(R.color._xpopup_white_color))
        // Both divider lookups are asserted non-null, so a layout without xpopup_divider or
        // xpopup_divider_h makes this throw.
        findViewById<View>(R.id.xpopup_divider)!!.setBackgroundColor(resources.getColor(R.color._xpopup_dark_color))
        findViewById<View>(R.id.xpopup_divider_h)!!.setBackgroundColor(resources.getColor(R.color._xpopup_dark_color))
        (tvTitle.parent as ViewGroup).setBackgroundResource(R.drawable._xpopup_round3_dark_bg)
    }

    /**
     * Cancel and rule always reach dismiss(), even with a null listener; confirm reaches it only when
     * popupInfo.autoDismiss is true.
     */
    override fun onClick(v: View) {
        if (v === tvCancel) {
            cancelListener?.let { it.onCancel() }
            dismiss()
        } else if (v === tvConfirm) {
            confirmListener?.let { it.onConfirm() }
            if (popupInfo.autoDismiss) dismiss()
        } else if (v === tvRule) {
            ruleListener?.let { it.onRuleClick() }
            dismiss()
        }
    }

    /**
     * Views are bound before anything else because applyConfirmTextColor and applyDarkTheme() read the lateinit
     * fields.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvContent = findViewById<TextView>(R.id.tv_content)!!
        tvCancel = findViewById<TextView>(R.id.tv_cancel)!!
        tvConfirm = findViewById<TextView>(R.id.tv_confirm)!!
        tvRule = findViewById<TextView>(R.id.tv_rule)!!
        if (bindLayoutId == 0) {
            applyConfirmTextColor()
        }
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvRule.setOnClickListener(this)
        // An empty title goes INVISIBLE and keeps its space, while empty content goes GONE and
        // collapses the layout.
        if (!TextUtils.isEmpty(titleText)) tvTitle.text = titleText else tvTitle.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(contentText)) tvContent.text = contentText else tvContent.visibility = View.GONE
        if (!TextUtils.isEmpty(cancelText)) tvCancel.text = cancelText
        if (!TextUtils.isEmpty(confirmText)) tvConfirm.text = confirmText
        if (!TextUtils.isEmpty(ruleText)) tvRule.text = ruleText
        // The cancel text may already have been copied above, but the GONE visibility hides it
        // anyway.
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        }
        // Running last lets the white confirm color overwrite the primary color set by
        // applyConfirmTextColor.
        if (bindItemLayoutId == 0 && popupInfo.isDarkTheme) applyDarkTheme()
    }

}
