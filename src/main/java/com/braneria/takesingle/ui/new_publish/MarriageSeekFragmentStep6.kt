/*
 * Sixth page of the marriage-seek flow, with no pick rows: it inflates its layout and, once the
 * view exists, wires only the back and next buttons.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braneria.takesingle.R

class MarriageSeekFragmentStep6 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step6, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation()
    }

    fun setupNavigation() {
        // Back passes 4 and next passes 6 to goToStep, keeping the same offset from this class's
        // number as Step4 and Step5.
        requireView().findViewById<TextView>(R.id.tv_last)!!.setOnClickListener {
            goToStep(4)
        }
        requireView().findViewById<TextView>(R.id.tv_next)!!.setOnClickListener {
            goToStep(6)
        }
    }
}
