/*
 * Declares the MVP contract for a shop's service list: the presenter loads the ItemsBean entries
 * for a shop id in one call without paging, and the view gets the item list or a Throwable.
 */
package com.braneria.facilitate_love.contract

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.shop.ShopWithServiceEntity

interface ShopServiceContract {
    interface ShopServiceView : MvpView {
        /**
         * 显示店铺服务列表
         */
        fun showServiceItems(items: List<ShopWithServiceEntity.ItemsBean>)

        /**
         * 显示店铺服务错误信息
         */
        fun showServiceError(throwable: Throwable)
    }

    interface ShopServicePresenter : Presenter<ShopServiceView> {
        /**
         * 加载店铺服务列表
         */
        fun loadServiceItems(kid: Long)
    }
}
