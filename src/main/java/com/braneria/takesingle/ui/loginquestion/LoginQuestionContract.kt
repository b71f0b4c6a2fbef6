/*
 * Pairs the questionnaire screen with its presenter. The presenter loads and submits question
 * lists, and the view displays them and reacts to a successful submission.
 */
package com.braneria.takesingle.ui.loginquestion

import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.takesingle.entity.DemandInfoFromEntity

interface LoginQuestionContract {

    interface View2 : MvpView {
        fun showQuestions(questions: ArrayList<DemandInfoFromEntity>)
        fun onSubmitSuccess()
    }

    interface Presenter2 : com.braneria.modulebase.base.presenter.Presenter<View2> {
        fun loadQuestions()
        fun submitAnswers(answers: List<DemandInfoFromEntity>)
    }
}
