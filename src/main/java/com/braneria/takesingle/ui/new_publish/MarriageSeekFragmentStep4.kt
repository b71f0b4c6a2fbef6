/*
 * Fourth page of a stepped marriage-seek publishing flow: it inflates its layout, has four
 * MarriageSeekView rows load their own choices, then wires their pick listeners and the back and
 * next buttons. Both setup methods find views through requireView, so they work only while the
 * fragment has a view, which is why onViewCreated calls them.
 */
package com.braneria.takesingle.ui.new_publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.braneria.takesingle.R

class MarriageSeekFragmentStep4 : BaseMarriageSeekFragmentStep() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it a second time.
        return inflater.inflate(R.layout.fragment_marriage_seek_step4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScopeViews()
        setupListeners()
    }

    fun setupScopeViews() {
        // Age and height rows each get their own range loader, while the home and hometown rows
        // both use loadLocationData.
        requireView().findViewById<MarriageSeekView>(R.id.msv_age_scope)!!.loadCustomAgeRange()
        requireView().findViewById<MarriageSeekView>(R.id.msv_height_scope)!!.loadCustomHeightRange()
        requireView().findViewById<MarriageSeekView>(R.id.msv_help_home)!!.loadLocationData()
        requireView().findViewById<MarriageSeekView>(R.id.msv_help_hometown)!!.loadLocationData()
    }

    fun setupListeners() {

        val marriageSeekViewAgeScope =
            requireView().findViewById<MarriageSeekView>(R.id.msv_age_scope)!!
        marriageSeekViewAgeScope.setOnPickViewClickListener {
            // Picking an age shows a short toast made of a fixed prefix followed by the picked
            // value.
            Toast.makeText(context, "我点击了" + it, Toast.LENGTH_SHORT).show()
        }

        val marriageSeekViewHeightScope =
            requireView().findViewById<MarriageSeekView>(R.id.msv_height_scope)!!
        marriageSeekViewHeightScope.setOnPickViewClickListener {
        }

        val marriageSeekViewHelpHome =
            requireView().findViewById<MarriageSeekView>(R.id.msv_help_home)!!
        marriageSeekViewHelpHome.setOnPickViewClickListener {
        }

        val marriageSeekViewHelpHomeTown =
            requireView().findViewById<MarriageSeekView>(R.id.msv_help_hometown)!!
        marriageSeekViewHelpHomeTown.setOnPickViewClickListener {
        }

        // Back passes 2 and next passes 4 to goToStep, the numbers on either side of 3.
        requireView().findViewById<TextView>(R.id.tv_last)!!.setOnClickListener {
            goToStep(2)
        }
        requireView().findViewById<TextView>(R.id.tv_next)!!.setOnClickListener {
            goToStep(4)
        }
    }
}
