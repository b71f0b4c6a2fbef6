/*
 * Shows key/value options as list rows whose title reflects each entry's selected flag; selectKey
 * rewrites the flags in the data, then redraws all rows.
 */
package com.braneria.modulebase.dialog.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.R
import com.braneria.modulebase.entity.KeyValueEntity
import kotlinx.android.synthetic.main.rv_filter_monthly_item.view.*

/**
 * 过滤适配器
 * @param multiSelect false：单选 true：多选
 */
class MonthlyFilterAdapter(data: List<KeyValueEntity>, private val multiSelect: Boolean = false) : BaseQuickAdapter<KeyValueEntity, BaseViewHolder>(R.layout.rv_filter_monthly_item, data) {
    fun selectKey(key: Int) {
        if (multiSelect) {
            data.forEach {
                // In multi-select mode, key -1 is exclusive: choosing it leaves only -1 selected,
                // e.g. {1,2} becomes {-1}.
                if (key == -1) {
                    it.isSelected = it.key == -1
                } else {
                    // Any other key clears -1 and toggles itself, so picking 1 twice deselects it.
                    if (it.key == -1) it.isSelected = false
                    if (it.key == key) it.isSelected = !it.isSelected
                }
            }
        } else {
            data.forEach {
                it.isSelected = it.key == key
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: KeyValueEntity) {
        with(helper.itemView) {
            tvTitle.text = item.value
            tvTitle.isSelected = item.isSelected
        }
    }
}
