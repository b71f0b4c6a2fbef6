/*
 * Base class for the seek steps. Each step reaches its host MarriageSeekActivity, shares that
 * activity's single stateHolder, and switches steps by index.
 */
package com.braneria.takesingle.ui.new_publish

import androidx.fragment.app.Fragment

abstract class BaseMarriageSeekFragmentStep : Fragment() {
    /**
     * The lazy cast needs an attached context. It throws if the fragment is hosted by any other
     * activity.
     */
    val _mActivity: MarriageSeekActivity by lazy { context as MarriageSeekActivity }
    val mMarriageSeekEntity: MarriageSeekEntity by lazy { _mActivity.stateHolder }

    fun goToStep(i: Int) = _mActivity.showStep(i)
}
