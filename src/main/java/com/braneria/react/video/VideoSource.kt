package com.braneria.react.video

/**

 * Desc 视频资源
 */
data class VideoSource(
    var uri: String? = null,
    var videoCoverImageUri: String? = null,
    var title: String? = null
)
