/*
 * Serves as a flatMap step: each path string goes to the upload service, and that service's
 * Observable of UploadInfo becomes the downstream stream.
 */
package com.braneria.camera.ui.presenter

import com.braneria.modulebase.service.UploadService
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CoverUploadMapper(private val uploadService: UploadService) : Function<String, Observable<UploadInfo>> {

    override fun apply(path: String): Observable<UploadInfo> {
        return uploadService.upload(path)
    }

}
