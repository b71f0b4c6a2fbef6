/*
 * Pairs the preview screen with a presenter that turns a local video path into an uploaded cover;
 * the view gets the cover url with the original path, or a message when no frame is found.
 */
package com.braneria.camera.ui.contract

import android.content.Context
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView

/**
 * Description:视频预览
 *
 */
interface PreviewContract {
    interface PreviewView : MvpView {
        fun onVideoProcessed(url: String, filePath: String)
        fun onCoverError(msg: String)
    }

    interface PreviewPresenterContract : Presenter<PreviewView> {
        /**
         * 视频处理：1. 截取封面图；2. 上传封面图
         */
        fun processVideo(context: Context, filePath: String?)
    }
}
