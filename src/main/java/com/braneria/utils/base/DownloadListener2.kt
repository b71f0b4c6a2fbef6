/*
 * Callbacks reporting a download's progress, success state, completion and error.
 */
package com.braneria.utils.base

interface DownloadListener2 {

    fun onProgress(progress: Float)

    fun onSuccess(state: FileDisposable)

    fun onComplete()

    fun onError(error: Exception)
}
