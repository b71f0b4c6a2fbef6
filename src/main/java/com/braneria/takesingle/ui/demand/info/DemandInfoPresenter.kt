/*
 * Runs the two server calls of the demand form and reports the results back to the view. Each Rx
 * subscription is registered with addDisposable. isSuccess decides whether a reply reaches the
 * view's success method or onResponseError, and a failure goes to onError2.
 */
package com.braneria.takesingle.ui.demand.info

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.takesingle.ui.demand.info.DemandInfoContract.DemandInfoPresenterApi
import com.braneria.takesingle.ui.demand.info.DemandInfoContract.DemandInfoView
import java.util.HashMap

class DemandInfoPresenter(view: DemandInfoView) :
    BasePresenter<DemandInfoView>(view), DemandInfoPresenterApi {
    override fun submitDemandInfo(param: HashMap<String, Any>) {
        // The loading indicator shown here is hidden first on both the reply path and the error
        // path.
        view.showLoading("")
        addDisposable(
            api.saveUserPortraitInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    view.hideLoading()
                    if (isSuccess(it)) {
                        view.onSaveSuccess()
                    } else {
                        view.onResponseError(it)
                    }
                }, {
                    view.hideLoading()
                    view.onError2(it)
                })
        )
    }

    /**
     * Unlike submitDemandInfo, this shows no loading indicator.
     */
    override fun loadInitInfo() {
        addDisposable(
            api.fetchUserPortraitInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    if (isSuccess(it)) {
                        view.showInitInfo(it.data)
                    } else {
                        view.onResponseError(it)
                    }
                }, {
                    view.onError2(it)
                })
        )
    }

}
