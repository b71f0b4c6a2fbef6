/*
 * Mutable video record whose fields are filled in one by one after construction.
 */
package com.braneria.camera.entity

class PostVideoEntity {
    /**
     * Starts at 1, while every other field starts empty, zero or false.
     */
    var allowShare: Int = 1
    var coverUrl = ""
    var frameUrl = ""
    var subtitle = ""
    var title = ""
    var videoPath = ""
    var videoUrl = ""
    var duration: Long = 0
    var width = 0
    var height = 0
    var size: Long = 0
    var isCompleted = false

    /**
     * Prints every field, wrapping each string value in single quotes.
     */
    override fun toString(): String {
        return "PostVideoEntity(allowShare=$allowShare, coverUrl='$coverUrl', frameUrl='$frameUrl', subtitle='$subtitle', title='$title', videoPath='$videoPath', videoUrl='$videoUrl', duration=$duration, width=$width, height=$height, size=$size, isCompleted=$isCompleted)"
    }
}
