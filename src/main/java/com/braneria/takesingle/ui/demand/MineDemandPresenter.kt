/*
 * Fetches demand history for a questionnaire through the api on an IO thread and delivers it on
 * the main thread. The loading indicator stays up until either callback runs.
 */
package com.braneria.takesingle.ui.demand

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import io.reactivex.functions.Consumer

class MineDemandPresenter(view: MineDemandContract.View2) : BasePresenter<MineDemandContract.View2>(view), MineDemandContract.Presenter {
    override fun loadDemandHistory(questionnaireId: Long) {
        view.showLoading("")
        addDisposable(api.fetchHistoryDemands(questionnaireId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(Consumer { response ->
                    view.hideLoading()
                    // A response that arrives but fails isSuccess goes to onResponseError. Errors
                    // raised by the stream itself reach the throwable branch instead.
                    if (isSuccess(response)) {
                        view.showDemandHistory(response.data)
                    } else {
                        view.onResponseError(response)
                    }
                }, Consumer { throwable ->
                    view.hideLoading()
                    view.onError2(throwable)
                })
        )
    }
}
