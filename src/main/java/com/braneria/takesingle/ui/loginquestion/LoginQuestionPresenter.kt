/*
 * Fetches and saves the questionnaire through api and reports results to the view. Each call is
 * registered with addDisposable and composed with RxSchedulers.applySchedulers. A response passing
 * isSuccess is handed on, other responses go to onResponseError, and stream errors go to onError2.
 */
package com.braneria.takesingle.ui.loginquestion

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.takesingle.entity.DemandInfoFromEntity

class LoginQuestionPresenter(view: LoginQuestionContract.View2) :
    BasePresenter<LoginQuestionContract.View2>(view), LoginQuestionContract.Presenter2 {

    /**
     * The loading indicator is hidden on both the success and the error path before the view is
     * notified.
     */
    override fun submitAnswers(answers: List<DemandInfoFromEntity>) {
        view.showLoading("")
        addDisposable(
            api.saveLoginQuestionnaire(answers).compose(RxSchedulers.applySchedulers())
                .subscribe({
                    view.hideLoading()
                    if (isSuccess(it)) {
                        view.onSubmitSuccess()
                    } else {
                        view.onResponseError(it)
                    }
                }, {
                    view.hideLoading()
                    view.onError2(it)
                })
        )
    }

    /**
     * No loading indicator here. On success the response's data list is passed straight to
     * showQuestions.
     */
    override fun loadQuestions() {
        addDisposable(
            api.fetchLoginQuestionnaires().compose(RxSchedulers.applySchedulers())
                .subscribe({
                    if (isSuccess(it)) {
                        view.showQuestions(it.data)
                    } else {
                        view.onResponseError(it)
                    }
                }, {
                    view.onError2(it)
                })
        )
    }

}
