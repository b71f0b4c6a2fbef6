package com.braneria.ui.user.datapage

import com.braneria.modulebase.service.UploadService
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Wraps UploadService.upload as an Rx Function, so flatMap can turn each file path into that
 * service's UploadInfo observable.
 */
class UploadMapper(private val uploadService: UploadService) : Function<String, Observable<UploadInfo>> {
    override fun apply(path: String): Observable<UploadInfo> {
        return uploadService.upload(path)
    }
}
