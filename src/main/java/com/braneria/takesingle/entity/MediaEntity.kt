/*
 * Mutable media item: url is set at construction, playTime defaults to 0.
 */
package com.braneria.takesingle.entity

/**
 * 列表上的媒介
 */
class MediaEntity {
    constructor(url: String?) {
        this.url = url
    }

    var url: String? = null
    var playTime: Long = 0

}
