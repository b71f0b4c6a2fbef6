/*
 * Shows a paged feed of video and ad rows under a collapsing app bar, plus buttons for customer
 * service, help, scrolling to top and a questionnaire. The fragment asks MineTakeSinglePresenter
 * for data through refresh, loadVideoPage(page) or loadDemandHistory, and the presenter answers
 * through showFirstPage, appendVideos, showDemandHistory or refresh. Each VideoEntity is wrapped
 * into a VideoMultipleEntity row for MineTakeSingleAdapter. The page counter is the shared state:
 * it is reset to 1 on every reload and advances only after a batch of at least 10 items. EventBus
 * events and tab reselection from the activity-scoped MainPageViewModel also trigger reloads; the
 * EventBus subscription opens in onViewCreated and closes in onDestroyView.
 */
package com.braneria.takesingle.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.MultipleTitleEntity
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.extensions.getViewModel
import com.braneria.modulebase.viewmodel.MainPageViewModel
import com.braneria.modulebase.util.RecyclerViewUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.widgets.LoadMoreFooterView
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.DemandHistoryEntity
import com.braneria.takesingle.entity.VideoMultipleEntity
import com.valdaren.database.DAOManager
import kotlinx.android.synthetic.main.ts_fragment_mine_take_single.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The same path string is built in newInstance, so the two must stay equal.
 */
@Route(path = "/takeSingle/fragment/MineTakeSingleFragment")
class MineTakeSingleFragment : BaseLazyFragment<MineTakeSinglePresenter>(), MineTakeSingleContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private lateinit var recommendVideoAdapter: MineTakeSingleAdapter
    private lateinit var mainPageViewModel: MainPageViewModel
    /**
     * Next page number sent by onLoadMoreRequested; starts at 1 and is only incremented after a
     * full batch arrives.
     */
    private var page = 1

    override fun shouldBindButterKnife() = false

    override fun getLayoutId(): Int = R.layout.ts_fragment_mine_take_single

    override fun createPresenter(): MineTakeSinglePresenter = MineTakeSinglePresenter(this)

    /**
     * First load of the lazy fragment: fetches the feed and sets the customer-service badge count.
     */
    override fun initData() {
        resetAndRefresh()
        refreshCustomerMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBarListener()
        rvVideo.layoutManager = LinearLayoutManager(_mActivity)
        recommendVideoAdapter = MineTakeSingleAdapter(mutableListOf())
        // Reaching the list end calls onLoadMoreRequested.
        recommendVideoAdapter.setOnLoadMoreListener(this@MineTakeSingleFragment, rvVideo)
        recommendVideoAdapter.setLoadMoreView(LoadMoreFooterView())
        rvVideo.adapter = recommendVideoAdapter
        customerView.setOnClickListener(this)
        TextViewUtils.setRefreshColors(_mActivity, swipeRefresh)
        swipeRefresh.setOnRefreshListener { resetAndRefresh() }
        recommendVideoAdapter.setOnItemClickListener { _, _, position ->
            val item = recommendVideoAdapter.getItem(position)
            // the title row opens the full video list
            if (item?.type == VideoMultipleEntity.TYPE_TITLE) {
                RouterNavigator.openVideoBlindDate(_mActivity)
            }
        }

        // Paired with customerView.release() in onDestroyView.
        customerView.bindRecyclerView(rvVideo)
        recommendVideoAdapter.setOnItemChildClickListener { _, view, position ->
            val item = recommendVideoAdapter.getItem(position)
            // Title and ad rows have no homeHotVideoEntity, so the let skips them and only video
            // rows open the player.
            if (view.id == R.id.pre_video) {
                item?.homeHotVideoEntity?.let {
                    RouterNavigator.openPlayerPage(_mActivity, it.liveReplayId, it.merchantId, it.companyName)
                }
            }
        }
        setRetryClickListener(mvState)
        RecyclerViewUtils.bindBackToTop(_mActivity, rvVideo, iv_top)
        iv_top.setOnClickListener(this)
        EventBus.getDefault().register(this)
        // Scoped to the host activity so tab state is shared with the other main pages; the !!
        // throws if the fragment is detached.
        mainPageViewModel = getViewModel(MainPageViewModel::class.java, activity!!)
        mainPageViewModel.tabReselected().observe(viewLifecycleOwner, Observer<Int> {
            // Index 2 is this page's tab, the same value setupAppBarListener checks.
            if (it == 2) {
                scrollToTop()
                resetAndRefresh()
            }
        })
        iv_wytd.setOnClickListener(this)
        iv_qgqmdcs.setOnClickListener(this)
    }

    /**
     * Keeps the RGB channels and scales only alpha, e.g. opaque white (alpha 255) with ratio 0.5
     * gives alpha 127 because toInt truncates 127.5.
     */
    private fun tintColor(color: Int, alphaRatio: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = Color.alpha(color)
        return Color.argb((alpha * alphaRatio).toInt(), red, green, blue)
    }

    private fun setupAppBarListener() {
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val currentMainPager = mainPageViewModel.currentTab().value
            // only tint the toolbar while this page is the current main tab
            if (currentMainPager == null || currentMainPager != 2) {
                return@OnOffsetChangedListener
            }

            // The offset is 0 when expanded and negative while collapsing, so its absolute value
            // is the collapsed distance; offset -150 with a range of 300 gives ratio 0.5 and a
            // half-opaque white toolbar.
            val absOffset = Math.abs(offset * 1.0f)
            val totalScrollRange = appBarLayout.totalScrollRange
            val alphaRatio = absOffset / totalScrollRange
            toolbar.setBackgroundColor(
                    tintColor(
                            resources.getColor(R.color.white),
                            alphaRatio)
            )
            // Only the fully expanded state gets a white title and light status bar icons; any
            // collapse switches to a black title and dark icons.
            if (offset == 0) {
                tvTitle.setTextColor(resources.getColor(R.color.white))
                ImmersionBar.with(this).statusBarDarkFont(false).init()
            } else {
                tvTitle.setTextColor(resources.getColor(R.color.black))
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
            }
        })
    }

    /**
     * Page goes back to 1 before the presenter reloads, so later load-more requests count from the
     * new first page.
     */
    private fun resetAndRefresh() {
        page = 1
        presenter.refresh()
    }

    /**
     * Replaces the whole list: an empty result shows a single empty-state row, otherwise a title
     * row is followed by one row per item.
     */
    override fun showFirstPage(list: List<VideoEntity>) {
        swipeRefresh?.isRefreshing = false

        val multipleEntities = mutableListOf<VideoMultipleEntity>()
        // State 1 means an empty result, 2 a batch under 10 items with no further pages, 3 a full
        // batch after which page has advanced.
        val loadMoreState: Int = when {
            list.isEmpty() -> {
                multipleEntities.add(VideoMultipleEntity(VideoMultipleEntity.TYPE_VIDEO_EMPTY))
                1
            }

            else -> {
                val entity = VideoMultipleEntity(VideoMultipleEntity.TYPE_TITLE)
                val titleEntity = MultipleTitleEntity(1)
                titleEntity.title = "精彩相亲视频"
                titleEntity.resId = R.drawable.ic_discover_replay
                titleEntity.more = "查看全部"
                entity.titleEntity = titleEntity
                multipleEntities.add(entity)
                val multipleList = mutableListOf<VideoMultipleEntity>()
                list.forEach {
                    // Type 0 becomes a video row; any other type becomes an ad row whose
                    // BannerEntity copies cover, title and link.
                    if (it.type == 0) {
                        val multipleEntity = VideoMultipleEntity(VideoMultipleEntity.TYPE_VIDEO)
                        multipleEntity.homeHotVideoEntity = it
                        multipleList.add(multipleEntity)
                    } else {
                        val multipleEntity = VideoMultipleEntity(VideoMultipleEntity.TYPE_AD)
                        val bannerEntity = BannerEntity().apply {
                            coverUrl = it.coverUrl
                            title = it.title
                            linkUrl = it.linkUrl
                        }
                        multipleEntity.ad = bannerEntity
                        multipleList.add(multipleEntity)
                    }
                }
                multipleEntities.addAll(multipleList)
                // With 7 items the state is 2 and page stays 1; with 10 items page becomes 2 and
                // the state is 3.
                if (list.size < 10) {
                    2
                } else {
                    page++
                    3
                }
            }
        }
        recommendVideoAdapter.replaceData(multipleEntities)
        // Load-more is turned back on each time, so the false set for an earlier empty result
        // doesn't stay in force after a later non-empty refresh.
        recommendVideoAdapter.setEnableLoadMore(true)
        when (loadMoreState) {
            1 -> recommendVideoAdapter.setEnableLoadMore(false)
            2 -> recommendVideoAdapter.loadMoreEnd()
            3 -> {
                recommendVideoAdapter.loadMoreEnd()
                recommendVideoAdapter.loadMoreComplete()
            }
        }
    }

    /**
     * Appends one page with the same row conversion as showFirstPage; an empty or short batch only
     * ends loading, while a batch of 10 or more advances page and completes loading.
     */
    override fun appendVideos(list: List<VideoEntity>) {
        val loadComplete = if (list.isEmpty()) {
            false
        } else {
            val multipleList = mutableListOf<VideoMultipleEntity>()
            list.forEach {
                if (it.type == 0) {
                    val multipleEntity = VideoMultipleEntity(VideoMultipleEntity.TYPE_VIDEO)
                    multipleEntity.homeHotVideoEntity = it
                    multipleList.add(multipleEntity)
                } else {
                    val multipleEntity = VideoMultipleEntity(VideoMultipleEntity.TYPE_AD)
                    val bannerEntity = BannerEntity().apply {
                        coverUrl = it.coverUrl
                        title = it.title
                        linkUrl = it.linkUrl
                    }
                    multipleEntity.ad = bannerEntity
                    multipleList.add(multipleEntity)
                }
            }
            recommendVideoAdapter.addData(multipleList)
            if (list.size < 10) {
                false
            } else {
                page++
                true
            }
        }
        recommendVideoAdapter.loadMoreEnd()
        if (loadComplete) {
            recommendVideoAdapter.loadMoreComplete()
        }
    }

    /**
     * Reapplies the status bar style and checks for new customer messages each time the page comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        updateImmersionBar()
        checkMessages()
        UserPrefs.shouldShowNewbieDialog(1)
    }

    /**
     * Since page only moves after a full batch, a short batch followed by another request would
     * fetch the same page number again.
     */
    override fun onLoadMoreRequested() {
        presenter.loadVideoPage(page)
    }


    private fun refreshCustomerMessages() {
        // The badge shows the count of messages returned by customerServiceServer.
        val messageList = DAOManager.getInstance().customerServiceServer.queryMessageList()
        customerView.setMsgCount(messageList.size)
    }

    private fun checkMessages() {
        val messageServer = DAOManager.getInstance().customerMessageServer
        // Checks message types 1, 2 and 3 in turn.
        messageServer.checkHasMessageByTypeSize(1)
        messageServer.checkHasMessageByTypeSize(2)
        messageServer.checkHasMessageByTypeSize(3)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.customerView -> {
                RouterNavigator.openCustomerService(_mActivity)
            }

            R.id.iv_wytd -> {
                RouterNavigator.openSeekHelp(_mActivity)
            }

            R.id.iv_top -> {
                scrollToTop()
            }

            R.id.iv_qgqmdcs -> {
                // The result arrives in showDemandHistory.
                presenter.loadDemandHistory(QUESTIONNAIRE_ID)
            }
        }
    }

    private fun scrollToTop() {
        rvVideo.scrollToPosition(0)
        appbar.setExpanded(true)
    }

    override fun showDemandHistory(list: List<DemandHistoryEntity>) {
        // With no history the questionnaire opens directly; otherwise the ID and the list go to
        // the demand page under the keys questionnaireId and historyList.
        if (list.isEmpty()) {
            RouterNavigator.openQuestionnaireByKid(_mActivity, QUESTIONNAIRE_ID)
        } else {
            val args = Bundle().apply {
                putLong("questionnaireId", QUESTIONNAIRE_ID)
                putParcelableArrayList("historyList", list as ArrayList<DemandHistoryEntity>)
            }
            RouterNavigator.openMineDemand(_mActivity, args)
        }
    }

    /**
     * This callback only stops the refresh spinner; the safe call covers a view that is already
     * gone.
     */
    override fun refresh() {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * customerView is released before super so it still exists; unregistering is guarded because
     * the subscription is only made in onViewCreated.
     */
    override fun onDestroyView() {
        customerView?.release()
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread: code 73 re-checks messages, 76 reloads the feed, 77 recounts
     * customer-service messages, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMineTSF(eventMsg: EventMsgEntity<*>?) {
        if (null == eventMsg) {
            return
        }
        when (eventMsg.code) {
            73 -> {
                checkMessages()
            }

            76 -> {
                resetAndRefresh()
            }
            77 -> {
                refreshCustomerMessages()
            }
        }
    }

    /**
     * Reads the current dark-font flag and passes it back, so resuming keeps the font chosen by
     * the app bar listener instead of resetting it.
     */
    fun updateImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        val darkFont = immersionBar.getBarParams().statusBarDarkFont
        immersionBar
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(darkFont, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    companion object {
        /**
         * Passed to loadDemandHistory and to both questionnaire destinations.
         */
        const val QUESTIONNAIRE_ID = 651323763810304L

        @JvmStatic
        fun newInstance() = ARouter.getInstance().build("/takeSingle/fragment/MineTakeSingleFragment").navigation() as Fragment

    }
}
