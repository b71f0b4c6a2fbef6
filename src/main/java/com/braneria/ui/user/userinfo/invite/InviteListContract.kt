/*
 * Declares the invite-list view and presenter pair. The presenter fetches a page, and the view
 * receives either the records through showUsers or a failure through showLoadState. Both calls
 * carry back the loadType the request was made with.
 */
package com.braneria.ui.user.userinfo.invite

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.UserEntity

// loadType: 1 first load, 2 load more, 3 refresh
interface InviteListContract{
    interface InviteListView : MvpView {

        fun showUsers(list: List<UserEntity>, loadType: Int)

        fun showLoadState(loadType: Int)
    }

    interface InviteListPresenterContract : Presenter<InviteListView>{
        /**
         * The loadType is not used for the request itself. It only tells the view how to apply the
         * result.
         */
        fun requestInvites(userId: Long,pageNo: Int,loadType: Int)
    }
}
