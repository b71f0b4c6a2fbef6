/*
 * Keeps one lazily created, process-wide list of short videos, filled by addVideos and emptied by
 * clearVideos.
 */
package com.braneria.homevideo

import com.braneria.modulebase.entity.ShortVideoEntity

class ShortVideoData private constructor() {
    private val shortVideos: MutableList<ShortVideoEntity>

    init {
        shortVideos = ArrayList()
    }

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortVideoData() }
    }

    fun getShortVideos(): List<ShortVideoEntity> {
        // Returns the live list, so later changes show through it.
        return shortVideos
    }

    fun clearVideos() {
        shortVideos.clear()
    }

    fun addVideos(data: List<ShortVideoEntity>) {
        shortVideos.addAll(data)
    }


}
