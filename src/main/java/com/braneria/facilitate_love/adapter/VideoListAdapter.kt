/*
 * Hosts video rows through item providers, one per view type. Each VideoEntity is given a view
 * type, and the provider registered for that type binds it and handles its clicks.
 */
package com.braneria.facilitate_love.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.braneria.modulebase.entity.VideoEntity

/**
 * @Description: 视频列表adapter
 */
class VideoListAdapter :
    MultipleItemRvAdapter<VideoEntity,
        BaseViewHolder>(
        ArrayList()
    ) {

    companion object {
        const val TYPE_LIVE = 100
        const val TYPE_VIDEO = 200
    }

    /**
     * Runs at construction so that the providers from registerItemProvider are set up before any
     * row is bound.
     */
    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(VideoAdAdapter())
        mProviderDelegate.registerProvider(VideoItemProvider())
    }

    /**
     * Type 0 maps to TYPE_VIDEO and type 1 to TYPE_LIVE; any other value yields 0.
     */
    override fun getViewType(videoEntity: VideoEntity): Int {
        return when {
            videoEntity.type == 0 -> TYPE_VIDEO
            videoEntity.type == 1 -> TYPE_LIVE
            else -> 0
        }
    }
}
