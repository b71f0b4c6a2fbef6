package com.braneria.widgets.popup

/**
 * ConfirmRulePopupView calls this on a tv_rule click, before dismiss().
 */
interface RuleListener {
    fun onRuleClick()
}
