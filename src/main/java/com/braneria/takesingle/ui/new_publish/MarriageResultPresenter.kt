/*
 * Adds nothing to BasePresenter and declares no MarriageSeekContract.Presenter members.
 */
package com.braneria.takesingle.ui.new_publish

import com.braneria.takesingle.base.BasePresenter

class MarriageResultPresenter(view: MarriageSeekContract.View2) : BasePresenter<MarriageSeekContract.View2>(view),
    MarriageSeekContract.Presenter {

}
