package com.braneria.takesingle.ui.new_publish

import com.braneria.takesingle.base.BasePresenter

/**
 * Declares no members; everything it provides comes from BasePresenter.
 */
class MarriageSeekPresenter(view: MarriageSeekContract.View) :
    BasePresenter<MarriageSeekContract.View>(view), MarriageSeekContract.Presenter {
}
