/*
 * Shows each search history string as a row's text, starting from an empty list. A null entry
 * leaves that row untouched.
 */
package com.braneria.ui.love.guest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R

/**
 * 搜索记录适配器
 */
class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_guest_search_history, ArrayList()) {
    override fun convert(viewHolder: BaseViewHolder?, item: String?) {
        item?.let {
            viewHolder?.setText(R.id.tv_history, item)
        }
    }
}
