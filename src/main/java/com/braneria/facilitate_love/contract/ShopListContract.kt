/*
 * Declares the MVP contract for the shop list screen. The presenter loads shop categories, a page
 * of shops for an optional region and the province and city filter data. The view gets the
 * categories, a PageBean page, the provinces with their city lists, or a Throwable when the list
 * fails.
 */
package com.braneria.facilitate_love.contract

import androidx.lifecycle.LifecycleOwner
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.shop.ShopListEntity
import com.braneria.modulebase.entity.shop.ShopTitleListEntity

interface ShopListContract {
    interface ShopListView : MvpView {
        /**
         * 显示店铺类型
         */
        fun showTitles(titles: List<ShopTitleListEntity>)

        /**
         * 显示店铺列表
         */
        fun showPage(page: ShopListEntity.PageBean)

        /**
         * 显示筛选省份
         */
        fun showProvinces(provinces: java.util.ArrayList<ProvinceModel>, cities: java.util.ArrayList<MutableList<ProvinceChildModel>>)

        /**
         * 显示列表错误信息
         */
        fun showListError(throwable: Throwable)
    }

    interface ShopListPresenter2 : Presenter<ShopListView> {
        /**
         * 加载筛选省市
         */
        fun loadProvinces(lifecycleOwner: LifecycleOwner)

        /**
         * 加载店铺类型
         */
        fun loadShopTitles()

        /**
         * 加载店铺列表
         */
        fun loadShopListPage(page: Int, region: String?)
    }
}
