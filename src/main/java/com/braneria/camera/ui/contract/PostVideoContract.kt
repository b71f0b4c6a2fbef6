/*
 * Pairs the publishing view with a presenter that takes a filled PostVideoEntity and a local video
 * path; the view then hears either onPublishSuccess with the returned PublishVideoEntity or
 * onPublishFailed.
 */
package com.braneria.camera.ui.contract

import com.braneria.camera.entity.PostVideoEntity
import com.braneria.camera.entity.PublishVideoEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView

/**
 * Description:视频发布
 *
 */
interface PostVideoContract {
    interface PostVideoView : MvpView {
        fun onPublishSuccess(entity: PublishVideoEntity)
        fun onPublishFailed()
    }

    interface PostVideoPresenterContract : Presenter<PostVideoView> {
        fun postVideo(postVideoEntity: PostVideoEntity, videoFilePath: String)
    }
}
