/*
 * Shows each answered-demand record as a row with its name and creation date. Taps on the row
 * container are reported as child clicks, which MineDemandActivity turns into opening that
 * questionnaire.
 */
package com.braneria.takesingle.ui.demand

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandHistoryEntity

class DemandHistoryAdapter(data: ArrayList<DemandHistoryEntity>) : BaseQuickAdapter<DemandHistoryEntity, BaseViewHolder>(R.layout.ts_rv_question_item, data) {
    override fun convert(helper: BaseViewHolder, item: DemandHistoryEntity) {
        val tvTitle: TextView = helper.getView(R.id.tvTitle)
        val tvTime: TextView = helper.getView(R.id.tvTime)
        tvTitle.text = item.name
        tvTime.text = item.createDate
        helper.addOnClickListener(R.id.rl_question)
    }
}
