/*
 * Binds each questionnaire entry to one page showing its background image, title and No/Yes
 * buttons, and styles the two buttons from the entry's stored answer. The buttons and the ignore
 * text are registered as child clicks, so the hosting screen decides what each one does and gets
 * the page position with it.
 */
package com.braneria.takesingle.ui.loginquestion

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandInfoFromEntity

class GuideQuestionAdapter :
    BaseQuickAdapter<DemandInfoFromEntity, BaseViewHolder>(R.layout.ts_vp_guide_question) {

    /**
     * Answer "1" fills Yes with the theme colour and outlines No, "0" does the reverse, and any
     * other value, including null for an unanswered entry, outlines both. Pages are rebound when
     * the host calls notifyDataSetChanged, so the styling follows the latest stored answer.
     */
    override fun convert(helper: BaseViewHolder, item: DemandInfoFromEntity) {
        val ivPoster: ImageView = helper.getView(R.id.ivPoster)
        val btnNo: TextView = helper.getView(R.id.btnNo)
        val btnYes: TextView = helper.getView(R.id.btnYes)
        ImageLoader.getInstance().loadDefaultImage(mContext,item.backgroundImageUrl,ivPoster)
        helper.setText(R.id.tvTitle, item.questionName)
        when (item.answer) {
            "1" -> {
                btnNo.setBackgroundResource(R.drawable.btn_round_line_theme)
                btnNo.setTextColor(mContext.resources.getColor(R.color.themeColor))
                btnYes.setBackgroundResource(R.drawable.btn_round_theme)
                btnYes.setTextColor(mContext.resources.getColor(R.color.white))
            }
            "0" -> {
                btnNo.setBackgroundResource(R.drawable.btn_round_theme)
                btnNo.setTextColor(mContext.resources.getColor(R.color.white))
                btnYes.setBackgroundResource(R.drawable.btn_round_line_theme)
                btnYes.setTextColor(mContext.resources.getColor(R.color.themeColor))
            }
            else -> {
                btnNo.setBackgroundResource(R.drawable.btn_round_line_theme)
                btnNo.setTextColor(mContext.resources.getColor(R.color.themeColor))
                btnYes.setBackgroundResource(R.drawable.btn_round_line_theme)
                btnYes.setTextColor(mContext.resources.getColor(R.color.themeColor))
            }
        }
        // These three ids reach the host's item-child click listener together with the page
        // position.
        helper.addOnClickListener(R.id.btnNo)
        helper.addOnClickListener(R.id.btnYes)
        helper.addOnClickListener(R.id.tvIgnoren)
    }

}
