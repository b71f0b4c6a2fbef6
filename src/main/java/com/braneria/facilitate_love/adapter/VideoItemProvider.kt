/*
 * Renders and handles taps for TYPE_VIDEO rows of VideoListAdapter. It binds the poster, duration,
 * title and view count from a VideoEntity, and a tap opens the player page. viewType must match
 * what VideoListAdapter.getViewType returns, which is TYPE_VIDEO for entities of type 0.
 */
package com.braneria.facilitate_love.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.facilitate_love.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.util.RouterNavigator

/**
 * @Description: 视频列表 item
 */
class VideoItemProvider : BaseItemProvider<VideoEntity, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.adapter_shop_video
    }

    override fun convert(helper: BaseViewHolder, data: VideoEntity, position: Int) {
        val imageView = helper.getView<ImageView>(R.id.ivPoster)
        ImageLoader.getInstance()
                .loadDefaultImage(mContext, data.coverUrl, imageView)

        // viewQuantity is shown as a plain number, with no grouping or units.
        helper.setText(R.id.tv_duration, data.videoTime)
                .setText(R.id.tv_title, data.title)
                .setText(R.id.tv_hot, data.viewQuantity.toString())

    }

    /**
     * A null entity skips navigation. Otherwise the replay id, merchant id and company name are
     * passed to RouterNavigator.openPlayerPage.
     */
    override fun onClick(helper: BaseViewHolder?, entity: VideoEntity?, position: Int) {
        super.onClick(helper, entity, position)
        entity?.let {
            RouterNavigator.openPlayerPage(mContext, it.liveReplayId, it.merchantId, it.companyName)
        }
    }

    override fun viewType(): Int {
        return VideoListAdapter.TYPE_VIDEO
    }
}
