package com.braneria.ui.love

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.GenderPageItem

/**
 * Tabs, banners and list entries all reach the view as GenderPageItem lists.
 */
class GenderPageContract {
    interface GenderPageView : MvpView {
        fun showGenderPageTabs(data: List<GenderPageItem>)
        fun showGenderPageBanners(banners: List<GenderPageItem>)
        fun showGenderPageList(lists: List<GenderPageItem>)
    }

    interface GenderPagePresenter : Presenter<GenderPageView> {
        /**
         * Takes the same FilterEntity type that LoveFragment keeps per gender page.
         */
        fun loadGenderPage(type: Int, filterEntity: FilterEntity, more: Boolean)
    }
}
