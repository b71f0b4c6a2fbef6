/*
 * Plays a vertically paged list of short videos, with one shared VideoView that moves into
 * whichever page is current. The list starts from ShortVideoData and is later replaced or extended
 * by presenter callbacks. Page changes reach startPlay through PageChangeListener. When a video
 * completes, playNextOrLoadMore either advances the pager or asks the refresh layout to load more,
 * and appendVideoList then moves one page forward. Share, download, like and permission actions go
 * to the presenter, which reports back through the View2 overrides here.
 */
package com.braneria.homevideo.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.like.LikeButton
import com.braneria.homevideo.R
import com.braneria.homevideo.ShortVideoData
import com.braneria.homevideo.adapter.ShortVideoAdapter
import com.braneria.homevideo.base.BaseActivity
import com.braneria.homevideo.controller.TikTokController
import com.braneria.homevideo.helper.ShareHelper
import com.braneria.homevideo.util.UserErrorPopups
import com.braneria.homevideo.util.VideoUtils
import com.braneria.homevideo.widget.TikTokView
import com.braneria.homevideo.widget.render.RenderViewFactory
import com.braneria.modulebase.entity.ShortVideoEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.VibratorHelper
import com.braneria.modulebase.util.log.LogUtil
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_short_video_list.*
import ydk.core.permissions.PermissionRequest

/**
 * 短视频列表播放页面
 */

@Route(path = "/homeVideo/activityShortVideoListActivity")
class ShortVideoListActivity : BaseActivity<ShortVideoListPresenter>(), ShortVideoListContract.View2,
                               View.OnClickListener
{

    // A single player reused for every page and assigned in initVideoView; startPlay detaches its
    // source, then re-adds it to the chosen page.
    private lateinit var videoView: VideoView<*>
    private var videoController: TikTokController? = null
    private var adapter: ShortVideoAdapter? = null
    private var recyclerView: RecyclerView? = null
    // Adapter position of the page whose video was last loaded; it starts at 0 and changes only
    // when startPlay finds a bound holder.
    private var currentPosition: Int = 0

    private var shareHelper: ShareHelper? = null

    companion object {
        /**
         * Intent extra for the page to open on; it defaults to 0.
         */
        const val KEY_INDEX = "key_index"
        /**
         * Intent extra copied into presenter.currentPage; it defaults to 1.
         */
        const val PAGE_NO ="pageNo"
    }

    override fun onShareClick(url: String?, shortVideoId: String?, packageName: String?, activityName: String?, shareType: Int) {
        // The popup's show and dismiss notifications arrive through this callback and are ignored.
        if (activityName == "onShow") return

        if (activityName == "onDismiss") return

        // A "link" share records the share and bumps the count without downloading or showing a
        // popup.
        if (activityName == "link") {
            presenter.collectVideo(url, shortVideoId, packageName, activityName)
            updateShareCount()
            return
        }

        // Only shareType 1 downloads the video; any other value shows the not-shareable layout.
        // Both paths still record the share and bump the count.
        if (shareType == 1) {
            presenter.downloadVideo(this, url, packageName, activityName)
        } else {
            UserErrorPopups.showDefaultErrorPopup(R.layout.layout_not_share_vedio, NoOpShareCallback)
        }

        presenter.collectVideo(url, shortVideoId, packageName, activityName)
        updateShareCount()
    }

    override fun onDownloadFinished(packageName: String?, className: String?) {
        this@ShortVideoListActivity.let {
            // Two known launcher class names choose a follow-up layout; any other class name gives
            // 0.
            val layoutRes = when (className) {
                "com.tencent.mobileqq.activity.SplashActivity" -> R.layout.layout_download_vedio_share_qq
                "com.tencent.mm.ui.LauncherUI" -> R.layout.layout_download_vedio_wechat
                else -> 0
            }
            UserErrorPopups.showDefaultErrorPopup(layoutRes, object: UserErrorPopups.CloseListener {
                override fun onResult(result: Int, success: Boolean) {
                    // The target app is launched only when the popup reports success.
                    if (success) {
                        presenter.launchApp(this@ShortVideoListActivity, packageName, className)
                    }
                }
            })
        }
    }

    // Close listener that ignores the result of the not-shareable popup.
    private object NoOpShareCallback : UserErrorPopups.CloseListener {
        override fun onResult(result: Int, success: Boolean) {
        }
    }

    /**
     * 监听页面滑动，切换页面时播放对应视频
     */
    private inner class PageChangeListener: ViewPager2.OnPageChangeCallback() {

        private var lastScrollPosition = 0
        private var scrollingBackward = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // The page where a drag begins is remembered so onPageScrolled can tell direction.
                lastScrollPosition = vp2.currentItem
            }

            // ShareHelper is told, with the current page and direction, whether the pager has
            // settled or is still moving.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                shareHelper?.onPageIdle(currentPosition, scrollingBackward)
            } else {
                shareHelper?.onPageScrolling(currentPosition, scrollingBackward)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Scroll callbacks that report the starting page carry no direction. For example,
            // after dragging from page 3, position 2 sets scrollingBackward true and position 4
            // sets it false.
            if (position == lastScrollPosition) return
            scrollingBackward = position < lastScrollPosition
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == currentPosition) return
            // The posted check runs after any direct startPlay call in the same frame, such as the
            // one in appendVideoList, so the same page is not loaded twice.
            vp2.post {
                if (position != currentPosition) startPlay(position)
            }
        }
    }

    /**
     * 播放下一条或者加载更多数据
     */
    private fun playNextOrLoadMore() {
        var count = 0
        // With no adapter or data, count stays 0, and neither branch runs for position 0.
        if (adapter != null && adapter?.data != null) {
            count = adapter!!.data.size
        }
        val position = vp2.currentItem
        // With 5 items, page 3 moves to page 4, while page 4 triggers a load more whose result
        // arrives in appendVideoList or showNoMoreData.
        if (position < count -1) {
            vp2.currentItem = vp2.currentItem + 1
        } else if (position == count -1) {
            //播放完了，加载新的数据
            LogUtil.debug("数据播放完了，加载新的数据")
            refreshLayout.autoLoadMore()
        }

    }

    /**
     * 播放列表中position位置的视频
     * @param position
     */
    private fun startPlay(position: Int) {
        LogUtil.trace("HomeView--------------startPlay--->$position---------mCurPos-----$currentPosition")
        recyclerView?.let { recycler ->
            val holder = recycler.findViewHolderForAdapterPosition(position) ?: return
            val videoId = adapter?.data?.get(position)?.shortVideoId
            // Detail is requested for the new page before the player is torn down and pointed at
            // it.
            presenter.requestVideoDetail(videoId)
            videoView.release()
            VideoUtils.resetPlayer(videoView)

            val playUrl = getPlayUrl(adapter?.getItem(position))
            // The stream is played through ShareHelper's proxy form of the URL.
            val url = shareHelper?.getProxyUrl(playUrl)
            videoView.setUrl(url)

            val tiktokView = holder.itemView.findViewById<TikTokView>(R.id.tiktok_View)!!
            videoController?.addControlComponent(tiktokView, true)

            // Index 0 puts the video surface beneath the page's other children.
            tiktokView.addView(videoView, 0)

            videoView.start()
            currentPosition = position
        }
    }

    /**
     * 初始化ViewPager2
     */
    private fun initViewPager() {
        // Keeps up to 5 pages bound on each side, so findViewHolderForAdapterPosition can find
        // nearby pages.
        vp2.offscreenPageLimit = 5
        val videoList = ArrayList<ShortVideoEntity>().apply {
            for (data in ShortVideoData.INSTANCE.getShortVideos()) {
                add(data)
            }
        }

        // ViewPager2's first child is its internal RecyclerView, used here to look up page view
        // holders.
        recyclerView = vp2.getChildAt(0) as RecyclerView
        adapter = ShortVideoAdapter(videoList, this).apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = (adapter as ShortVideoAdapter).data[position]
                if (view.id == R.id.ic_head) {
                    RouterNavigator.openUserInfoById(this@ShortVideoListActivity, item.getUserId())
                }
                if (view.id == R.id.circleView) {
                    requestPermissions()
                }
                if (view.id == R.id.ic_shark) {
                    // The fifth argument is the video id again as a string, taken from the same
                    // getter.
                    presenter.showSharePopup(this@ShortVideoListActivity, getPlayUrl(item), item.getShortVideoId(), item.getTitle(), item.getShortVideoId().toString(), item.getAllowShare(), object: SimpleCallback() {
                        override fun onShow() {
                            // Looping while the share popup is open stops completion from
                            // advancing the pager behind it.
                            videoView.setLooping(true)
                        }

                        override fun onDismiss() {
                            videoView.setLooping(false)
                        }
                    })
                }
            }
        }
        vp2.adapter = adapter
        vp2.overScrollMode = View.OVER_SCROLL_NEVER

        // pageChangeListener is a property initialiser, so it already exists here even though it
        // is declared below.
        vp2.registerOnPageChangeCallback(pageChangeListener)
    }

    private val pageChangeListener = PageChangeListener()

    override fun getLayoutId(): Int {
        return R.layout.activity_short_video_list
    }

    override fun initToolBar() {

    }

    override fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).autoStatusBarDarkModeEnable(true).init()
    }

    override fun initViews() {
        shareHelper = ShareHelper.create(this)
        val index = intent.getIntExtra(KEY_INDEX, 0)
        // The presenter's page counter is seeded before any load.
        presenter.currentPage = intent.getIntExtra(PAGE_NO, 1)
        initViewPager()
        initVideoView()
        initRefreshLayout()
        // Posted so pages are laid out first. Index 0 is started directly because onPageSelected
        // ignores the current position, which starts at 0; any other index goes through
        // onPageSelected.
        vp2.post {
            if (index == 0) {
                startPlay(index)
            } else {
                vp2.setCurrentItem(index, false)
            }
        }
    }

    private fun getPlayUrl(item: ShortVideoEntity?): String {
        return if (item == null) "" else {
            // An empty or null sliceVideoUrl falls back to videoUrl; a null item gives an empty
            // string.
            if (TextUtils.isEmpty(item.sliceVideoUrl)) item.videoUrl else item.sliceVideoUrl
        }
    }


    override fun createPresenter() = ShortVideoListPresenter(this)

    override fun onClick(v: View?) {
        // The click counts as a like only when the view id matches ic_heart_img; the position is
        // read from the view's tag as an Int.
        if (v?.id == findViewById<LikeButton>(R.id.ic_heart_img)!!.id) {
            adapter?.also {
                val position = v.tag as Int
                val entity = it.data[position]
                presenter.likeVideo(entity.getLikeFlag(), entity.getShortVideoId(), v.tag as Int)
                // Vibrates for 200 ms when the entity's like flag is 1 at click time.
                if (entity.getLikeFlag() == 1) {
                    VibratorHelper(this).vibrate(200L)
                }
            }
        }
    }


    /** 请求权限 */
    private fun requestPermissions() {
        presenter.requestPermissions(PermissionRequest(this))
    }

    override fun onPermissionGranted() {
        // Opens camera recording once the presenter reports the permission as granted.
        RouterNavigator.openCameraRecord(this)
    }

    private fun initRefreshLayout() {
        home_view_logo_Back.setOnClickListener { finish() }
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                LogUtil.debug("-------------->onRefresh")
                // True asks the presenter for a fresh first page; false asks for the next page.
                presenter.loadVideos(true)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                LogUtil.debug("-------------->onLoadMore")
                presenter.loadVideos(false)
            }
        })
        refreshLayout.i(0f)
    }

    private fun initVideoView() {
        // The render view factory must be set before the controller is attached and playback
        // starts.
        videoView = VideoView<AbstractPlayer>(this).apply {
            setRenderViewFactory(RenderViewFactory.create()) }
        videoController = TikTokController(this).apply {
            videoView.setVideoController(this) }
        videoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                LogUtil.trace("onPlayerStateChanged------------>$playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                LogUtil.trace("onPlayStateChanged------------>$playState")
                // Only completion drives navigation; other states are just logged.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    playNextOrLoadMore()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("-------------------->onDestroy")
        shareHelper?.release()
        // The callback, listeners and player are detached so nothing calls back into a destroyed
        // activity.
        vp2.unregisterOnPageChangeCallback(pageChangeListener)
        videoView.clearOnStateChangeListeners()
        videoView.release()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.debug("---------------->onPause")
        // Pause and resume act only on the shared player, whichever page holds it.
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("---------------->onResume")
        videoView.resume()
    }

    override fun showVideoList(shortVideoVOS: List<ShortVideoEntity>) {
        LogUtil.debug("------------------>loadFirstDataSuccess")
        // Replacing the data restarts playback from the first item after layout.
        adapter?.setNewData(shortVideoVOS)
        refreshLayout.closeHeaderOrFooter()
        vp2.post {
            vp2.setCurrentItem(0, false)
            startPlay(0)
        }
    }

    override fun onLikeResult(isLiked: Boolean?, position: Int) {
    }

    override fun showNoMoreData() {
        LogUtil.debug("------------------>loadNotMoreDataSuccess")
        refreshLayout.closeHeaderOrFooter()
        // With no more pages, the last video loops and is restarted at index size minus 1.
        videoView.setLooping(true)
        vp2.post { adapter?.data?.size?.let { startPlay(it - 1) } }
        showToast("没有更多数据")
    }

    override fun appendVideoList(shortVideoVOS: List<ShortVideoEntity>) {
        LogUtil.debug("------------------>loadMoreDataSuccess")
        refreshLayout.closeHeaderOrFooter()
        adapter?.addData(shortVideoVOS)

        vp2.post {
            // Moves one page past the current one. For example, with 10 items at page 9, appended
            // data lets page 10 animate in and play.
            val position = currentPosition + 1
            vp2.setCurrentItem(position, true)
            startPlay(position)
        }
    }

    /**
     * 增加分享数量
     */
    private fun updateShareCount() {
        // Only the visible page's count is changed, both in the entity and in its TextView.
        recyclerView?.let { recyclerView ->
            val holder = recyclerView.findViewHolderForAdapterPosition(vp2.currentItem) ?: return
            val item = adapter?.data?.get(vp2.currentItem)
            val tvShare = holder.itemView.findViewById<TextView>(R.id.ic_shark)
            tvShare?.let {
                item?.apply {
                    shares += 1
                    tvShare.text = this.shares.toString()
                }
            }
        }
    }


}
