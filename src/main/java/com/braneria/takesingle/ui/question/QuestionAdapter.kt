/*
 * Binds each DemandInfoFromEntity to a question chip that shows its name, with background and text
 * colour chosen by isChecked. The adapter only reads isChecked. Taps on the chip are reported to
 * the adapter's child-click listener, so whoever toggles the selection must also refresh the list.
 */
package com.braneria.takesingle.ui.question

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandInfoFromEntity

class QuestionAdapter : BaseQuickAdapter<DemandInfoFromEntity, BaseViewHolder>(R.layout.ts_rv_multiple_question) {

    override fun convert(helper: BaseViewHolder, item: DemandInfoFromEntity) {
        val tv = helper.getView<TextView>(R.id.tvQuestion)
        tv.text = item.name
        if (item.isChecked) {
            tv.setBackgroundResource(R.drawable.ts_question_btn_round_theme_selected)
            tv.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            tv.setBackgroundResource(R.drawable.ts_question_btn_round_theme_unselected)
            tv.setTextColor(Color.parseColor("#FF666D92"))
        }
        // Registering tvQuestion as a child view sends taps to the item-child click listener
        // rather than the item click listener.
        helper.addOnClickListener(R.id.tvQuestion)
    }
}
