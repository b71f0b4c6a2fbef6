/*
 * Renders each option as one tappable label whose look follows isChecked. Taps are only registered
 * here; the listener set in HostClickListener.bindChoices changes the state.
 */
package com.braneria.takesingle.ui.question

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandInfoFromEntity

class QuestionOptionAdapter : BaseQuickAdapter<DemandInfoFromEntity, BaseViewHolder>(R.layout.ts_rv_multiple_question) {

    override fun convert(helper: BaseViewHolder, item: DemandInfoFromEntity) {
        val tv = helper.getView<TextView>(R.id.tvQuestion)
        tv.text = item.name
        // Both branches set background and text color, so a recycled view never keeps the other
        // state's style.
        if (item.isChecked) {
            tv.setBackgroundResource(R.drawable.ts_question_btn_round_theme_selected)
            tv.setTextColor(mContext.getColorCompat(R.color.themeColor))
        } else {
            tv.setBackgroundResource(R.drawable.ts_question_btn_round_theme_unselected)
            tv.setTextColor(Color.parseColor("#495077"))
        }
        helper.addOnClickListener(R.id.tvQuestion)
    }
}
