package com.braneria.modulebase.entity.shop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.expand.observe

import io.reactivex.Observable

abstract class BaseRequestDataAdapter<T:ILoadMore<R>, R>(layoutId: Int): BaseQuickAdapter<R, BaseViewHolder>(layoutId, ArrayList()) {
    fun request(block: Observable<ResponseEntity<T>>) {
        block.observe {
            onNext { data -> setData(data) }
            // A failed page shows the load-more failure, which the user taps to retry.
            onError { loadMoreFail() }
        }
    }

    /**
     * Page 1 replaces the list and later pages append. Load-more ends once the loaded rows reach
     * dataCount, e.g. 40 shown with dataCount 40.
     */
    fun setData(data: T) {
        if (data.dataPageNo == 1) {
            setNewData(data.dataList)
        } else {
            addData(data.dataList)
        }
        loadMoreComplete()
        if (this.data.size >= data.dataCount) {
            loadMoreEnd()
        }
    }
}
