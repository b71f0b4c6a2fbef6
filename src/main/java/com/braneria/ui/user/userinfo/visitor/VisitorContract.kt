/*
 * Pairs a view that shows paged visitor lists and load failures, each tagged with a load type,
 * with a presenter that fetches pages and checks for new visitors.
 */
package com.braneria.ui.user.userinfo.visitor

import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.UserEntity

interface VisitorContract {

    interface View : MvpView {
        fun showVisitorList(data: List<UserEntity>, type: Int)
        fun onLoadFailed(type: Int)
        fun setHasNewVisitor(hasNew: Boolean)
    }

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View> {
        fun loadVisitors(pageNo: Int, type: Int)
        fun checkHasNewVisitor()
    }
}
