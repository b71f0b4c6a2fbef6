package com.braneria.camera.ui.presenter

import android.media.MediaMetadataRetriever
import com.braneria.camera.entity.CoverBitmapEntity
import io.reactivex.functions.Function

internal class CoverFrameMapper constructor(private val retriever: MediaMetadataRetriever, private val stepUs: Int) : Function<Long, CoverBitmapEntity> {

    /**
     * The index comes from Observable.interval and is narrowed to Int for the entity. The time
     * passed is index * stepUs.
     */
    override fun apply(index: Long): CoverBitmapEntity {
        // 取最接近的关键帧
        val bitmap = retriever.getFrameAtTime(index * stepUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        return CoverBitmapEntity(index.toInt(), bitmap!!)
    }

}
