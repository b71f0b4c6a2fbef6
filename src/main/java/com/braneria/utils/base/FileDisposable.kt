package com.braneria.utils.base

import java.io.File

/**
 * 文件下载状态
 */
data class FileDisposable(
    /**
     * 总大小
     */
    var contentLength: Long = 0,
    /**
     * 目标文件
     */
    var file: File,
    /**
     * 是否可以取消
     */
    var isCancel: Boolean = false,
    /**
     * 异常信息
     */
    var error: Exception? = null,
    /**
     * 或许已经下载完毕
     */
    var isSuccessFull: Boolean = false
)
