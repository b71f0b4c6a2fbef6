/*
 * Fifth page of the marriage-seek publishing flow, built like the fourth: it inflates its layout,
 * primes an income row and two need rows, then attaches pick listeners and back and next
 * navigation. Setup runs in onViewCreated because each helper finds views through requireView,
 * which throws if the fragment has no view.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.braneria.takesingle.R

class MarriageSeekFragmentStep5 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIncomeAndNeedViews()
        setupListeners()
    }

    fun setupIncomeAndNeedViews() {
        // The income row loads a monthly profile of choices, whereas the house and cat rows are
        // both filled through setChildOptions.
        val incomeView = requireView().findViewById<MarriageSeekView>(R.id.msv_help_income)!!
        incomeView.loadCustomMonthlyProfile()
        val marriageSeekViewHouse = requireView().findViewById<MarriageSeekView>(R.id.msv_need_house)!!
        marriageSeekViewHouse.setChildOptions()
        val marriageSeekViewCat = requireView().findViewById<MarriageSeekView>(R.id.msv_need_cat)!!
        marriageSeekViewCat.setChildOptions()
    }

    fun setupListeners() {
        val marriageSeekViewIncome = requireView().findViewById<MarriageSeekView>(R.id.msv_help_income)!!
        marriageSeekViewIncome.setOnPickViewClickListener {
            // Picking an income shows a short toast made of a fixed prefix followed by the picked
            // value.
            Toast.makeText(context, "我点击了" + it, Toast.LENGTH_SHORT).show()
        }
        val marriageSeekViewHouse = requireView().findViewById<MarriageSeekView>(R.id.msv_need_house)!!
        marriageSeekViewHouse.setOnPickViewClickListener {
        }
        val marriageSeekViewCat = requireView().findViewById<MarriageSeekView>(R.id.msv_need_cat)!!
        marriageSeekViewCat.setOnPickViewClickListener {
        }

        // Back passes 3 and next passes 5, one higher on each side than in Step4.
        requireView().findViewById<TextView>(R.id.tv_last)!!.setOnClickListener {
            goToStep(3)
        }
        requireView().findViewById<TextView>(R.id.tv_next)!!.setOnClickListener {
            goToStep(5)
        }
    }
}
