/*
 * Binds each DemandInfoEntity to one form row with a title, a text field and a picker label, and
 * shows only the control that the entity's type selects. Typed text flows back into the entity
 * through an InputTextWatcher kept in the field's tag. Picker choices flow back through
 * OptionSelectListener. Because of this, the entities the activity reads on save hold the user's
 * answers. Recycled rows are reset on every bind, which keeps each row's listeners tied to the
 * item it currently shows.
 */
package com.braneria.takesingle.ui.demand.info

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.util.DictUtils
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandInfoEntity
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class DemandInfoAdapter(data: List<DemandInfoEntity>) :
    BaseQuickAdapter<DemandInfoEntity, BaseViewHolder>(R.layout.ts_from_item_input, data) {

    override fun convert(helper: BaseViewHolder, item: DemandInfoEntity) {
        // Both inputs are hidden first so that a recycled row of the other type does not keep
        // showing its control.
        helper.getView<EditText>(R.id.etInput).visibility = View.GONE
        helper.getView<TextView>(R.id.txview).visibility = View.GONE
        // 0: free text input, 1: value chosen from a picker
        when (item.type) {
            0 -> {
                helper.getView<EditText>(R.id.etInput).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.etInput).hint = item.rightText
                val etInput = helper.getView<EditText>(R.id.etInput)
                (etInput.getTag(R.id.etInput) as? InputTextWatcher)?.let {
                    etInput.removeTextChangedListener(it)
                }
                etInput.setText(item.inputText)
                val watcher = InputTextWatcher(item)
                etInput.addTextChangedListener(watcher)
                etInput.setTag(R.id.etInput, watcher)
            }
            1 -> {
                helper.getView<TextView>(R.id.txview).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.txview).hint = item.rightText
                // The listener is set again on each bind, so the picker writes into the item the
                // row currently shows.
                helper.setOnClickListener(R.id.txview, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        showPickerDialog(
                            mContext,
                            item.title,
                            item.list,
                            view as TextView,
                            item
                        )
                    }
                })
            }
        }
        helper.setText(R.id.tvTitle, item.leftText)
        // The dictionary lookup runs only when a code is set, because -1 means none. A recycled
        // row shows this item's value, or its hint when none is set.
        if (item.inputCode != -1){
            helper.setText(R.id.txview, DictUtils.getValueByKey(item.inputCode,item.list))
        } else {
            helper.setText(R.id.txview, "")
        }
    }

    private fun showPickerDialog(
        context: Context,
        title: String,
        list: ArrayList<KeyValueEntity>?,
        view: TextView,
        entity: DemandInfoEntity
    ) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden even when the list is empty and no picker opens.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        if (list.isNullOrEmpty()) {
            return
        }
        val pvOptions =
            OptionsPickerBuilder(context, OptionSelectListener(view, list, entity))
                .setTitleText(title)
                .build<KeyValueEntity>()
        // The same list is given to OptionSelectListener, so the selected index it receives points
        // into this list.
        pvOptions.setPicker(list)
        pvOptions.show()
        pvOptions.setOnDismissListener(NoOpPickerCallback)
    }
}
