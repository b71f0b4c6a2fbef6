/*
 * Maps each local file path to the upload Observable of a new UploadService built with no
 * arguments, for use as a flatMap step.
 */
package com.braneria.camera.ui.presenter

import com.braneria.modulebase.service.UploadService
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Description:上传封面图
 *
 */
internal object UploadMapper : Function<String, Observable<UploadInfo>> {
    override fun apply(path: String): Observable<UploadInfo> {
        return UploadService().uploadFile(path)
    }
}
