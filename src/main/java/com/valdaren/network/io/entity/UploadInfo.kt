package com.valdaren.network.io.entity

/**
 * One event of an upload: progress (uploadBytes of total) while sending, then one completed event
 * carrying the stored file's url.
 */
class UploadInfo(
    val localFile: String,
    val uploadBytes: Long,
    val total: Long,
    val isCompleted: Boolean = false,
    val url: String? = null
) {
    override fun toString(): String {
        return "UploadInfo(localFile='$localFile', uploadBytes=$uploadBytes, total=$total, isCompleted=$isCompleted, url=$url)"
    }
}
