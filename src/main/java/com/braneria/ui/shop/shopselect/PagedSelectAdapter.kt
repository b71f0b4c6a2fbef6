/*
 * Extends the quick adapter with swipe-to-refresh and load-more paging driven by one observable.
 * addObservable must supply the observable and an MvpView before reload or any refresh or
 * load-more runs, otherwise ensureConfigured throws. Refresh replaces the list and load-more
 * appends to it. Both copy pageNo, pageSize and count from the server response and use them to
 * decide when loading more ends.
 */
package com.braneria.ui.shop.shopselect

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.model.entity.base.BaseListEntity
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class PagedSelectAdapter<T, V : BaseViewHolder?> : BaseQuickAdapter<T, V> {

    /**
     * Overwritten by applyPageInfo from every successful response; pageSize and count start at 0
     * until the first one arrives.
     */
    private var pageNo: Int = 0
    private var pageSize: Int = 0
    private var count: Int = 0

    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds only the latest request; each requestPage replaces it.
     */
    private var subscription: Disposable? = null

    private var attachedView: MvpView? = null
    private var observable: Observable<ResponseEntity<BaseListEntity<T>>>? = null

    constructor(@LayoutRes layoutResId: Int, data: List<T>) : super(layoutResId, data)

    /**
     * Disposing the last request here stops its callbacks from touching the adapter after it
     * leaves the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (subscription != null) {
            subscription!!.dispose()
        }
    }

    fun addObservable(view: MvpView, observable: Observable<ResponseEntity<BaseListEntity<T>>>) {
        this.attachedView = view
        this.observable = observable
    }

    fun bindLoadMore(recyclerView: RecyclerView, onLoadMore: (() -> Unit)?) {
        this.recyclerView = recyclerView
        setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The increment is local; the next response's pageNo replaces it.
                pageNo += 1
                loadNextPage()
                onLoadMore?.invoke()
            }

        }, recyclerView)
    }

    fun bindRefresh(swipeRefreshLayout: SwipeRefreshLayout, onRefreshed: (() -> Unit)?) {
        this.refreshLayout = swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            refreshPage()
            onRefreshed?.invoke()
        }
    }

    fun reload() {
        ensureConfigured()
        refreshPage()
    }

    fun ensureConfigured() {
        if (observable == null) {
            throw NullPointerException(" you must invoke addObservable()")
        }
        if (attachedView == null) {
            throw NullPointerException(" you must invoke addObservable()")
        }
    }


    private fun refreshPage() {
        requestPage { entity ->
            refreshLayout?.isRefreshing = false
            applyPageInfo(entity)
            setNewData(entity.listData)
            // An empty page calls loadMoreEnd(true), while a short page, for example 7 items when
            // pageSize is 10, calls loadMoreEnd() without it; a full page leaves load-more
            // enabled.
            if (mData.size <= 0) {
                loadMoreEnd(true)
            } else if (mData.size < this@PagedSelectAdapter.pageSize) {
                loadMoreEnd()
            }
        }
    }

    private fun loadNextPage() {
        requestPage { entity ->
            applyPageInfo(entity)
            addData(entity.listData)
            loadMoreComplete()
            // Stops once the total reaches the server count: with count 25, a third page bringing
            // the list to 25 or more ends loading.
            if (mData.size >= this@PagedSelectAdapter.count) loadMoreEnd()
        }
    }

    private fun applyPageInfo(entity: BaseListEntity<T>) {
        this@PagedSelectAdapter.pageNo = entity.pageNo
        this@PagedSelectAdapter.pageSize = entity.pageSize
        this@PagedSelectAdapter.count = entity.count
    }

    private fun requestPage(consumer: (BaseListEntity<T>) -> Unit) {
        ensureConfigured()
        subscription = observable
            ?.compose(RxSchedulers.ioMain())
            ?.subscribe(SuccessConsumer(consumer), Consumer<Throwable> { attachedView?.onError2(it) })
    }

    companion object {

        /**
         * Only a response whose intCode is 200 reaches the consumer; any other code is dropped
         * without a callback or error.
         */
        internal class SuccessConsumer<T>(private val consumer: (BaseListEntity<T>) -> Unit) : Consumer<ResponseEntity<BaseListEntity<T>>> {
            override fun accept(entity: ResponseEntity<BaseListEntity<T>>) {
                if (entity.intCode == 200) {
                    consumer(entity.data)
                }
            }
        }
    }


}
