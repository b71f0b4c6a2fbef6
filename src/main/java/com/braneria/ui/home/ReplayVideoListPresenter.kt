/*
 * Fetches replay videos page by page and sends each result to the view method that fits its page
 * and size. A reload resets the page to 1 and bumps a generation counter, so successful responses
 * from older requests are dropped.
 */
package com.braneria.ui.home

import com.braneria.base.BasePresenter
import com.braneria.modulebase.util.RxSchedulers
import com.valdaren.modulerapi.client.video.ApiFactory

class ReplayVideoListPresenter(view: ReplayVideoListContract.ReplayVideoListView) : BasePresenter<ReplayVideoListContract.ReplayVideoListView>(view), ReplayVideoListContract.ReplayVideoListPresenterContract {

    /**
     * Kept in the companion object, so pageNumber is shared by every instance of this presenter
     * rather than held per screen.
     */
    companion object PageCounter {
        var pageNumber = 1 //页码
        const val PAGE_SIZE = 10 //每页数量
    }

    /**
     * Grows with every reload; each request captures its value and ignores its success response if
     * the value has changed.
     */
    private var loadGeneration = 0

    override fun loadData(loadMore: Boolean) {
        if (!loadMore) {
            pageNumber = 1
            loadGeneration++
        }
        val generation = loadGeneration
        val disposable = ApiFactory.videoService().getReplayVideoList(pageNumber, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ response ->
                    if (generation != loadGeneration) return@subscribe
                    if (isSuccess(response)) {
                        val items = response.data.records
                        if (items.isNullOrEmpty()) {
                            if (pageNumber == 1) {
                                view.showEmpty()
                            } else {
                                view.showNoMoreData()
                            }
                        } else {
                            // With PAGE_SIZE 10, page 1 always uses showVideos, even with 4
                            // records. Page 2 with 4 records goes to appendLastVideos and ends
                            // paging, and a full 10 goes to appendVideos.
                            if (pageNumber == 1) {
                                view.showVideos(items)
                            } else {
                                if (items.size < PAGE_SIZE) {
                                    view.appendLastVideos(items)
                                } else {
                                    view.appendVideos(items)
                                }
                            }
                            // Advancing only after a non-empty success means an empty or failed
                            // request leaves the same page to be asked for again.
                            pageNumber++
                        }
                    } else {
                        view.onResponseError(response)
                    }
                }, { e ->
                    view.onError2(e)
                })
        addDisposable(disposable)
    }
}
