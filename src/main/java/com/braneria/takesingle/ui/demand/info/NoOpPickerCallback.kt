/*
 * A dismiss listener for the picker that takes no action.
 */
package com.braneria.takesingle.ui.demand.info

import com.bigkoo.pickerview.listener.OnDismissListener

internal object NoOpPickerCallback : OnDismissListener {
    override fun onDismiss(o: Any?) {
    }
}
