/*
 * Pairs a presenter that submits a profile update with a view that is called back only on success.
 * Failures reach the view through onResponseError or onError2.
 */
package com.braneria.ui.user.datapage

import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ResponseEntity

class VisitingCardContract {

    interface VisitingCardPresenterApi : Presenter<VisitingCardView> {
        fun updateUserInfo(updateUserInfoEntity: UpdateUserInfoEntity)
    }

    interface VisitingCardView : MvpView {
        fun onUpdateSuccess(responseEntity: ResponseEntity<Boolean>)
    }
}
