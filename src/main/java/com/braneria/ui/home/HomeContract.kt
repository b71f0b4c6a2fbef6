/*
 * Declares the home screen contract: the presenter loads items, either afresh or as a further
 * page, and loads messages, then passes the results to the view's show methods.
 */
package com.braneria.ui.home

import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView

object HomeContract {

    interface HomeView : MvpView {
        fun showHomeItems(items: List<HomeItemEntity>)

        fun showNewHomeItems(items: List<HomeItemEntity>)

        fun showNoMoreItems()

        fun showMessages(messages: ArrayList<MessageEntity>?)
    }

    interface HomePresenter2 : Presenter<HomeView> {
        fun loadItems(loadMore: Boolean)

        fun loadMessages()
    }

}
