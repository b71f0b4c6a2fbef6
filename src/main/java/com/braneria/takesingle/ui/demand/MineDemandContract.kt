/*
 * Pairs the demand-history screen with its presenter. loadDemandHistory fetches records for a
 * questionnaire id and hands them to the view's showDemandHistory.
 */
package com.braneria.takesingle.ui.demand

import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.takesingle.entity.DemandHistoryEntity

interface MineDemandContract {

    interface View2 : MvpView {

        fun showDemandHistory(demandHistoryList: MutableList<DemandHistoryEntity>)
    }

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * 获取问卷答完列表
         * @param id Long
         */
        fun loadDemandHistory(id: Long)
    }
}
