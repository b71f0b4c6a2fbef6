/*
 * Lists search-history strings, starting from an empty list, and writes each string into
 * tv_history. A null item leaves the row unchanged.
 */
package com.braneria.facilitate_love.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R

/**
 * @Description:搜索历史
 */
class ShopSearchHistoryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.adapter_shop_search_history,
        ArrayList()
    ) {

    override fun convert(
        helper: BaseViewHolder?,
        item: String?
    ) {
        if (item != null && helper != null) {
            helper.getView<TextView>(R.id.tv_history)?.text = item
        }
    }
}
