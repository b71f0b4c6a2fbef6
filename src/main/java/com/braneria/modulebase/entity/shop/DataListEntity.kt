/*
 * A page of rows with total count, page number and size, exposed through ILoadMore for the paging
 * adapters.
 */
package com.braneria.modulebase.entity.shop

class DataListEntity<T> : ILoadMore<T> {

    var count = 0
    var pageNo = 0
    var pageSize = 0
    var entities: List<T> = ArrayList()

    override val dataCount: Int get() = count

    override val dataList: List<T> get() = entities

    override val dataPageNo: Int get() = pageNo

    override val dataPageSize: Int get() = pageSize

}
