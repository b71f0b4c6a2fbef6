/*
 * Declares the MVP contract for a shop's message list, loaded by page number and shop id kid; the
 * view gets either a DataListEntity of ShopWithGuestDetailsEntity or the Throwable when loading
 * fails.
 */
package com.braneria.facilitate_love.contract

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithGuestDetailsEntity

interface ShopGuestContract {
    interface ShopGuestView : MvpView {
        /**
         * 显示店家留言列表
         */
        fun showGuestDetails(samples: DataListEntity<ShopWithGuestDetailsEntity>)

        /**
         * 显示店家留言列表错误信息
         */
        fun showGuestError(throwable: Throwable)
    }

    interface ShopGuestPresenter : Presenter<ShopGuestView> {
        /**
         * 加载店家留言列表
         */
        fun loadGuestDetails(page: Int, kid: Long)

    }
}
