/*
 * Presenter for the View2 contract that adds nothing beyond BasePresenter.
 */
package com.braneria.takesingle.ui.new_publish

import com.braneria.takesingle.base.BasePresenter

class MarriageSeekPresenter(view: MarriageSeekContract.View2) :
    BasePresenter<MarriageSeekContract.View2>(view), MarriageSeekContract.Presenter {
}
