/*
 * Defines the replay-video contract: loadData fetches page one, or with loadMore the next page,
 * and the view gets a replacement list, appended pages, or end-of-data and empty signals.
 */
package com.braneria.ui.home

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.VideoEntity

object ReplayVideoListContract {

    interface ReplayVideoListView : MvpView {

        fun showVideos(entities: List<VideoEntity>)

        fun appendVideos(entities: List<VideoEntity>)

        fun appendLastVideos(entities: List<VideoEntity>)

        fun showNoMoreData()

        fun showEmpty()
    }

    interface ReplayVideoListPresenterContract : Presenter<ReplayVideoListView> {

        fun loadData(loadMore: Boolean = false)
    }
}
