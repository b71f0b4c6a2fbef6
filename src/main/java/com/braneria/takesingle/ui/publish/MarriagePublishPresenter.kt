/*
 * Uploads each given photo path, collects the resulting remote URLs and, once every upload has
 * completed, submits a publish request carrying the text and those URLs. Upload progress only goes
 * to the log. Loading is shown before uploading, then shown again and hidden around the submit
 * request. Failures at either stage reach the view through onError2, and submit failures also
 * trigger onPublishFailed.
 */
package com.braneria.takesingle.ui.publish

import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.takesingle.base.BasePresenter
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

class MarriagePublishPresenter(view: MarriagePublishContract.View) : BasePresenter<MarriagePublishContract.View>(view), MarriagePublishContract.Presenter {

    override fun uploadPhotosAndPublish(url: List<String>, content: String) {

        view.showLoading("数据提交中...")
        val uploadService = UploadService()
        // flatMap merges events from all uploads, so URLs are added in the order uploads finish,
        // not necessarily in input order.
        val successUrl = arrayListOf<String>()
        addDisposable(Observable.fromIterable(url).flatMap(UploadMapper(uploadService))
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                if (it.isCompleted) {
                    successUrl.add(it.url!!)
                    LogUtil.debug("上传完成${it.url}")
                    // Submit only once every photo has finished uploading
                    if (url.size == successUrl.size) {
                        submitPublishRequest(hashMapOf<String, Any>(Pair("seekingContent", content), Pair("userPhoto", successUrl.joinToString(",")))
                        )
                    }
                } else {
                    // For example, 512 of 2048 bytes logs 25%, and integer arithmetic truncates
                    // any fraction.
                    LogUtil.debug("图片上传中:${it.uploadBytes * 100 / it.total}%")
                }
            }, {
                view.hideLoading()
                view.onError2(it)
            }, {
                // With an empty list nothing is uploaded or submitted, so completion is the only
                // point that hides the loading indicator.
                if (url.isEmpty()) {
                    view.hideLoading()
                }
            })
        )
    }


    private class UploadMapper(private val uploadService: UploadService) : Function<String, Observable<UploadInfo>> {

        override fun apply(t: String): Observable<UploadInfo> {
            return uploadService.upload(t)
        }
    }

    private fun submitPublishRequest(request: MutableMap<String, Any>) {

        // These fixed values are added to the caller's map before sending.
        request["applyChannel"] = 2
        request["applyType"] = 1
        addDisposable(ConfirmMemberApiProvider.ApiClient.getService()
            .submitApply(request)
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe {
                view.showLoading("")
            }
            .doFinally {
                view.hideLoading()
            }
            .subscribe({
                if (isSuccess(it)) {
                    view.onPublishSuccess()
                } else {
                    view.onResponseError(it)
                    view.onPublishFailed()
                }
            }, {
                view.onError2(it)
                view.onPublishFailed()
            })

        )

    }

}
