/*
 * Pairs a view told whether publishing failed or succeeded with a presenter that uploads photo
 * paths and then submits them with text.
 */
package com.braneria.takesingle.ui.publish

import com.braneria.modulebase.base.ui.view.MvpView

interface MarriagePublishContract {

    interface View : MvpView {

        fun onPublishFailed()
        fun onPublishSuccess()
    }

    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View> {

        /**
         * 提交申请
         */
        fun uploadPhotosAndPublish(url: List<String>, content: String)
    }
}
