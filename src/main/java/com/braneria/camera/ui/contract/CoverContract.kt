/*
 * Declares the view and presenter pair for choosing a video cover: the presenter pulls frames from
 * a MediaMetadataRetriever, either a count of frames spaced by intervalUs or one frame at timeMs,
 * and the view receives frames, an upload result and a finish call.
 */
package com.braneria.camera.ui.contract

import android.content.Context
import android.media.MediaMetadataRetriever
import com.braneria.camera.entity.CoverBitmapEntity
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.valdaren.network.io.entity.UploadInfo

/**
 * Description:视频封面
 *
 */
interface CoverContract {
    interface CoverView : MvpView {
        fun onCoverLoaded(coverBitmap: CoverBitmapEntity)
        fun onUploadSuccess(info: UploadInfo?)
        fun onLoadFinished()
    }

    interface CoverPresenterContract : Presenter<CoverView> {
        fun extractFrames(retriever: MediaMetadataRetriever, frameCount: Int, intervalUs: Int)
        fun extractFrame(context: Context, retriever: MediaMetadataRetriever, timeMs: Int)
    }
}
