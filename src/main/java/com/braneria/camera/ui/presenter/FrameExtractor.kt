/*
 * Emits one String derived from a representative frame of the video at path, acting as the source
 * of the preview presenter's cover-upload chain; the retriever is released whether the frame is
 * found, missing, or an exception is thrown.
 */
package com.braneria.camera.ui.presenter

import android.content.Context
import android.media.MediaMetadataRetriever
import com.faceunity.g.c_2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Description:视频帧提取
 *
 */
internal class FrameExtractor(private val path: String, private val presenter: PreviewVideoPresenter,
                              private val context: Context, private val filePath: String) :
        ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            val frameAtTime = media.getFrameAtTime()
            // When no frame is found, the view gets onCoverError directly and the stream also
            // fails, so the subscriber's error handler runs as well.
            if (frameAtTime == null) {
                presenter.view.onCoverError("获取封面图失败")
                emitter.onError(Throwable("获取封面图失败"))
            } else {
                val videoCover = c_2.s(frameAtTime, c_2.n(context))
                emitter.onNext(videoCover)
                emitter.onComplete()
            }
        } finally {
            media.release()
        }
    }
}
