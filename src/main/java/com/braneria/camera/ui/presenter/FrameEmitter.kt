package com.braneria.camera.ui.presenter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FrameEmitter constructor(
        private val retriever: MediaMetadataRetriever,
        private val timeMs: Int) : ObservableOnSubscribe<Bitmap> {

    /**
     * Emits exactly one frame and then completes. RxJava 2 turns a null frame into an error.
     * timeMs * 1000 is computed as Int before widening.
     */
    override fun subscribe(observableEmitter: ObservableEmitter<Bitmap>) {
        observableEmitter.onNext(retriever.getFrameAtTime((timeMs * 1000).toLong(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)!!)
        observableEmitter.onComplete()
    }

}
