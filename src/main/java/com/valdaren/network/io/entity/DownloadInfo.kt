package com.valdaren.network.io.entity

/**
 * One event of a download: progress (downloadBytes of total) while receiving, then one completed
 * event carrying the local file's path.
 */
class DownloadInfo(
    val url: String,
    val downloadBytes: Long,
    val total: Long,
    val isCompleted: Boolean = false,
    val filePath: String = ""
)
