/*
 * Shows the nickname of each member found by a name search, one per row. The list starts empty,
 * and null items leave the row untouched.
 */
package com.braneria.ui.love.guest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.entity.guest.search.SampleMemberBasicEntity

/**
 * 搜索昵称列表适配器
 */
class SearchNameAdapter : BaseQuickAdapter<SampleMemberBasicEntity, BaseViewHolder>(R.layout.adapter_guest_search_name, ArrayList()) {
    override fun convert(viewHolder: BaseViewHolder?, item: SampleMemberBasicEntity?) {
        item?.let {
            viewHolder?.setText(R.id.tv_name, item.nickName)
        }
    }
}
