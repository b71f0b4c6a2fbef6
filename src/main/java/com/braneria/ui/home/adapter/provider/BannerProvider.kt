/*
 * Draws the home carousel row. The item's data is treated as a list of BannerEntity and fed to an
 * XBanner. For each page, the banner calls back to load that entry's image and attach a click that
 * routes through BannerJumper. Auto-play starts only after data has been set.
 */
package com.braneria.ui.home.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.util.BannerJumper
import com.braneria.ui.home.adapter.HomeMultiAdapter
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer

class BannerProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {


    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_BANNER
    }

    override fun layout(): Int {
        return R.layout.layout_home_banner_provider
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemEntity, position: Int) {
        // The as? cast checks only that data is a MutableList. The elements must really be
        // BannerEntity, or the indexing inside loadImage fails. If data is not a list, the banner
        // is left without data and does not auto-play.
        val datas = item.data as? MutableList<BannerEntity>
        val banner = helper.getView<XBanner>(R.id.banner)

        banner.setPageTransformer(Transformer.Default)

        datas?.let {
            banner.setBannerData(R.layout.home_banner_item, it)
            // Called per page. The position indexes into the same list that was passed to
            // setBannerData, so both must stay the same list.
            banner.loadImage { banner, model, view, position ->

                val imageView = view.findViewById<ImageView>(R.id.img)!!
                val entity = it[position]

                ImageLoader.getInstance().loadDefaultImage(mContext, entity.getImgUrl(), imageView)
                // Each page's click captures its own entity, so tapping opens the target of the
                // banner that was tapped.
                imageView.setOnClickListener { BannerJumper.Holder.getInstance().jump(mContext, entity) }

            }
            banner.startAutoPlay()
        }


    }

}
