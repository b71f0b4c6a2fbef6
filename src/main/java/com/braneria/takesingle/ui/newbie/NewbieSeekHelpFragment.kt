/*
 * Shows a full-screen guide dialog for new users that places its help graphic at a caller-given
 * height and closes when the root layout is tapped. newInstance stores that height in the
 * arguments, and applyLayoutMargin reads it back once the view exists, during initListeners.
 * Closing always goes through closeDialog, which updates a counter in UserPrefs before dismissing.
 */
package com.braneria.takesingle.ui.newbie

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment
import com.braneria.modulebase.extensions.setOnClick
import com.braneria.modulebase.util.UserPrefs
import com.braneria.takesingle.R
import ydk.core.util.StatusBarUtils

class NewbieSeekHelpFragment : AbstractDialogFragment() {
    companion object Factory {
        /**
         * The height goes into the arguments so it is available again when the system recreates
         * the fragment; applyLayoutMargin relies on it being there.
         */
        fun newInstance(height: Int): NewbieSeekHelpFragment {
            val args = Bundle()
            val fragment = NewbieSeekHelpFragment()
            args.putInt("height", height)
            fragment.arguments = args
            return fragment
        }
    }

    private fun closeDialog() {
        // Tapping to close always routes through here, so the UserPrefs count is updated on every
        // tap-close.
        UserPrefs.incrementNewbieCount(3)
        dismiss()
    }

    /**
     * 动态设置相亲和求助图距离
     */
    private fun applyLayoutMargin() {
        val vInfo = view!!.findViewById<RelativeLayout>(R.id.ts_activity_seek_help_rl)!!
        val infoLayoutParams = vInfo.layoutParams as ConstraintLayout.LayoutParams
        // Anchoring to the root's top makes topMargin a distance from the top of rlNewbie.
        infoLayoutParams.topToTop = R.id.rlNewbie
        // The status bar height is subtracted from the passed height: for example, 600 minus a 72
        // px status bar gives a 528 px margin.
        infoLayoutParams.topMargin = arguments!!.getInt("height") - StatusBarUtils.getStatusBarHeight(activity)
        vInfo.layoutParams = infoLayoutParams
    }

    override fun getLayoutId() = R.layout.ts_dialog_newbie_seek_help

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EventDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because it exists by then; MATCH_PARENT on both axes
        // makes the dialog cover the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initListeners() {
        super.initListeners()
        // Must run after the view is inflated, because applyLayoutMargin calls view!! and
        // arguments!!.
        applyLayoutMargin()
        requireView().findViewById<ConstraintLayout>(R.id.rlNewbie)!!.setOnClick(clickBlock = {
            closeDialog()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
