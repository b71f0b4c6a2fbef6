/*
 * Second page of the marriage-seeking form. Once its view exists, it loads option data into each
 * picker (marital status, children, marriage timing, education, career, income, car, house) and
 * wires the back and next buttons. Navigation goes through the base class goToStep with zero-based
 * page indices, so back uses 0 and next uses 2.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.braneria.takesingle.R
import kotlinx.android.synthetic.main.fragment_marriage_seek_step2.*

class MarriageSeekFragmentStep2 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step2, container, false)
    }

    // Synthetic view lookups need the inflated view, so data loading and listeners are set up
    // here, after onCreateView has returned it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeekViews()
        initListeners()
    }

    fun initSeekViews() {
        msv_marriage.loadMaritalStatus()
        msv_child.setChildOptions()
        msv_when_marriage.setMarriageIntentOptions()
        msv_education.loadMemberEducation()
        msv_profession.loadCareerOptions()
        msv_income.loadMonthlyIncome()
        msv_has_car.setCarOptions()
        msv_has_house.setHouseOptions()
    }

    fun initListeners() {
        // This picker shows the value it hands to the listener in a short toast.
        msv_marriage.setOnPickViewClickListener {
            Toast.makeText(context, "我点击了$it", Toast.LENGTH_SHORT).show()
        }
        msv_child.setOnPickViewClickListener { }
        msv_when_marriage.setOnPickViewClickListener { }
        msv_education.setOnPickViewClickListener { }
        msv_profession.setOnPickViewClickListener { }
        msv_income.setOnPickViewClickListener { }
        msv_has_car.setOnPickViewClickListener { }
        msv_has_house.setOnPickViewClickListener { }
        tv_last.setOnClickListener {
            goToStep(0)
        }
        tv_next.setOnClickListener {
            goToStep(2)
        }
    }
}
