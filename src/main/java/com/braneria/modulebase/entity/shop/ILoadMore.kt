/*
 * A loaded page with its total row count, rows, page number and size.
 */
package com.braneria.modulebase.entity.shop

interface ILoadMore<T> {
    val dataCount: Int
    val dataList: List<T>
    val dataPageNo: Int
    val dataPageSize: Int
}
