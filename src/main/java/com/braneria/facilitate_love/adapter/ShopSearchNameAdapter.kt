/*
 * Lists search results, one row per ShopSearchEntity, and shows only its name in tv_name. The list
 * starts empty, and a null item leaves the row unchanged.
 */
package com.braneria.facilitate_love.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.modulebase.entity.shop.ShopSearchEntity

class ShopSearchNameAdapter :
    BaseQuickAdapter<ShopSearchEntity, BaseViewHolder>(
        R.layout.adapter_shop_search_name,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder?, item: ShopSearchEntity?) {
        if (item != null && helper != null) {
            helper.getView<TextView>(R.id.tv_name)?.text = item.name
        }
    }
}
