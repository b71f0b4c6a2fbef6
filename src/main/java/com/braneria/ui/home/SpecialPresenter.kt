/*
 * Requests a topic's items in one call, without paging. A successful response's data goes to
 * showItems, a failed response goes to onResponseError, and a thrown error goes to onError2.
 */
package com.braneria.ui.home

import com.braneria.base.BasePresenter
import com.braneria.modulebase.util.RxSchedulers
import com.valdaren.modulerapi.client.topic.ApiClient

class SpecialPresenter(view: SpecialContract.SpecialView) : BasePresenter<SpecialContract.SpecialView>(view), SpecialContract.SpecialPresenterContract {

    override fun loadTopic(topicId: Long) {
        val disposable = ApiClient.topicService().getSpecialItems(topicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ response ->
                    if (isSuccess(response)) {
                        view.showItems(response.data)
                    } else {
                        view.onResponseError(response)
                    }
                }, { e ->
                    view.onError2(e)
                })
        // The subscription goes to the base presenter's addDisposable instead of being kept here.
        addDisposable(disposable)
    }
}
