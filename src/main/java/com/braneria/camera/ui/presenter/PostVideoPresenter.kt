/*
 * Publishes a recorded video in two steps: the local file is uploaded, and once an upload result
 * reports completion the entity is filled from it and sent to videoApi.publishVideo. The view sees
 * a tip on subscribe, onNoData when the chain ends, and onPublishSuccess or onPublishFailed based
 * on the publish response or an error.
 */
package com.braneria.camera.ui.presenter

import android.net.Uri
import android.text.TextUtils
import com.braneria.camera.base.BasePresenter
import com.braneria.camera.entity.PostVideoEntity
import com.braneria.camera.ui.contract.PostVideoContract.PostVideoPresenterContract
import com.braneria.camera.ui.contract.PostVideoContract.PostVideoView
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.MediaUtils
import com.braneria.modulebase.util.RxSchedulers
import io.reactivex.Observable
import java.io.File

/**
 * Description:视频发布
 *
 */
class PostVideoPresenter(view: PostVideoView) : BasePresenter<PostVideoView>(view), PostVideoPresenterContract {
    override fun postVideo(postVideoEntity: PostVideoEntity, videoFilePath: String) {
        addDisposable(UploadService(true)
                .uploadFile(videoFilePath)
                .flatMap { info ->
                    if (info.isCompleted) {
                        val url = info.url
                        if (!TextUtils.isEmpty(url)) {
                            val videoPath = Uri.parse(url).path
                            videoPath?.let {
                                postVideoEntity.videoPath = it.replace("/", "")
                            }
                            postVideoEntity.isCompleted = true
                            //视频文件大小
                            val fileSize: Long = MediaUtils.fileSize(File(videoFilePath))
                            postVideoEntity.size = fileSize
                            //视频时长
                            postVideoEntity.duration = postVideoEntity.duration / 1000
                            //视频URL地址
                            postVideoEntity.videoUrl = "$url?duration=${postVideoEntity.duration}&size=$fileSize&width=${postVideoEntity.width}&height=${postVideoEntity.height}"
                            videoApi.publishVideo(postVideoEntity)
                        } else Observable.empty()
                    } else Observable.empty()
                }
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe { view.onTip("视频发布中...") }
                .doFinally { view.onNoData() }
                .subscribe(
                        { entity ->
                            if (isSuccess(entity)) {
                                // 发布成功
                                view.onPublishSuccess(entity.data!!)
                            } else view.onPublishFailed()
                        },
                        {
                            // Upload and publish errors both go to onError2 before
                            // onPublishFailed, whereas a response that fails isSuccess gives only
                            // onPublishFailed.
                            view.onError2(it)
                            view.onPublishFailed()
                        }
                ))
    }
}
