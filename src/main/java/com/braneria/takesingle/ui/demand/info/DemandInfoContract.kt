package com.braneria.takesingle.ui.demand.info

import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.takesingle.entity.DemandInfoInitEntity
import java.util.HashMap

/**
 * Pairs the view that DemandInfoActivity implements with the presenter API that
 * DemandInfoPresenter implements: the view receives initial data and save results, and the
 * presenter loads and submits.
 */
interface DemandInfoContract {
    interface DemandInfoView : MvpView {
        @Throws(NoSuchFieldException::class)
        fun showInitInfo(demandInfoInitEntity: DemandInfoInitEntity)
        fun onSaveSuccess()

    }

    interface DemandInfoPresenterApi : Presenter<DemandInfoView> {
        fun  submitDemandInfo( param:HashMap<String,Any>)
        fun loadInitInfo()
    }
}
