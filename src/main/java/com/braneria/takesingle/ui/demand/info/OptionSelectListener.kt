/*
 * Writes a picker choice into both the row's label and its entity's inputText.
 */
package com.braneria.takesingle.ui.demand.info

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.takesingle.entity.DemandInfoEntity
import java.util.ArrayList

internal class OptionSelectListener(
    private val view: TextView,
    private val list: ArrayList<KeyValueEntity>?,
    private val entity: DemandInfoEntity
) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 indexes the list given to setPicker, and the other two levels are unused.
        // showPickerDialog returns before building a picker when the list is null or empty.
        view.text = list!![options1].value
        entity.inputText = list[options1].value

    }
}
