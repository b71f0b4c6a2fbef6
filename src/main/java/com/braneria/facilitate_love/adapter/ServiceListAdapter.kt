/*
 * Shows a service package as a flat list of two row kinds. TITLE rows show the package name and
 * price; MAIN rows show one service's name, use count, expiry, explanation and reason. Each item's
 * type decides its layout, and one DecimalFormat is shared by every price bind.
 */
package com.braneria.facilitate_love.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.modulebase.entity.shop.ShopWithServiceEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import java.text.DecimalFormat

class ServiceListAdapter : BaseMultiItemQuickAdapter<ShopWithServiceEntity.ItemsBean, BaseViewHolder>(ArrayList()) {

    /**
     * Only MAIN and TITLE have layouts, so each item must report one of these as its item type.
     */
    init {
        addItemType(ShopWithServiceEntity.ItemsBean.MAIN, R.layout.adapter_tag_service)
        addItemType(ShopWithServiceEntity.ItemsBean.TITLE, R.layout.adapter_tag_service_title)
    }

    /**
     * Formats with exactly two decimals and at least one integer digit, so 0.05 becomes "0.05" and
     * 123.45 stays "123.45".
     */
    val format = DecimalFormat("0.00")

    override fun convert(helper: BaseViewHolder?, item: ShopWithServiceEntity.ItemsBean?) {
        if (helper != null && item != null) {
            if (helper.itemViewType == ShopWithServiceEntity.ItemsBean.MAIN) {
                helper.getView<TextView>(R.id.tv_video_service).text = item.typeName
                // A count of zero hides the whole count row. Otherwise the row is shown again,
                // because a recycled row may have been hidden.
                if (item.serviceTimes == 0) {
                    helper.getView<View>(R.id.ll_service_number).setGone()
                } else {
                    helper.getView<View>(R.id.ll_service_number).setVisible()
                    helper.getView<TextView>(R.id.tv_number).text = item.serviceTimes.toString()
                }

                // expiryDate is shown through toString with no further formatting.
                helper.getView<TextView>(R.id.tv_data).text = item.expiryDate.toString()
                helper.getView<TextView>(R.id.tv_service_specifications).text = item.serviceExplain
                helper.getView<TextView>(R.id.tv_service_content).text = item.reason
            } else {
                helper.getView<TextView>(R.id.tv_service_name).text = item.packageName
                try {
                    // Divides by 100 before formatting, so a packagePrice of 12345 shows as
                    // "¥123.45" and 5 shows as "¥0.05".
                    helper.getView<TextView>(R.id.tv_service_price).text = "¥${format.format(item.packagePrice / 100f)}"
                } catch (e: Exception) {
                    helper.getView<TextView>(R.id.tv_service_price).text = "¥0"
                }

            }
        }
    }
}
