/*
 * Pairs a presenter that loads one topic's items by id with a view that receives the whole list in
 * a single call.
 */
package com.braneria.ui.home

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.SpecialItemEntity

object SpecialContract {

    interface SpecialPresenterContract : Presenter<SpecialView> {
        fun loadTopic(topicId: Long)
    }

    interface SpecialView : MvpView {
        fun showItems(data: List<SpecialItemEntity>)
    }

}
