/*
 * Drives the short-video list screen: it pages through the server's video list, sends like,
 * collect, delete and play-report requests, asks for camera, audio and storage permissions, shows
 * the share popup, downloads a video on a worker thread and opens another app by package and class
 * name. Each network call is moved onto schedulers by RxSchedulers, registered with addDisposable,
 * and reports back through the view's show, append, like, permission or error callbacks. Paging
 * state lives in currentPage: loadVideos resets it on refresh and sends it with the request, and
 * handleHomeEntity advances it once a page has been shown.
 */
package com.braneria.homevideo.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.homevideo.base.BasePresenter
import com.braneria.homevideo.fragment.HomeViewPresenter
import com.braneria.homevideo.pop.HomeViewSharePopupView
import com.braneria.modulebase.entity.HomeEntity
import com.braneria.modulebase.entity.ShareModel
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.modulebase.util.log.LogUtil
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.enums.PopupPosition
import com.orhanobut.hawk.Hawk
import com.valdaren.modulerapi.http.api.ApiFactory
import io.reactivex.functions.Consumer
import ydk.core.permissions.PermissionRequest

/**
 * 主页控制层
 */
class ShortVideoListPresenter(view: ShortVideoListContract.View2) : BasePresenter<ShortVideoListContract.View2>(view), ShortVideoListContract.Presenter {

    /**
     * 下载视频文件
     */
    override fun downloadVideo(activity: ShortVideoListActivity, url: String?, packageName: String?, className: String?) {
        // The dialog is shown on the calling thread before the worker starts, and the same dialog
        // object is handed to HomeViewPresenter.downloadVideo together with the URL and a file
        // name made of the current millisecond count.
        val pd = ProgressDialog(activity)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setMessage("下载中...")
        pd.setCanceledOnTouchOutside(false)
        pd.show()
        VdsAgent.showDialog(pd)
        val thread = object : Thread() {
            override fun run() {
                try {
                    // A null result is turned into an exception so it takes the same catch path as
                    // any other download failure.
                    val file = HomeViewPresenter.downloadVideo(url, pd, "" + System.currentTimeMillis())
                            ?: throw Exception("external storage not mounted")
                    // 最后通知图库更新
                    activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)))
                    // On success the dialog is dismissed, the thread waits one second, and
                    // onDownloadFinished is then called on this worker thread, unlike the error
                    // path below, which posts to the UI thread.
                    pd.dismiss()
                    sleep(1000)
                    view.onDownloadFinished(packageName, className)
                } catch (e: Exception) {
                    // A failed download closes the dialog and is passed on to the view.
                    e.printStackTrace()
                    pd.dismiss()
                    // Errors reach the view through runOnUiThread after the dialog has been
                    // dismissed.
                    activity.runOnUiThread { view.onError2(e) }
                }

            }
        }
        thread.start()

    }

    /**
     * 启动目标应用
     */
    override fun launchApp(activity: ShortVideoListActivity, packageName: String?, className: String?) {
        // A missing package or class name makes the launch a silent no-op, with no toast.
        if (packageName == null || className == null) {
            return
        }
        // The install check runs first; only an installed package gets an explicit-component
        // launcher intent, otherwise a short toast is shown.
        if (isPackageInstalled(activity, packageName)) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            //如果想要打开指定页面，可以设置指定页面的包名和类名
            val component = ComponentName(packageName, className)
            //如果想要打开拍照等，可以设置action，action在其他应用中设置的
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = component
            activity.startActivity(intent)
        } else {
            val toast = Toast.makeText(activity, "没有安装应用", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
        }
    }

    /**
     * 请求权限
     */
    override fun requestPermissions(rxPermissions: PermissionRequest) {
        // requestEach emits one result per permission; the results are gathered so that exactly one
        // of these callbacks runs for the whole request.
        addDisposable(rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .toList()
                .subscribe({ permissions ->
                    if (permissions.all { it.granted }) {
                        // Every one of the four permissions must be granted for the view to be
                        // told it may proceed.
                        LogUtil.debug("permission------>用户允许权限")
                        view.onPermissionGranted()

                    } else if (permissions.any { !it.granted && it.shouldShowRequestPermissionRationale }) {
                        LogUtil.info("permission------>用户拒绝了权限申请")
                        view.onWarning("权限被拒绝，进入视频相亲屋失败")
                    } else {
                        LogUtil.info("permission------>用户拒绝，并且选择不再提示")
                        view.onMessage("进入视频相亲屋失败，请在设置界面开启对应权限")
                    }
                }, { e -> view.onError2(e) }))
    }

    /**
     * 查检应用是否安装
     */
    private fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
        // Scans the installed package list linearly and stops at the first exact name match; a
        // null list counts as not installed.
        var hasInstalled = false
        val pm = context.packageManager
        val packages = pm.getInstalledPackages(0)
        if (packages != null) {
            for (pn in packages) {
                if (pn.packageName == targetPackage) {
                    hasInstalled = true
                    break
                }
            }
        }
        return hasInstalled
    }

    /**
     * 加载视频列表
     */
    override fun loadVideos(isRefresh: Boolean) {
        // A refresh goes back to page 1, so handleHomeEntity replaces the list instead of
        // appending.
        if (isRefresh) {
            currentPage = 1
        }
        val userInfo = Hawk.get<Any>("user_info") as UserEntity?
        val requestPage = currentPage
        addDisposable(ApiFactory.getService().getShortVideoList(
                currentPage, PAGE_SIZE, null).compose(RxSchedulers.applySchedulers()).subscribe({ response ->
            if (requestPage != currentPage) {
                return@subscribe
            }
            // A response that fails isSuccess is passed whole to onResponseError and does not
            // touch currentPage.
            if (isSuccess(response)) {
                handleHomeEntity(response.data)
            } else {
                view.onResponseError(response)
            }
        }, { e -> view.onError2(e) }))
    }

    /**
     * 收藏视频
     */
    override fun collectVideo(url: String?, shortVideoId: String?, packageName: String?, activityName: String?) {
        val params = HashMap<String, Any?>()
        if (shortVideoId != null) {
            // Only shortVideoId is sent. When it is null, the request goes out
            // with empty params.
            params["shortVideoId"] = shortVideoId
        }
        // The result is only checked with isSuccess and the view is never told; errors are
        // swallowed by ShareErrorIgnorer.
        addDisposable(apiService.collectShortVideo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer { data -> isSuccess(data) }, ShareErrorIgnorer))

    }

    /**
     * 显示分享面板
     * @param context 上下文
     * @param url 分享链接
     * @param shortVideoId 视频id
     * @param description 分享描述
     * @param videoId 视频id
     */
    override fun showSharePopup(context: Context?, url: String?, shortVideoId: Long, description: String?, videoId: String?, type: Int, onSelect: XPopupCallback?): HomeViewSharePopupView? {
        // The share model carries only the URL; the description and id go to the popup directly.
        val share = ShareModel()
        share.url = url
        // The context must be non-null here. When a target is picked, the callback forwards the
        // string videoId, not shortVideoId, along with the popup type.
        val popup: HomeViewSharePopupView = HomeViewSharePopupView(context!!, type, 1, shortVideoId, description, share, object : HomeViewSharePopupView.ShareCallback {
            override fun onResult(packageName: String?, activityName: String?) {
                view.onShareClick(url, videoId, packageName, activityName, type)
            }
        })
        // The popup slides in from the right and onSelect receives its lifecycle callbacks; the
        // popup is returned so the caller can keep hold of it.
        com.lxj.xpopup.XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(onSelect)
                .asCustom(popup)
                .show()
        return popup
    }

    /**
     * 删除视频
     */
    override fun deleteVideo(shortVideoId: Long?) {
        // A null id sends no request at all.
        if (shortVideoId != null) {
            val params: MutableMap<String, Any> = HashMap()
            params["shortVideoId"] = shortVideoId
            addDisposable(apiService.deleteShortVideo(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(ResponseBooleanIgnorer, DeleteErrorIgnorer))
        }
    }

    /**
     * 播放时上报（视频详情），回复不用
     */
    override fun requestVideoDetail(shortVideoId: Long?) {
        // The play report's response body is ignored and its errors are swallowed.
        if (shortVideoId != null) {
            val params: MutableMap<String, Any> = HashMap()
            params["shortVideoId"] = shortVideoId
            addDisposable(apiService.getShortVideoDetail(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(Consumer { }, DeleteErrorIgnorer))
        }
    }

    /**
     * 点赞
     */
    override fun likeVideo(isLike: Int, shortVideoId: Long, position: Int) {
        // isLike is sent exactly as given; on a successful response the view gets the server's
        // Boolean and the row position, while failed responses and errors produce no callback.
        val params: MutableMap<String, Any> = HashMap()
        params["isLike"] = isLike
        params["shortVideoId"] = shortVideoId
        addDisposable(apiService.likeShortVideo(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(Consumer { data -> if (isSuccess(data)) {
                view.onLikeResult(data.data, position)
            } }, LikeErrorIgnorer))
    }

    /**
     * 处理请求结果
     */
    private fun handleHomeEntity(entity: HomeEntity) {
        // Page 1 always replaces the list and advances the counter, even when the list is empty or
        // null.
        val shortVideoVOS = entity.shortVideoVOS
        if (currentPage == 1) {
            currentPage++
            view.showVideoList(shortVideoVOS)
        } else {
            // On later pages an empty or null list shows "no more" without advancing, so the next
            // load asks for the same page again; e.g. if page 3 comes back empty, currentPage
            // stays 3.
            if (shortVideoVOS == null || shortVideoVOS.isEmpty()) {
                view.showNoMoreData()
            } else {
                currentPage++
                view.appendVideoList(shortVideoVOS)
            }
        }
    }

    /**
     * This page counter belongs to one presenter instance. It holds the next page to
     * request: 1 before a refresh, 2 after the first page arrives.
     */
    var currentPage = 1

    companion object {
        /**
         * Number of videos requested per page.
         */
        const val PAGE_SIZE = 10
    }
}
