/*
 * First page of a multi-step marriage-seeking form. It inflates its layout, fills each picker with
 * its options (date, height, weight, two location lists, personality by the user's gender) and
 * then attaches click handlers. Page changes go through the base class goToStep.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.braneria.modulebase.extensions.userInfo
import com.braneria.takesingle.R
import kotlinx.android.synthetic.main.fragment_marriage_seek_step1.*

class MarriageSeekFragmentStep1 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step1, container, false)
    }

    // Synthetic view references such as msv_birthday resolve only once the inflated view exists,
    // so setup runs here rather than in onCreateView.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeekViews()
        initListeners()
    }

    fun initSeekViews() {
        msv_birthday.initDatePicker()
        msv_height.setHeightData()
        msv_weight.setWeightData()
        msv_home.loadLocationData()
        msv_hometown.loadLocationData()
        msv_character.setPersonalityByGender(userInfo.gender)
    }

    fun initListeners() {
        msv_birthday.setOnPickViewClickListener {
            Toast.makeText(context, "我点击了$it", Toast.LENGTH_SHORT).show()
        }
        msv_height.setOnPickViewClickListener {
        }
        msv_weight.setOnPickViewClickListener { }
        msv_home.setOnPickViewClickListener { }
        msv_hometown.setOnPickViewClickListener { }
        msv_character.setOnPickViewClickListener { }
        // Page indices start at zero, so index 1 opens the second page.
        tv_next.setOnClickListener {
            goToStep(1)
        }
    }
}
