/*
 * Defines the view and presenter contract for a gender-based member list: the presenter loads a
 * page for a gender and FilterEntity, with a refresh flag, and the view receives first, further or
 * last pages.
 */
package com.braneria.ui.love

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.GenderPageItem

/**
 * The first, further and last pages all reach the view as GenderPageItem lists.
 */
class GenderPageContract {
    interface GenderPageView : MvpView {
        fun showGenderPageMore(records: List<GenderPageItem>)
        fun showGenderPageFirst(records: List<GenderPageItem>)
        fun showGenderPageLast(records: List<GenderPageItem>)
    }

    interface GenderPagePresenter : Presenter<GenderPageView> {
        fun loadGenderPage(gender: Int, filterEntity: FilterEntity, refresh: Boolean)
    }
}
