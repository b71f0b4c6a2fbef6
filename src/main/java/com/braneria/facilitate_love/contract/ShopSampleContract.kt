/*
 * Declares the MVP contract for shop samples and search. The presenter searches a page of shop
 * samples by optional region and key, fetches suggestions as the key is typed, reads, saves and
 * clears the search history, and loads the province filter. The view has a show method for the
 * samples, an error, the history words, the suggestions and the provinces.
 */
package com.braneria.facilitate_love.contract

import androidx.lifecycle.LifecycleOwner
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopSampleDetailsEntity
import com.braneria.modulebase.entity.shop.ShopSearchEntity

interface ShopSampleContract {
    interface ShopSampleView : MvpView {
        /**
         * 显示店铺作品列表
         */
        fun showSamples(samples: DataListEntity<ShopSampleDetailsEntity>)

        /**
         * 显示店铺作品错误信息
         */
        fun showSampleError(throwable: Throwable)

        /**
         * 显示搜索历史词
         */
        fun showSearchHistory(words: List<String>)

        /**
         * 显示搜索结果
         */
        fun showSearchResults(results: List<ShopSearchEntity>)

        /**
         * 显示筛选省份
         */
        fun showProvinces(provinces: java.util.ArrayList<ProvinceModel>, cities: java.util.ArrayList<MutableList<ProvinceChildModel>>)
    }

    interface ShopSamplePresenter : Presenter<ShopSampleView> {
        /**
         * 加载店铺作品列表
         */
        fun searchShops(page: Int, region: String?, searchKey: String?)

        /**
         * 输入搜索词时加载联想词
         */
        fun loadSearchResults(searchKey: String)

        /**
         * 加载搜索历史词
         */
        fun loadSearchHistory()

        /**
         * 保存一条搜索词
         */
        fun saveSearchKeyword(keyword: String?)

        /**
         * 清空搜索历史词
         */
        fun clearSearchHistory()

        /**
         * 加载筛选省市
         */
        fun loadProvinces(lifecycleOwner: LifecycleOwner)
    }

}
