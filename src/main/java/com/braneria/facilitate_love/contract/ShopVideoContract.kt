/*
 * Declares the MVP contract for a shop's videos: the presenter loads one page for a page number
 * and shop id, and the view gets the paged DataListEntity of VideoEntity or a Throwable.
 */
package com.braneria.facilitate_love.contract

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.entity.shop.DataListEntity

interface ShopVideoContract {
    interface ShopVideoView : MvpView {
        /**
         * 显示店铺视频列表
         */
        fun showVideos(videoes: DataListEntity<VideoEntity>)

        /**
         * 显示店铺视频列表错误信息
         */
        fun showVideoError(throwable: Throwable)
    }

    interface ShopVideoPresenter : Presenter<ShopVideoView> {
        /**
         * 加载店铺视频列表
         */
        fun loadVideos(page: Int, kid: Long)
    }
}
