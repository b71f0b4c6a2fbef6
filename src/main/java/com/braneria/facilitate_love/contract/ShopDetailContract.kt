/*
 * Declares the MVP pair for the shop detail screen: the presenter loads banners, the shop
 * introduction and its service advantages for a shop id kid, and the view has a matching show
 * method for each result. No error callback is declared, and each load is separate.
 */
package com.braneria.facilitate_love.contract

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.shop.ShopDetailsEntity
import com.braneria.modulebase.entity.shop.ShopServiceInfoEntity

interface ShopDetailContract {
    interface ShopDetailView : MvpView {
        /**
         * 显示店铺Banner列表
         */
        fun showBanners(banners: List<BannerEntity>)

        /**
         * 显示店铺简介信息
         */
        fun showShopDetails(details: ShopDetailsEntity)

        /**
         * 显示店铺优势服务信息
         */
        fun showServiceInfo(info: ShopServiceInfoEntity)
    }

    interface ShopDetailPresenter : Presenter<ShopDetailView> {
        /**
         * 加载店铺Banner列表
         */
        fun loadBanners(kid: Long)

        /**
         * 加载店铺简介信息
         */
        fun loadShopDetails(kid: Long)

        /**
         * 加载店铺优势服务信息
         */
        fun loadServiceInfo(kid: Long)
    }
}
