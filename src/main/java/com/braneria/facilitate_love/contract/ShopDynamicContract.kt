/*
 * Declares the MVP contract for a shop's dynamic list: the presenter loads one page for a shop id,
 * and the view takes either the paged DataListEntity result or the Throwable of a failed load.
 */
package com.braneria.facilitate_love.contract

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithDynamicSampleDetailsEntity

interface ShopDynamicContract {
    interface ShopDynamicView : MvpView {
        /**
         * 显示店铺动态列表
         */
        fun showDynamicSamples(samples: DataListEntity<ShopWithDynamicSampleDetailsEntity>)

        /**
         * 显示店铺动态列表错误信息
         */
        fun showDynamicError(throwable: Throwable)
    }

    interface ShopDynamicPresenter : Presenter<ShopDynamicView> {
        /**
         * 加载店铺动态列表
         */
        fun loadDynamicSamples(page: Int, kid: Long)
    }
}
