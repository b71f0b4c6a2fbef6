/*
 * Copies a text field's content into its entity's inputText after every change; the other two
 * callbacks do nothing.
 */
package com.braneria.takesingle.ui.demand.info

import android.text.Editable
import android.text.TextWatcher
import com.braneria.takesingle.entity.DemandInfoEntity

internal class InputTextWatcher(private val entity: DemandInfoEntity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable gives the string "null".
        entity.inputText = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
