/*
 * Turns a local video into an uploaded cover image: FrameExtractor emits a String for one frame,
 * UploadMapper uploads it, and a completed upload hands its url and the original path to the view.
 * Errors from either step go to onError2.
 */
package com.braneria.camera.ui.presenter

import android.content.Context
import com.braneria.camera.base.BasePresenter
import com.braneria.camera.ui.contract.PreviewContract.PreviewPresenterContract
import com.braneria.camera.ui.contract.PreviewContract.PreviewView
import com.braneria.modulebase.util.RxSchedulers
import io.reactivex.Observable

/**
 * Description:视频预览
 *
 */
class PreviewVideoPresenter(view: PreviewView) : BasePresenter<PreviewView>(view), PreviewPresenterContract {

    override fun processVideo(context: Context, filePath: String?) {
        // A null path does nothing: no tip is shown and no subscription is made.
        filePath?.let {
            addDisposable(
                    Observable.create(FrameExtractor(it, this, context, it))
                            .flatMap(UploadMapper)  //上传
                            .compose(RxSchedulers.ioToMain())
                            .doOnSubscribe { view.onTip("视频处理中...") }
                            .doFinally { view.onNoData() }
                            .subscribe(
                                    { info ->
                                        if (info.isCompleted) {
                                            // Only completed upload results reach the view and any
                                            // others are ignored; url is asserted non-null here.
                                            view.onVideoProcessed(info.url!!, filePath)
                                        }
                                    },
                                    { view.onError2(it) }
                            )
            )
        }
    }

}
