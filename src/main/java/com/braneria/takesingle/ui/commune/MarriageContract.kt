package com.braneria.takesingle.ui.commune

import com.braneria.modulebase.base.presenter.Presenter as MvpPresenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.ZipUserDetailEntity

interface MarriageContract {
    interface Presenter : MvpPresenter<View> {

        /**
         * pageType is opaque to the presenter and echoed back unchanged to showMarriageList or
         * finishLoading.
         */
        fun loadList(filterEntity: FilterEntity, pageNo: Int, pageType: Int)
        fun loadUserDetail(toUserId: Long)
    }

    interface View : MvpView {
        fun showMarriageList(marriageList: List<MarriageSeekingEntity>, pageType: Int)
        fun showUserDetail(userDetail: ZipUserDetailEntity)
        /**
         * Called by loadList on a response error or a request failure, with the pageType it was
         * given.
         */
        fun finishLoading(pageType: Int)
        fun savePoster(marriageSeekingEntity: MarriageSeekingEntity)
    }
}
