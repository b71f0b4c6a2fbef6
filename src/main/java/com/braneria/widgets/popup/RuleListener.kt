package com.braneria.widgets.popup

/**
 * ConfirmRulePopupView calls this on a tv_rule click, before o().
 */
interface RuleListener {
    fun onRuleClick()
}
