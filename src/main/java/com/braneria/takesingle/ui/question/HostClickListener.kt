/*
 * Binds one questionnaire page per question. The item type picks which of the input area,
 * single-choice list and multiple-choice list are shown. Page position, mode and the required flag
 * pick which navigation buttons are shown. Option lists go through bindChoices into a nested
 * QuestionOptionAdapter whose taps flip isChecked on the option entities. This adapter only
 * registers button taps; its owner handles them, and a type 1 pick also fires
 * OnChoiceSelectedListener.
 */
package com.braneria.takesingle.ui.question

import android.text.TextUtils
import java.util.Collections
import java.util.IdentityHashMap
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandInfoFromEntity

/**
 * mode is fixed at construction. In mode 1, single-choice pages lose the next button. In mode 2,
 * option taps are ignored, the skip label stays hidden and the last page shows confirm only when
 * selectedCount is 1. Any other value acts like mode 1 apart from the next-button rule.
 */
class HostClickListener(private var mode: Int) : BaseQuickAdapter<DemandInfoFromEntity, BaseViewHolder>(R.layout.ts_vp_question) {

    private var selectedCount = 0 // 模式2下为1时，最后一页显示确定按钮
    private var choiceListener: OnChoiceSelectedListener? = null
    /**
     * Tracks by object identity, not equals, which questions already had their stored answer
     * applied, so a rebind does not re-check an option the user has cleared. A replaced question
     * instance counts as unseen.
     */
    private val answerApplied: MutableSet<DemandInfoFromEntity> =
        Collections.newSetFromMap(IdentityHashMap<DemandInfoFromEntity, Boolean>())

    override fun convert(helper: BaseViewHolder, item: DemandInfoFromEntity) {
        val rlInput = helper.getView<RelativeLayout>(R.id.rlInput)
        val rvSingle = helper.getView<RecyclerView>(R.id.rvSingle)
        val rvMultiple = helper.getView<RecyclerView>(R.id.rvMultiple)
        val btnPre = helper.getView<TextView>(R.id.btnPrevious)
        val btnNext = helper.getView<TextView>(R.id.btnNext)
        val btnConfirm = helper.getView<TextView>(R.id.btnConfirm)
        val tvIgnore = helper.getView<TextView>(R.id.tvIgnore)
        val etInput = helper.getView<TextView>(R.id.tvInput)

        // Later steps override earlier ones. With three pages, page 0 hides previous, page 1 shows
        // previous and next, and page 2 shows previous and confirm but hides next. With one page,
        // the itemCount check finally hides both previous and next.
        if (helper.adapterPosition == 0) {
            btnPre.visibility = View.GONE
        } else {
            btnPre.visibility = View.VISIBLE
        }
        if (helper.adapterPosition == data.size - 1) {
            btnPre.visibility = View.VISIBLE
            btnNext.visibility = View.GONE
            // selectedCount is read only while binding, so a value from setSelectedCount appears
            // once the last page is bound again.
            if (mode == 2){
                if(selectedCount == 1)btnConfirm.visibility = View.VISIBLE else btnConfirm.visibility = View.INVISIBLE
            } else {
                btnConfirm.visibility = View.VISIBLE
            }
        } else {
            btnNext.visibility = View.VISIBLE
            btnConfirm.visibility = View.INVISIBLE
        }
        if (itemCount == 1) {
            btnPre.setGone()
            btnNext.setGone()
        }
        when (item.type) {
            1 -> {
                // 单选
                rlInput.setGone()
                rvSingle.setVisible()
                rvMultiple.setGone()
                bindChoices(rvSingle, item, true)
                if(mode == 1){
                    btnNext.visibility = View.GONE
                }
            }
            2 -> {
                // 多选
                rlInput.setGone()
                rvSingle.setGone()
                rvMultiple.setVisible()
                bindChoices(rvMultiple, item, false)
            }
            3 -> {
                // 填空
                rlInput.setVisible()
                rvSingle.setGone()
                rvMultiple.setGone()
            }
            4 -> {
                // 填空+单选
                rlInput.setVisible()
                rvSingle.setVisible()
                rvMultiple.setGone()

                bindChoices(rvSingle, item, true)
            }
            5 -> {
                // 填空+多选
                rlInput.setVisible()
                rvSingle.setGone()
                rvMultiple.setVisible()

                bindChoices(rvMultiple, item, false)
            }
            else -> {
            }
        }

        helper.setText(R.id.tvTitle, item.questionName)
        etInput.hint = item.prompt
        helper.setText(R.id.tvInput, item.description)
        // A null description shows "0/120" and "hello" shows "5/120". The 120 matches the limit
        // QuestionInputDialog enforces.
        helper.setText(R.id.tvInputMax, "${item.description?.length ?: 0}/120")
        if (mode == 2){
            tvIgnore.visibility = View.INVISIBLE
        } else {
            // The skip label shows only outside mode 2, for questions whose required is null or
            // not 1, and never on the last page.
            val required = item.required
            if (required != null && required == 1) {
                tvIgnore.visibility = View.INVISIBLE
            } else {
                if (helper.adapterPosition == data.size - 1) {
                    tvIgnore.visibility = View.INVISIBLE
                } else {
                    tvIgnore.visibility = View.VISIBLE
                }
            }
        }

        helper.addOnClickListener(R.id.btnConfirm)
        helper.addOnClickListener(R.id.tvInput)
        helper.addOnClickListener(R.id.btnPrevious)
        helper.addOnClickListener(R.id.btnNext)
        helper.addOnClickListener(R.id.tvIgnore)
    }

    private fun bindChoices(view: RecyclerView, question: DemandInfoFromEntity, single: Boolean) {
        val adapter = QuestionOptionAdapter()
        view.adapter = adapter
        view.layoutManager = GridLayoutManager(mContext, 1)

        adapter.setOnItemChildClickListener{ _: BaseQuickAdapter<*, *>?, v: View, position: Int ->
            val dataList: List<DemandInfoFromEntity> = adapter.data
            when (v.id) {
                R.id.tvQuestion -> {
                    if (mode == 2) return@setOnItemChildClickListener

                    val bean: DemandInfoFromEntity = dataList[position]

                    // Single choice clears every option and then checks the tapped one, so
                    // re-tapping a checked option keeps it checked. Multiple choice toggles only
                    // the tapped option.
                    if (single) {
                        for (b in dataList) {
                            b.isChecked = false
                        }
                        bean.isChecked = true
                    } else {
                        bean.isChecked = !bean.isChecked
                    }
                    adapter.notifyDataSetChanged()

                    // Type 4 is also single choice but raises no callback.
                    if (question.type == 1 && single) {
                        // 单选题选中后通知
                        choiceListener?.onChoiceSelected()
                    }
                }

                else -> {
                }
            }
        }

        // answer holds option kids separated by commas; "3,7" checks options 3 and 7. Matching is
        // an exact string compare, so "3, 7" would not match 7, and options already checked stay
        // checked. The stored answer is applied only on the first bind of each question.
        val list = question.answer?.split(",")

        question.questionnaireQuestionOptionList?.apply {
            // add returns false for a question already recorded, which skips re-applying. A null
            // answer skips without recording.
            if (list != null && answerApplied.add(question)) {
                for (option in this) {
                    for (s in list) {
                        if (TextUtils.equals("${option.kid}", s)) {
                            option.isChecked = true
                        }
                    }
                }
            }
            adapter.setNewData(this)
        }
    }

    fun setSelectedCount(selectedCount : Int){
        this.selectedCount = selectedCount
    }

    fun setChoiceListener(listener: OnChoiceSelectedListener) {
        this.choiceListener = listener
    }

    interface OnChoiceSelectedListener {
        fun onChoiceSelected()
    }
}
