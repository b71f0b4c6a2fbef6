package com.braneria.facilitate_love.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.k.a
import com.braneria.facilitate_love.R
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.util.BannerJumper

class VideoAdAdapter : a<VideoEntity, BaseViewHolder>() {
    override fun b(): Int = R.layout.adapter_shop_video_ad

    override fun a(helper: BaseViewHolder, item: VideoEntity, position: Int) {
        helper.getView<ImageView>(R.id.ivPoster).let {
            ImageLoader.getInstance().loadDefaultImage(a, item.coverUrl, it)
        }
    }

    override fun c(helper: BaseViewHolder?, item: VideoEntity?, position: Int) {
        super.c(helper, item, position)
        // A null item skips the jump, but the super call above still runs.
        item?.let {
            // Only link, title and cover are copied into the banner; other banner fields keep
            // their defaults.
            BannerJumper.Holder.getInstance().jump(a, BannerEntity().apply {
                linkUrl = item.linkUrl
                title = item.title
                coverUrl = item.coverUrl
            })
        }
    }

    override fun e() = 100
}
