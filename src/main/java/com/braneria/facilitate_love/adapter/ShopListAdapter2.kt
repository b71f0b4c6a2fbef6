/*
 * Binds each ShopSampleDetailsEntity into the adapter_shop_list row: name, intro, a guest-count
 * row, a recommended badge and a logo with rounded corners. Views that depend on a value are shown
 * or hidden on every bind, so recycled rows never keep a stale state.
 */
package com.braneria.facilitate_love.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.shop.BaseRequestDataAdapter
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopSampleDetailsEntity
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import kotlinx.android.synthetic.main.adapter_shop_list.view.ll_number

/**
 * Description: 蜜娘列表
 */
class ShopListAdapter2 : BaseRequestDataAdapter<DataListEntity<ShopSampleDetailsEntity>, ShopSampleDetailsEntity>(R.layout
        .adapter_shop_list) {
    override fun convert(helper: BaseViewHolder?, entity: ShopSampleDetailsEntity?) {
        if (helper != null && entity != null) {
            helper.getView<TextView>(R.id.tv_name).text = entity.name
            helper.getView<TextView>(R.id.tv_content).text = entity.intro
            // A count of zero hides the count row. Any other value shows it as the number followed
            // by a fixed suffix, so 12 appears as "12" plus the suffix.
            if (entity.count == 0) {
                helper.itemView.ll_number.setGone()
            } else {
                helper.itemView.ll_number.setVisible()
                helper.getView<TextView>(R.id.tv_number).text = "${entity.count}单身嘉宾"
            }
            // Only a top value of 1 shows the badge; any other value hides it.
            helper.getView<ImageView>(R.id.iv_recommended).visibility = if (entity.top == 1) View.VISIBLE else View.GONE

            // The corner radius is 8 dp, converted to pixels by dpToPx.
            ImageLoader.getInstance().loadRounded(mContext, entity.companyLogo,
                    helper.getView(R.id.iv_icon), dpToPx(8))
        }
    }
}
