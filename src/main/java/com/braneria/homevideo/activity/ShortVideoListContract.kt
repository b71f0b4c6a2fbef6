package com.braneria.homevideo.activity

import android.content.Context
import com.braneria.homevideo.pop.HomeViewSharePopupView
import com.braneria.modulebase.base.ui.view.MvpView
import com.braneria.modulebase.entity.ShortVideoEntity
import com.lxj.xpopup.interfaces.XPopupCallback
import ydk.core.permissions.PermissionRequest

/**
 * 主页功能
 */
class ShortVideoListContract {
    /**
     * 主页功能
     */
    interface Presenter : com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * 请求权限占相亲屋权限
         */
        fun requestPermissions(rxPermissions: PermissionRequest)

        /**
         * 查询视频列表
         */
        fun loadVideos(isRefresh: Boolean)

        /**
         * 删除视频
         */
        fun deleteVideo(shortVideoId: Long?)

        /**
         * 上报播放（视频详情）
         */
        fun requestVideoDetail(shortVideoId: Long?)

        /**
         * 点赞
         */
        fun likeVideo(isLike: Int, shortVideoId: Long, position: Int)

        /**
         * 显示分享面板
         * @param context 上下文
         * @param url 分享网页地址
         * @param shortVideoId 视频id
         * @param content 分享描述内容
         * @param videoId 视频id
         */
        fun showSharePopup(context: Context?, url: String?, shortVideoId: Long, content: String?, videoId: String?, type: Int, onSelect: XPopupCallback?): HomeViewSharePopupView?
        /**
         * 收藏
         */
        fun collectVideo(url: String?, shortVideoId: String?, packageName: String?, activityName: String?)

        /**
         * 下载视频文件
         */
        fun downloadVideo(activity: ShortVideoListActivity, url: String?, packageName: String?, className: String?)

        /**
         * 启动其他应用
         */
        fun launchApp(activity: ShortVideoListActivity, packageName: String?, className: String?)
    }

    /**
     * 主页视图
     */
    interface View2 : MvpView {
        /**
         * 显示视频列表
         */
        fun showVideoList(videoList: List<ShortVideoEntity>)
        /**
         * 追加视频列表
         */
        fun appendVideoList(videoList: List<ShortVideoEntity>)
        /**
         * 没有更多
         */
        fun showNoMoreData()
        /**
         * 权限被允许
         */
        fun onPermissionGranted()
        /**
         * 分享回调
         */
        fun onShareClick(url: String?, shortVideoId: String?, packageName: String?, activityName: String?, shareType: Int)
        /**
         * 点赞回调
         */
        fun onLikeResult(isLike: Boolean?, position: Int)

        /**
         * 下载完成回调
         */
        fun onDownloadFinished(packageName: String?, className: String?)
    }
}
