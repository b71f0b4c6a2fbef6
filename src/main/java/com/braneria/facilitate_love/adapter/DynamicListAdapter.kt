/*
 * Binds a two-layout feed list: view type 0 draws a cover image, a shortened date and a title,
 * while type 1 draws only an ad image. Both kinds get the same click handler, which branches on
 * the item's own type field rather than on the view type, so layout and navigation are decided
 * separately.
 */
package com.braneria.facilitate_love.adapter

import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.shop.BaseRequestDataMutableAdapter
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithDynamicSampleDetailsEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.util.BannerJumper
import kotlinx.android.synthetic.main.adapter_tag_dynamic.view.tv_dynamic_date

class DynamicListAdapter : BaseRequestDataMutableAdapter<DataListEntity<ShopWithDynamicSampleDetailsEntity>, ShopWithDynamicSampleDetailsEntity>() {

    /**
     * Registers the layout each view type inflates; only types 0 and 1 have layouts here.
     */
    init {
        addItemType(0, R.layout.adapter_tag_dynamic)
        addItemType(1, R.layout.adapter_tag_dynamic_ad)
    }

    /**
     * If either argument is null, nothing is set, so the row keeps whatever content and listener
     * it last had.
     */
    override fun convert(helper: BaseViewHolder?, item: ShopWithDynamicSampleDetailsEntity?) {
        if (helper != null && item != null) {
            if (helper.itemViewType == 0) {
                ImageLoader.getInstance().loadDefaultImage(mContext, item.coverUrl, helper.getView(R.id.iv_dynamic_bg))

                // An empty creation time hides the date view. Otherwise it is shown explicitly,
                // because a recycled row may have hidden it.
                if (item.createTime.isEmpty()) {
                    helper.itemView.tv_dynamic_date.setGone()
                } else {
                    helper.itemView.tv_dynamic_date.setVisible()
                    // Keeps only the text before the first space, so a value of "A B" shows as
                    // "A"; a value without spaces is shown whole.
                    val list = item.createTime.split(" ")
                    if (list.isNotEmpty()) {
                        helper.getView<TextView>(R.id.tv_dynamic_date).text = list[0]
                    } else {
                        helper.getView<TextView>(R.id.tv_dynamic_date).text = item.createTime
                    }
                }

                helper.getView<TextView>(R.id.tv_dynamic_content).text = item.title
            } else {
                ImageLoader.getInstance().loadDefaultImage(mContext, item.coverUrl, helper.getView(R.id.iv_ad))
            }


            // The listener is set on every bind so that it captures the current item, not the item
            // this recycled view last held.
            helper.itemView.setOnClickListener {
                // Type 0 opens the "MomentScreen" page and passes kid as a string under the key
                // "kid". Any other type builds a BannerEntity that holds only the link URL and
                // lets BannerJumper route it.
                if (item.type == 0) {
                    val bundle = Bundle().also {
                        it.putString("kid", item.kid.toString())
                    }
                    PageLauncher.startPageWithBundle(mContext, "MomentScreen", bundle)
                } else {
                    val entity = BannerEntity()
                    entity.linkUrl = item.linkUrl
                    BannerJumper.Holder.getInstance().jump(mContext, entity)
                }
            }

        }
    }
}
