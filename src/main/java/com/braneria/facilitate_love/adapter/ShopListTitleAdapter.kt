/*
 * Shows the static list-title layout once per string item. Because convert binds nothing, the
 * strings only decide how many headers appear.
 */
package com.braneria.facilitate_love.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Description: 蜜娘列表标题头
 */
class ShopListTitleAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(
                com.braneria.facilitate_love.R.layout.adapter_shop_list_title) {

    override fun convert(helper: BaseViewHolder?, item: String?) = Unit
}
