/*
 * Binds the home feed, where each row can be a different kind of card chosen by its
 * HomeItemEntity. getViewType reads the entity's type code. The library then hands the row to the
 * provider whose viewType() returns that code, and that provider inflates and binds it. The
 * companion holds the codes that both sides must agree on. Providers are registered through
 * registerItemProvider, which runs from finishInitialize in init.
 */
package com.braneria.ui.home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.ui.home.adapter.provider.BannerProvider
import com.braneria.ui.home.adapter.provider.HorizontalUserProvider
import com.braneria.ui.home.adapter.provider.ImageProvider
import com.braneria.ui.home.adapter.provider.ReplayVideoProvider
import com.braneria.ui.home.adapter.provider.ShortVideoProvider
import com.braneria.ui.home.adapter.provider.TitleProvider
import com.braneria.ui.home.adapter.provider.TopicBannerProvider

class HomeMultiAdapter(data: MutableList<HomeItemEntity>) : MultipleItemRvAdapter<HomeItemEntity, BaseViewHolder>(data) {

    /**
     * Type codes shared by this adapter and by each provider's viewType(). An entity's type must
     * equal one of these for a registered provider to draw its row.
     */
    companion object {

        const val TYPE_BANNER = 100
        const val TYPE_IMG = 200
        const val TYPE_TITLE = 300
        const val TYPE_HORIZONTAL_USER = 400
        const val TYPE_REPLAY_VIDEO = 500
        const val TYPE_SHORT_VIDEO = 600
        const val TYPE_EXTRA = 700
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(BannerProvider())
        mProviderDelegate.registerProvider(ImageProvider())
        mProviderDelegate.registerProvider(TitleProvider())
        mProviderDelegate.registerProvider(HorizontalUserProvider())
        mProviderDelegate.registerProvider(ReplayVideoProvider())
        mProviderDelegate.registerProvider(ShortVideoProvider())
        mProviderDelegate.registerProvider(TopicBannerProvider())
    }

    /**
     * Passes the entity's type through unchanged as the view type. A null entity maps to 0, which
     * none of the codes above use.
     */
    override fun getViewType(entity: HomeItemEntity?): Int {
        return entity?.type ?: 0
    }

    init {

        // finishInitialize is called from init, after the superclass constructor has run. In this
        // library, that call triggers registerItemProvider and builds the map from type code to
        // provider.
        finishInitialize()
    }


}
