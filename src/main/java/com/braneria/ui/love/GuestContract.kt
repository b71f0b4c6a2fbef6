/*
 * Pairs a guest search presenter with its view: the presenter searches members by name, loads
 * numbered result pages, and saves, loads or clears search history, while the view shows member
 * pages, sample members, keywords and error messages.
 */
package com.braneria.ui.love

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.guest.search.MemberBasicEntity
import com.braneria.modulebase.entity.guest.search.SampleMemberBasicEntity

interface GuestContract {
    interface GuestPresenter : Presenter<GuestView> {
        fun clearSearchHistory()
        fun loadMemberPage(name: String, pageNo: Int)
    
        fun saveSearchHistory(name: String)
        fun searchMembers(name: String)
        fun loadSearchHistory()
    }

    interface GuestView : MvpView {
        fun showMemberPage(page: MemberBasicEntity)
        fun showSampleMembers(samples: List<SampleMemberBasicEntity>)
        fun showKeywords(keywords: List<String>)
        fun showSearchError(msg: String)

        fun showMemberPageError(msg: String)
    }
}
