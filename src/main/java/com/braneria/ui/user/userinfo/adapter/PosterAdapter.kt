/*
 * Binds each album entry to a poster cell. Glide loads the address that MediaUtils.webpUrl derives
 * from the entry's picture URL, and the WatermarkTransformation is built from the unconverted URL.
 * A video badge is shown only when MediaUtils.isVideoFile accepts that same URL.
 */
package com.braneria.ui.user.userinfo.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.base.WatermarkTransformation
import com.braneria.modulebase.entity.AlbumEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.MediaUtils

class PosterAdapter(data: List<AlbumEntity>) : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.rv_user_poster_item, data) {
    override fun convert(helper: BaseViewHolder, item: AlbumEntity) {
        val ivPoster = helper.itemView.findViewById<AppCompatImageView>(R.id.ivPoster)!!
        val ivVideoTag = helper.itemView.findViewById<ImageView>(R.id.ivVideoTag)!!
        // The placeholder and the error drawable are the same shape, so a failed load looks the
        // same as a cell that is still loading.
        Glide.with(mContext)
                .load(MediaUtils.webpUrl(item.pictureUrl))
                .transform(WatermarkTransformation(mContext, item.pictureUrl))
                .placeholder(R.drawable.shape_def_image)
                .error(R.drawable.shape_def_image)
                .into(ivPoster)

        // Both branches set the badge explicitly because view holders are recycled. A cell reused
        // from a video entry would otherwise keep its badge.
        if (MediaUtils.isVideoFile(item.pictureUrl)) {
            ivVideoTag.setVisible()
        } else {
            ivVideoTag.setGone()
        }
    }
}
