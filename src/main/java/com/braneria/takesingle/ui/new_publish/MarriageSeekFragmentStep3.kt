/*
 * Third page of the form. It inflates its layout and wires the back and next buttons, which go to
 * index 1 (the second page) or index 3 via the base class goToStep.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braneria.takesingle.R
import kotlinx.android.synthetic.main.fragment_marriage_seek_step3.*

class MarriageSeekFragmentStep3 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeekViews()
    }

    // Despite its name, this sets only the two navigation listeners and loads no picker data.
    fun initSeekViews() {
        tv_last.setOnClickListener {
            goToStep(1)
        }
        tv_next.setOnClickListener {
            goToStep(3)
        }
    }
}
