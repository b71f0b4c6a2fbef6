/*
 * Runs the seek-help screen's network work and reports each outcome to the view. Each call shows a
 * loading indicator, subscribes through the shared schedulers and registers the subscription with
 * addDisposable. On success or failure it hides the indicator and calls the matching view
 * callback. Media uploads run in parallel and are collected until every file has finished.
 */
package com.braneria.takesingle.ui.service

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.VideoUtils
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.takesingle.base.BasePresenter
import com.braneria.takesingle.entity.MediaEntity
import com.braneria.takesingle.entity.SeekHelpRequestEntity
import com.braneria.takesingle.entity.SeekHelpVoiceEntity
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable

class SeekHelpPresenter(view: SeekHelpContract.View2) : BasePresenter<SeekHelpContract.View2>(view), SeekHelpContract.Presenter {

    override fun uploadMedia(context: Context, images: List<MediaEntity>) {
        view.showLoading("上传中...")
        val uploadService = UploadService()
        val list = mutableListOf<MediaEntity>()
        // flatMap runs all uploads at once, so completed items reach the list in finishing order,
        // not in the order of images.
        addDisposable(Observable.fromIterable(images)
                .flatMap { uploadService.upload(it.url!!) }
                .compose(RxSchedulers.applySchedulers<UploadInfo>())
                .subscribe({
                    // An upload emits progress updates before its completed one, and only
                    // completed emissions are kept.
                    if (it.isCompleted) {
                        val entity = MediaEntity(it.url)
                        if (VideoUtils.isVideoFile(it.url!!)) {
                            // Video duration is read from the local file, because the remote url
                            // is not probed.
                            val duration = VideoUtils.getVideoDurationSeconds(context, Uri.parse(it.localFile))
                            entity.playTime = duration
                        }
                        list.add(entity)
                        // The batch is done only when the count matches, e.g. 3 images show
                        // results on the third completed item.
                        if (list.size == images.size) {
                            view.hideLoading()
                            view.showUploadedMedia(list)
                        }
                    } else {
                        LogUtil.debug("上传中:" + Gson().toJson(it))
                    }
                }, {
                    view.hideLoading()
                    view.onError2(Throwable("上传失败"))
                }))

    }

    override fun uploadVoice(seconds: Long, path: String) {
        view.showLoading("上传中...")
        addDisposable(UploadService().upload(path)
                .compose(RxSchedulers.applySchedulers<UploadInfo>())
                .subscribe({
                    // Progress emissions are ignored, and the caller's seconds value is stored
                    // unchanged with the uploaded url.
                    if (it.isCompleted) {
                        view.hideLoading()
                        view.showUploadedVoice(SeekHelpVoiceEntity(seconds, it.url!!))
                    }
                }, {
                    view.hideLoading()
                    view.showUploadFailed()
                    view.onError2(Throwable("上传失败"))
                }))
    }

    /**
     * The response data is the new request id. A non-success response and a transport error both
     * end in showSubmitFailed.
     */
    override fun submitSeekHelp(request: SeekHelpRequestEntity) {
        view.showLoading("")
        addDisposable(api.createUserRequisition(request)
                .compose(RxSchedulers.applySchedulers<ResponseEntity<Long>>())
                .subscribe({
                    view.hideLoading()
                    if (isSuccess(it)) {
                        view.showSeekHelpId(it.data)
                    } else {
                        view.onResponseError(it)
                        view.showSubmitFailed()
                    }
                }, {
                    view.hideLoading()
                    view.onError2(it)
                    view.showSubmitFailed()
                }))

    }
}
