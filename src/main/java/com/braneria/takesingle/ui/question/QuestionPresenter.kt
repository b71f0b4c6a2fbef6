/*
 * Sends the three questionnaire requests. Each result goes to the view: isSuccess decides between
 * the data callback and onResponseError, and thrown errors go to onError2. Every subscription is
 * registered through addDisposable.
 */
package com.braneria.takesingle.ui.question

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.takesingle.entity.DemandInfoFromEntity

class QuestionPresenter(view: QuestionContract.DataPageView) :
    BasePresenter<QuestionContract.DataPageView>(view),
    QuestionContract.MainPresenterContract {

    override fun submitDemands(id: Long, demandInfoList: ArrayList<DemandInfoFromEntity>) {
        // onTip("") starts the submit feedback, and onNoData follows on both success and error.
        view.onTip("")
        addDisposable(api.savePortraitQuestionnaire(demandInfoList)
            .compose(RxSchedulers.transformer())
            .subscribe({ response ->
                view.onNoData()
                if (isSuccess(response))
                    view.showGrade(response.data)
                else
                    view.onResponseError(response)

            }, {
                view.onNoData()
                view.onError2(it)
            }))
    }

    override fun initQuestionList(id: Long, type: Int, kid: Long, loading: Boolean) {
        // type 1 loads the questionnaire by id and ends in showDemandList. Any other type loads
        // history by kid and ends in showQuestionHistory.
        if (type == 1) {
            if (loading) view.showLoading("")
            addDisposable(
                api.fetchPortraitQuestionnaires(id)
                    .compose(RxSchedulers.transformer())
                    .subscribe({
                        // hideLoading is called on both outcomes only when loading was true,
                        // matching the showLoading call above.
                        if (loading) view.hideLoading()
                        if (isSuccess(it))
                            view.showDemandList(it.data)
                        else
                            view.onResponseError(it)
                    }, {
                        if (loading) view.hideLoading()
                        view.onError2(it)
                    }))
        } else {
            if (loading) view.showLoading("")
            addDisposable(api
                .fetchQuestionHistory(mapOf("kid" to kid))
                .compose(RxSchedulers.transformer())
                .subscribe({
                    if (loading) view.hideLoading()
                    if (isSuccess(it))
                        view.showQuestionHistory(it.data)
                    else
                        view.onResponseError(it)
                }, {
                    if (loading) view.hideLoading()
                    view.onError2(it)
                })
            )
        }
    }

    /**
     * No loading indicator is shown for this request.
     */
    override fun loadIntroduction(id: Long) {
        addDisposable(api.fetchIntroduction(id)
            .compose(RxSchedulers.transformer())
            .subscribe({
                if (isSuccess(it))
                    view.showIntroduction(it.data)
                else
                    view.onResponseError(it)

            }, {
                view.onError2(it)
            }))
    }
}
