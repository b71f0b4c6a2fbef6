/*
 * Shows a mixed list of title rows, video rows, empty placeholders and ad rows in one
 * RecyclerView. Each entity's type picks a view type, and the registered provider whose viewType()
 * matches that value inflates and binds the row.
 */
package com.braneria.takesingle.ui.mine

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.braneria.takesingle.entity.VideoMultipleEntity
import com.braneria.takesingle.ui.mine.videoad.EmptyItemProvider
import com.braneria.takesingle.ui.mine.videoad.TitleItemProvider
import com.braneria.takesingle.ui.mine.videoad.VideoAdProvider
import com.braneria.takesingle.ui.mine.videoad.VideoItemProvider

class MineTakeSingleAdapter(data: List<VideoMultipleEntity>) :
    MultipleItemRvAdapter<VideoMultipleEntity, BaseViewHolder>(data) {
    /**
     * finishInitialize builds mProviderDelegate and calls registerItemProvider. It must run here,
     * before the list binds any rows.
     */
    init {
        // 初始化条目提供者
        finishInitialize()
    }

    // 注册各类型条目
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TitleItemProvider())
        mProviderDelegate.registerProvider(VideoItemProvider())
        mProviderDelegate.registerProvider(EmptyItemProvider())
        mProviderDelegate.registerProvider(VideoAdProvider())
    }

    /**
     * Types 1, 2 and 3 match the values returned from viewType() by the title, video and empty providers.
     * Any other type, or a null entity, yields view type 0.
     */
    override fun getViewType(entity: VideoMultipleEntity?): Int {
        // The result must equal some registered provider's viewType(). For example, an entity
        // whose type is TYPE_VIDEO is routed to VideoItemProvider.
        return when (entity?.type) {
            VideoMultipleEntity.TYPE_TITLE -> VideoMultipleEntity.TYPE_TITLE
            VideoMultipleEntity.TYPE_VIDEO -> VideoMultipleEntity.TYPE_VIDEO
            VideoMultipleEntity.TYPE_VIDEO_EMPTY -> VideoMultipleEntity.TYPE_VIDEO_EMPTY
            VideoMultipleEntity.TYPE_AD -> VideoMultipleEntity.TYPE_AD
            else -> 0
        }
    }

}
