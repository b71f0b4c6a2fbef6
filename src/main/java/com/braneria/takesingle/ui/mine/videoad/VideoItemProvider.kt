/*
 * Binds a video row by passing the fields of the entity's video object into the LLPreVideoView. It
 * also registers the view for child-click events.
 */
package com.braneria.takesingle.ui.mine.videoad

import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.widgets.LLPreVideoView
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.VideoMultipleEntity

class VideoItemProvider : com.chad.library.adapter.base.provider.BaseItemProvider<VideoMultipleEntity, BaseViewHolder>() {
    // 条目布局
    override fun layout(): Int = R.layout.ts_rv_video_item

    // 条目类型
    override fun viewType(): Int = VideoMultipleEntity.TYPE_VIDEO

    override fun convert(helper: BaseViewHolder?, entity: VideoMultipleEntity?, i: Int) {
        helper?.getView<LLPreVideoView>(R.id.pre_video)?.apply {
            // Throws if entity is null or getHomeHotVideoEntity returns null.
            val videoEntity = entity?.getHomeHotVideoEntity()!!
            // The six fields are passed in a fixed order: cover, title, month, views, likes,
            // duration.
            setVideoInfo(videoEntity.coverUrl,
                videoEntity.title,
                videoEntity.createMonth,
                videoEntity.viewQuantity,
                videoEntity.likeNum,
                videoEntity.videoTime)
        }
        //给视频控件添加点击事件
        helper?.addOnClickListener(R.id.pre_video)
    }
}
