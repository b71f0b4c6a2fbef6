package com.braneria.modulebase.entity.shop

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.expand.observe

import io.reactivex.Observable

abstract class BaseRequestDataMutableAdapter<T: ILoadMore<R>, R: MultiItemEntity> : BaseMultiItemQuickAdapter<R, BaseViewHolder>(ArrayList()) {

    fun request(block: Observable<ResponseEntity<T>>) {
        block.observe {
            onNext { data -> setData(data) }
            // A failed page shows the load-more failure, which the user taps to retry.
            onError { loadMoreFail() }
        }
    }

    /**
     * Page 1 resets the items and any other page appends. After each page, loading completes.
     * loadMoreEnd follows once the loaded rows are at least dataCount, e.g. 45 of 45.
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
