/*
 * Defines the two sides of the screen's MVP pair. The presenter loads paged videos, demand history
 * or a fresh first page, and hands each result back through the matching View2 callback.
 */
package com.braneria.takesingle.ui.mine

import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.takesingle.entity.DemandHistoryEntity

interface MineTakeSingleContract {
    /**
     * Typed on a nullable View2.
     */
    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2?> {
        /**
         * 加载指定页的视频
         */
        fun loadVideoPage(page: Int)

        /**
         * 获取需求历史
         */
        fun loadDemandHistory(id: Long)

        /**
         * 刷新视频列表
         */
        fun refresh()
    }

    /**
     * Only the receiving side: it gets results and never starts a request itself.
     */
    interface View2 : MvpView {
        /**
         * 增加视频
         */
        fun appendVideos(entities: List<VideoEntity>)

        /**
         * 填充视频列表的第一页
         */
        fun showFirstPage(videos: List<VideoEntity>)

        /**
         * 显示需求历史
         */
        fun showDemandHistory(demandHistory: List<DemandHistoryEntity>)

        /**
         * 刷新
         */
        fun refresh()
    }
}
