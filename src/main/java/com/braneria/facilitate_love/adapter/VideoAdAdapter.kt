/*
 * Draws a video entry in a multi-type list as a single poster image. On tap, it passes the entry's
 * link, title and cover to the shared banner jump handler.
 */
package com.braneria.facilitate_love.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.facilitate_love.R
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.util.BannerJumper

class VideoAdAdapter : BaseItemProvider<VideoEntity, BaseViewHolder>() {
    override fun layout(): Int = R.layout.adapter_shop_video_ad

    override fun convert(helper: BaseViewHolder, item: VideoEntity, position: Int) {
        helper.getView<ImageView>(R.id.ivPoster).let {
            ImageLoader.getInstance().loadDefaultImage(mContext, item.coverUrl, it)
        }
    }

    override fun onClick(helper: BaseViewHolder?, item: VideoEntity?, position: Int) {
        super.onClick(helper, item, position)
        // A null item is ignored. The jumper takes a BannerEntity, so the video's fields are
        // copied into a new one.
        item?.let {
            BannerJumper.Holder.getInstance().jump(mContext, BannerEntity().apply {
                linkUrl = item.linkUrl
                title = item.title
                coverUrl = item.coverUrl
            })
        }
    }

    /**
     * This provider binds the list rows whose type is VideoListAdapter.TYPE_LIVE.
     */
    override fun viewType() = VideoListAdapter.TYPE_LIVE
}
