/*
 * Binds a row with a fixed placeholder layout for entities of type TYPE_VIDEO_EMPTY.
 */
package com.braneria.takesingle.ui.mine.videoad

import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.VideoMultipleEntity

class EmptyItemProvider : com.chad.library.adapter.base.provider.BaseItemProvider<VideoMultipleEntity, BaseViewHolder>() {
    // 条目布局
    override fun layout(): Int = R.layout.ts_rv_video_empty

    // 条目类型
    override fun viewType(): Int = VideoMultipleEntity.TYPE_VIDEO_EMPTY

    /**
     * The layout is static, so nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, entity: VideoMultipleEntity?, i: Int) {}
}
