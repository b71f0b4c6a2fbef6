/*
 * Requests video pages and demand history from api and routes each reply to the view. A reply that
 * passes isSuccess goes to a content callback. Otherwise it goes to onResponseError, and a thrown
 * error goes to onError2. Every subscription is handed to addDisposable.
 */
package com.braneria.takesingle.ui.mine

import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.takesingle.entity.VideoListEntity

class MineTakeSinglePresenter(view: MineTakeSingleContract.View2) : BasePresenter<MineTakeSingleContract.View2>(view),
    MineTakeSingleContract.Presenter {
    companion object {
        /**
         * Sent as pageSize on every video request.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * For example, page 3 sends pageNo=3 and pageSize=10. Results are appended to the list, and no
     * loading indicator is shown.
     */
    override fun loadVideoPage(page: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["pageNo"] = page
        map["pageSize"] = PAGE_SIZE
        val disposable = api.fetchAdVideos(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ response: ResponseEntity<VideoListEntity> ->
                if (isSuccess(response)) {
                    view.appendVideos(response.data.entities)
                } else {
                    view.onResponseError(response)
                }
            }) { e: Throwable? -> view.onError2(e) }
        addDisposable(disposable)
    }

    override fun loadDemandHistory(id: Long) {
        view.showLoading("加载中")
        // hideLoading runs on both the success path and the error path, so the indicator set just
        // above is always cleared.
        val disposable = api.fetchHistoryDemands(id)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ response ->
                view.hideLoading()
                if (isSuccess(response)) {
                    view.showDemandHistory(response.data)
                } else {
                    view.onResponseError(response)
                }
            }) { e ->
                view.hideLoading()
                view.onError2(e)
            }
        addDisposable(disposable)
    }

    /**
     * Same request as loadVideoPage(1), but the result goes to showFirstPage instead of being
     * appended to the list.
     */
    override fun refresh() {
        val map: MutableMap<String, Any> = HashMap()
        map["pageNo"] = 1
        map["pageSize"] = PAGE_SIZE
        val disposable = api.fetchAdVideos(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ response: ResponseEntity<VideoListEntity> ->
                if (isSuccess(response)) {
                    view.showFirstPage(response.data.entities)
                } else {
                    view.onResponseError(response)
                }
            }) { e: Throwable? -> view.onError2(e) }
        addDisposable(disposable)
    }
}
