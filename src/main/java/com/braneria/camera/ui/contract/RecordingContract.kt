/*
 * Pairs the recording screen with a presenter that joins recorded clip files into one output file
 * and reports the path or an error, followed in both cases by a finish call; it also looks up the
 * newest album video's thumbnail path.
 */
package com.braneria.camera.ui.contract

import android.content.ContentResolver
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.view.MvpView

/**
 * Description:录制功能契约类
 *
 */
interface RecordingContract {
    interface RecordingView: MvpView {
        fun onMergeSuccess(outVideoPath: String)
        fun onMergeError(e: Throwable?)
        fun onMergeFinished()
    }

    interface RecordingPresenter : Presenter<RecordingView> {
        fun mergeVideos(videoList: List<String>, filePath: String)

        /**
         * 获取相册中最新一个视频的缩略图路径
         */
        fun getLatestVideoThumbnailPath(contentResolver: ContentResolver): String?
    }
}
