package com.braneria.takesingle.ui.mine.videoad

import com.chad.library.adapter.base.e_2
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.VideoMultipleEntity

class EmptyItemProvider : com.chad.library.adapter.base.k.a<VideoMultipleEntity, e_2>() {
    // 条目布局
    override fun b(): Int = R.layout.ts_rv_video_empty

    // 条目类型
    override fun e(): Int = 3

    /**
     * The layout is static, so there is nothing to bind and every entity renders the same.
     */
    override fun a(helper: e_2?, entity: VideoMultipleEntity?, i: Int) {}
}
