/*
 * Drives the cover-selection screen through two RxJava chains, each subscription kept through
 * addDisposable. One samples frames from a MediaMetadataRetriever on a 30 ms timer and hands each
 * to the view. The other grabs a single frame, maps it to a string with CoverBitmapSaver, uploads
 * that through CoverUploadMapper and reports completion. Both show a tip on subscribe, send
 * failures to onError2, and call onNoData and onLoadFinished when they end.
 */
package com.braneria.camera.ui.presenter

import android.content.Context
import android.media.MediaMetadataRetriever
import com.braneria.camera.base.BasePresenter
import com.braneria.camera.entity.CoverBitmapEntity
import com.braneria.camera.ui.contract.CoverContract
import com.braneria.modulebase.service.UploadService
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SelectCoverPagePresenter constructor(view: CoverContract.CoverView) : BasePresenter<CoverContract.CoverView>(view), CoverContract.CoverPresenterContract {

    /**
     * Emits indices 0 to frameCount-1, one every 30 ms. Index i reads the frame at i * intervalUs,
     * so intervalUs 500 and frameCount 3 give 0, 500 and 1000. A frameCount of 0 completes at
     * once.
     */
    override fun extractFrames(mediaMetadataRetriever: MediaMetadataRetriever,
                               frameCount: Int,
                               intervalUs: Int) {
        val disposable = Observable.interval(0, 30, TimeUnit.MILLISECONDS)
                .take(frameCount.toLong())
                .map(CoverFrameMapper(mediaMetadataRetriever, intervalUs))
                .compose(RxSchedulers.applySchedulers<CoverBitmapEntity>())
                .doOnSubscribe { view.onTip("获取视频封面...") }
                .doFinally {
                    // doFinally fires on completion, error or disposal, so these two calls follow
                    // even a run that delivered frames.
                    view.onNoData()
                    view.onLoadFinished()
                }
                .subscribe({ coverBitmaps -> view.onCoverLoaded(coverBitmaps) }, { throwable -> view.onError2(throwable) })
        this.addDisposable(disposable)
    }

    /**
     * Reads one frame near timeMs, turns it into a string and uploads it. A null frame or any
     * failure along the chain ends in onError2.
     */
    override fun extractFrame(context: Context, mediaMetadataRetriever: MediaMetadataRetriever, timeMs: Int) {
        val uploadService = UploadService()
        val disposable = Observable.create(FrameEmitter(mediaMetadataRetriever, timeMs))
                .map(CoverBitmapSaver(context))
                .flatMap(CoverUploadMapper(uploadService))
                .compose(RxSchedulers.applySchedulers<UploadInfo>())
                .doOnSubscribe { view.onTip("处理中...") }
                .doFinally {
                    view.onNoData()
                    view.onLoadFinished()
                }
                .subscribe({ uploadInfo ->
                    LogUtil.debug("====onUploadCover total:${uploadInfo.total} uploadBytes:${uploadInfo.uploadBytes} localFile:${uploadInfo.localFile} isCompleted:${uploadInfo.isCompleted} url:${uploadInfo.url}====")
                    // Every UploadInfo is logged, but only one marked isCompleted reaches
                    // onUploadSuccess.
                    if (uploadInfo.isCompleted) {
                        view.onUploadSuccess(uploadInfo)
                    }
                }, { throwable ->
                    view.onError2(throwable)
                })
        this.addDisposable(disposable)
    }

}
