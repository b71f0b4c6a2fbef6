/*
 * Draws a fixed home row that binds no item data. Tapping it anywhere opens the seek-help screen,
 * the same target as HorizontalUserProvider's header image.
 */
package com.braneria.ui.home.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.adapter.HomeMultiAdapter

class ImageProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_IMG
    }

    override fun layout(): Int {
        return R.layout.layout_home_img_provider
    }

    override fun convert(helper: BaseViewHolder?, item: HomeItemEntity?, i: Int) {

    }

    /**
     * The library's default click handling runs first, then navigation happens without regard to
     * the item's data.
     */
    override fun onClick(helper: BaseViewHolder?, item: HomeItemEntity?, i: Int) {
        super.onClick(helper, item, i)
        RouterNavigator.openSeekHelp(mContext)
    }


}
