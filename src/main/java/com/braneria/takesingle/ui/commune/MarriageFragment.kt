/*
 * Shows a two-column, paged grid of marriage-seeking posts filtered by a FilterEntity, with
 * filter, publish, back-to-top and customer-service controls around it. Every load goes through
 * presenter.loadList(filter, page, pageType), where pageType is 1 for the first load, 2 for
 * load-more and 3 for a refresh. Results come back through showMarriageList and failures through
 * finishLoading, and both use that pageType to decide whether to replace the list, append to it or
 * change the page state. The page and hasMore fields carry the paging state between these calls.
 * Views, scroll tracking and the EventBus registration are set up in onViewCreated and released in
 * onDestroyView, while onResume reapplies the status bar, the publish button and the newbie guide.
 */
package com.braneria.takesingle.ui.commune

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.hubert.guide.model.RelativeGuide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment
import com.braneria.modulebase.dialog.SeekHelpDialog
import com.braneria.modulebase.dialog.filter.FilterPopupView
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.ZipUserDetailEntity
import com.braneria.modulebase.extensions.userInfo
import com.braneria.modulebase.extensions.getViewModel
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.util.ImageEngine
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.viewmodel.MainPageViewModel
import com.braneria.modulebase.widgets.LoadMoreFooterView
import com.braneria.modulebase.widgets.MultiStateView
import com.braneria.modulebase.widgets.decoration.SpacesItemDecoration
import com.braneria.takesingle.R
import com.braneria.takesingle.c.MarriagePosterLauncher
import com.braneria.takesingle.ui.commune.adapter.MarriageSeekingAdapter
import com.braneria.takesingle.ui.commune.MarriageContract.View as MarriageView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import com.valdaren.database.DAOManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.ts_fragment_marriage.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ydk.core.permissions.PermissionRequest
import ydk.core.permissions.PermissionResult
import ydk.core.util.DensityUtils

@Route(path = "/takeSingle/fragment/MineTakeCommuneFragment")
class MarriageFragment : BaseLazyFragment<MarriagePresenter>(), MarriageView,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Created on first access, which is in onViewCreated; getViewModel gets the host activity, and
     * the refresh-tab signal and filter-popup state pass through this model.
     */
    private val mainPageViewModel: MainPageViewModel by lazy {
        getViewModel(MainPageViewModel::class.java, _mActivity)
    }

    /**
     * Assigned in onViewCreated; finishLoading, showMarriageList and onLoadMoreRequested all use
     * it, so they must not run before the view is created.
     */
    private lateinit var marriageSeekingListAdapter: MarriageSeekingAdapter

    /**
     * 屏幕高度
     */
    private var screenHeight: Int = 0
    /**
     * 总偏移量
     */
    private var scrollOffset = 0
    /**
     * 滑动状态
     */
    private var scrollState = -1

    /**
     * A new popup is built on every tap of llFilter, seeded with the current filter, so this only
     * holds the most recent one.
     */
    private var filterPopup: FilterPopupView? = null

    /**
     * Next page number to request on load-more; reset to 1 by loadInitialPage and refreshPage, and
     * advanced only in showMarriageList when a full page arrives. A failed load leaves it
     * unchanged, so a retry asks for the same page.
     */
    private var page = 1
    /**
     * True when the last result had at least 20 items; when false, showMarriageList ends load-more
     * on the adapter.
     */
    private var hasMore = true
    /**
     * Request code for the image picker; onActivityResult matches it to tell picker results from
     * crop results.
     */
    private val imageRequestCode = 10010

    /**
     * Starts with gender set to the opposite value of the user's: user gender 1 gives 2, and any
     * other value, including 2 or 0, gives 1. Replaced wholesale by the entity that the filter
     * popup returns.
     */
    var filter = FilterEntity().also {
        it.gender = if (userInfo.gender == 1) 2 else 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ts_fragment_marriage
    }

    /**
     * Requests page 1 with pageType 1, so its result replaces the list and a failure switches
     * mvState to the error state, then refreshes the red-dot count from the local database.
     */
    override fun initData() {
        loadInitialPage()
        updateCustomerRedDot()
    }

    /**
     * Stops the pull-to-refresh spinner first. A failed first load or refresh (1 or 3) replaces
     * the whole content with the error state. A failed load-more (2) only marks the footer as
     * failed and keeps the items already shown. Any other pageType only stops the spinner.
     */
    override fun finishLoading(pageType: Int) {
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
        if (pageType == 1 || pageType == 3) {
            mvState.viewState = MultiStateView.VIEW_STATE_ERROR
        } else if (pageType == 2) {
            marriageSeekingListAdapter.loadMoreFail()
        }
    }

    override fun createPresenter(): MarriagePresenter = MarriagePresenter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns of varying height; the decoration adds 4dp spacing between items.
        rvMarriage.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvMarriage.addItemDecoration(SpacesItemDecoration(DensityUtils.dpToPx(_mActivity, 4f)))
        marriageSeekingListAdapter = MarriageSeekingAdapter(mutableListOf(), _mActivity)
        // Passing rvMarriage lets the adapter call onLoadMoreRequested when the list is scrolled
        // near its end.
        marriageSeekingListAdapter.setOnLoadMoreListener(this, rvMarriage)
        marriageSeekingListAdapter.setLoadMoreView(LoadMoreFooterView())
        marriageSeekingListAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // getItem returns null for a position with no data item, and the also block is
                // then skipped, so taps there do nothing.
                marriageSeekingListAdapter.getItem(position)?.also { entity ->
                    when (view.id) {
                        R.id.ivMore -> {
                            // The presenter builds the share popup for this entity; savePoster is
                            // the view callback it can use to show the poster.
                            presenter.createSharePopupView(_mActivity, entity)
                        }
                        R.id.tvMarriage -> {
                            val bundle = Bundle()
                            bundle.putLong("userId", entity.userId)
                            bundle.putInt("gender", entity.gender)
                            // The target page receives the poster's userId and gender.
                            PageLauncher.startPageWithBundle(_mActivity, "Love", bundle)
                        }
                        R.id.cvContent -> {
                            val bundle = Bundle()
                            // kid is passed as a String, not a Long, so the target page must read
                            // it with getString.
                            bundle.putString("kid", entity.kid.toString())
                            PageLauncher.startPageWithBundle(_mActivity, "CommunityScreen", bundle)
                        }
                    }
                }
            }
        }
        rvMarriage.adapter = marriageSeekingListAdapter
        //设置下拉刷新控件
        TextViewUtils.setRefreshColors(_mActivity, swipeRefresh)
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads page 1 as pageType 3, so a failure shows the error state
                // rather than a footer error.
                refreshPage()
            }

        })
        // 屏幕高度
        screenHeight = DensityUtils.getScreenHeight(context)
        // 小红点默认初始化状态
        customerView.attachRecyclerView(rvMarriage)
        rvMarriage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // ivTop is re-evaluated only when the scroll state changes, so it appears after
                // the list comes to rest, not while it is still moving.
                scrollState = newState
                // Example: with screenHeight 1920, scrolling down 2000px and stopping leaves
                // scrollOffset at 2000 and state IDLE, so ivTop appears; scrolling up 300px and
                // stopping brings the offset to 1700, so ivTop hides again.
                if (scrollOffset >= screenHeight && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    ivTop.setVisible()
                } else {
                    ivTop.setGone()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is negative when scrolling up, so the sum tracks the net distance from the
                // top, as long as scrollToTop resets it after a jump.
                scrollOffset += dy
            }
        })
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Only the
        // value 3 reacts: the list jumps to the top and page 1 is reloaded. Null and every other
        // value are ignored.
        mainPageViewModel.getRefreshTab().observe(viewLifecycleOwner, Observer<Int> {
            if (it != null && it == 3) {
                scrollToTop()
                refreshPage()
            }
        })
        setRetryClickListener(mvState)
        // Paired with the unregister in onDestroyView; EventBus throws if an object is registered
        // twice, so the two calls must stay matched per view lifecycle.
        EventBus.getDefault().register(this)
        bindClickListeners()
    }

    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        // All four views route to onClick, which dispatches on the view id.
        llFilter.setOnClickListener(this)
        ivPublish.setOnClickListener(this)
        ivTop.setOnClickListener(this)
        customerView.setOnClickListener(this)
    }

    /**
     * 加载第一页数据
     */
    private fun loadInitialPage() {
        // The page reset and the pageType 1 load always go together, so the result replaces the
        // adapter data and does not append to it.
        page = 1
        presenter.loadList(filter, 1, 1)
    }

    /**
     * 更新客服小红点数量
     */
    private fun updateCustomerRedDot() {
        // The badge shows the size of the full stored customer-service message list, queried again
        // on every call; onEventBusMineTSF calls it again for event code 77.
        val msgList = DAOManager.getInstance().customerServiceServer.queryMessageList()
        customerView.setMsgCount(msgList.size)
    }

    override fun onResume() {
        // These steps run on every resume, so a change to userInfo made elsewhere shows in the
        // publish button and the guide when the user returns.
        super.onResume()
        setupStatusBar()
        updatePublishButton()
        showNewbieGuide()
    }

    /**
     * 根据用户角色更新发布按钮显示
     */
    private fun updatePublishButton() {
        // canPublish decides both the button's visibility and whether showNewbieGuide may run.
        if (canPublish()) {
            ivPublish.setVisible()
        } else {
            ivPublish.setGone()
        }
    }

    /**
     * 判断用户是否可以发布转单身帖子
     */
    private fun canPublish(): Boolean {
        // False when maritalStatus is 4 or userRole is 1, 5 or 100. For example, userRole 2 with
        // maritalStatus 1 returns true, and userRole 5 returns false whatever the status.
        val user = userInfo
        return user.maritalStatus != 4 &&
                user.userRole != 1 &&
                user.userRole != 5 &&
                user.userRole != 100
    }

    /**
     * 显示新手引导（发布按钮）
     */
    private fun showNewbieGuide() {
        // Runs only when the publish button is visible and UserPrefs still allows guide key 2;
        // GuideListener updates those prefs as the guide is shown and removed.
        if (!canPublish() || !UserPrefs.shouldShowNewbieDialog(2)) return
        // Posting defers the guide until ivPublish has been laid out, so the highlight can take
        // the button's real position and size.
        ivPublish.post {
            val offsetX = DensityUtils.dpToPx(_mActivity, 10f)
            val offsetY = DensityUtils.dpToPx(_mActivity, 10f)
            // alwaysShow(true) stops the guide library from limiting how often the guide shows, so
            // the UserPrefs check above decides alone.
            com.app.hubert.guide.NewbieGuide.with(this)
                    .setLabel("ShopListFragment")
                    .alwaysShow(true)
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .addHighLight(ivPublish, offsetX, offsetY, object : RelativeGuide(R.layout.ts_layout_newbie_guide1, Gravity.BOTTOM) {
                                override fun offsetMargin(guide: RelativeGuide.MarginInfo?, group: ViewGroup?, view: View?) {
                                    super.offsetMargin(guide, group, view)
                                    if (guide != null) {
                                        // Places the guide layout 135dp from the bottom, measured
                                        // after the default margin from super has been applied.
                                        guide.bottomMargin = DensityUtils.dpToPx(_mActivity, 135f)
                                    }
                                }
                            }))
                    .setOnGuideChangedListener(GuideListener())
                    .show()
        }
    }

    /**
     * 申请存储与相机权限后选择图片
     */
    private fun selectImage() {
        var pickerLaunched = false
        addDisposable(PermissionRequest(_mActivity)
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(Consumer<PermissionResult> { permission ->
                    if (permission.granted) {
                        if (pickerLaunched) return@Consumer
                        pickerLaunched = true
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .theme(R.style.SlMatisse)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                                .maxSelectable(1)
                                .addFilter(ImageEngine())
                                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(GlideImageEngine())
                                .forResult(imageRequestCode)
                    } else if (permission.shouldShowRationale) {
                        LogUtil.info("\u7528\u6237\u62d2\u7edd\u4e86\u6743\u9650\u7533\u8bf7")
                    } else {
                        LogUtil.info("\u7528\u6237\u62d2\u7edd\uff0c\u5e76\u4e14\u9009\u62e9\u4e0d\u518d\u63d0\u793a")
                    }
                }, ErrorToastConsumer()))
    }

    /**
     * 加载更多回调
     */
    override fun onLoadMoreRequested() {
        // page already holds the next number, because showMarriageList advanced it after the last
        // full page; pageType 2 makes the result append, or makes a failure mark the footer.
        presenter.loadList(filter, page, 2)
    }

    /**
     * 刷新第一页数据
     */
    private fun refreshPage() {
        page = 1
        // Same reset as loadInitialPage, but pageType 3 lets the callbacks tell a refresh apart
        // from the first load; both replace the list.
        presenter.loadList(filter, 1, 3)
    }

    /**
     * Delivered on the main thread, so it can update customerView directly. A null event is
     * ignored, and only code 77 recounts the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMineTSF(event: EventMsgEntity<*>?) {
        event ?: return
        if (event.code == 77) {
            updateCustomerRedDot()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFilter -> {
                // Each tap builds a new popup seeded with the current filter, so choices made in
                // an earlier popup carry over only through the filter field.
                filterPopup = FilterPopupView(true, _mActivity, filter)
                filterPopup?.setFilterPopupListener(object : FilterPopupView.FilterListener {
                    @SuppressLint("ResourceType")
                    override fun onFilter(filterEntity: FilterEntity) {
                        filter = filterEntity
                        // isNull() picks the style: the gray styling when it returns true, the
                        // highlighted blue styling otherwise, so the chip shows whether a filter
                        // is in effect.
                        if (filter.isNull()) {
                            llFilter.setBackgroundResource(R.drawable.ts_bg_gray_radius_40dp)
                            ivFilter.setColorFilter(Color.parseColor("#666D92"))
                            tvFilter.setTextColor(Color.parseColor("#666D92"))
                        } else {
                            llFilter.setBackgroundResource(R.drawable.ts_bg_filter_radius_40dp)
                            ivFilter.setColorFilter(Color.parseColor("#3874F5"))
                            tvFilter.setTextColor(Color.parseColor("#3874F5"))
                        }
                        // The spinner is turned on by hand because this refresh did not come from
                        // a pull gesture; showMarriageList or finishLoading turns it off again.
                        swipeRefresh.isRefreshing = true
                        refreshPage()
                    }

                })
                com.lxj.xpopup.XPopup.Builder(_mActivity)
                        .setPopupCallback(object : com.lxj.xpopup.interfaces.SimpleCallback() {
                            override fun onShow() {
                                super.onShow()
                                // The view model mirrors whether the filter popup is open: set
                                // from onShow(), cleared on dismiss.
                                mainPageViewModel.setFilterShowing(true)
                            }

                            override fun onDismiss() {
                                super.onDismiss()
                                mainPageViewModel.setFilterShowing(false)
                            }
                        })
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .dismissOnBackPressed(true)
                        .asCustom(filterPopup)
                        .show()
            }
            R.id.ivPublish -> {
                RouterNavigator.openMarriagePublish(_mActivity)
            }
            R.id.ivTop -> {
                scrollToTop()
            }
            R.id.customerView -> {
                RouterNavigator.openCustomerService(_mActivity)
            }
        }
    }

    /**
     * 滚到至顶部
     */
    fun scrollToTop() {
        // Jumps without animation and hides ivTop at once; resetting scrollOffset keeps the button
        // hidden until the user scrolls one screen height again.
        rvMarriage.layoutManager?.scrollToPosition(0)
        ivTop.setGone()
        scrollOffset = 0
    }

    /**
     * 显示求助弹窗
     */
    private fun showSeekHelpDialog(entity: MarriageSeekingEntity) {
        val dialog = SeekHelpDialog()
        dialog.setConfirmListener(object : SeekHelpDialog.OnConfirmListener {
            override fun onConfirm() {
                RouterNavigator.openSeekHelpWithMarriage(_mActivity, entity)
            }
        })
        dialog.show(_mActivity.supportFragmentManager, SeekHelpDialog::class.java.name)
    }

    override fun onDestroyView() {
        // customerView is released before super.onDestroyView; the safe call allows for the
        // synthetic view reference being null.
        customerView?.release()
        super.onDestroyView()
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 装配状态栏
     */
    fun setupStatusBar() {
        // The toolbar is passed as the title bar so ImmersionBar can lay it out beneath the status
        // bar; dark icons are requested, with 0.2 as the fallback alpha.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled or failed results from the picker or the cropper
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data!!)
                }
                imageRequestCode -> {
                    // 图片选择结果回调
                    val images = Matisse.obtainResult(data)
                    // Only the first URI is cropped; an empty or null result starts nothing.
                    if (images != null && images.size > 0) {
                        startCrop(images[0])
                    }
                }
            }
        }
    }

    private fun startCrop(uri: Uri) {
        val cacheDir = _mActivity.cacheDir
        // The millisecond timestamp gives each crop its own file in the app cache, so an earlier
        // output is not overwritten.
        val fileName = "Img_Marriage_${System.currentTimeMillis()}.jpg"
        val destUri = Uri.fromFile(File(cacheDir, fileName))
        val uCrop = UCrop.of(uri, destUri)
        // Starting with the fragment sends the crop result back to this fragment's
        // onActivityResult with UCrop.REQUEST_CROP.
        configureCrop(uCrop).start(_mActivity, this@MarriageFragment)
    }

    private fun configureCrop(uCrop: UCrop): UCrop {
        val options = UCrop.Options()
        // Output is compressed as JPEG, matching the .jpg name that startCrop gives the file.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setToolbarColor(ContextCompat.getColor(_mActivity, R.color.black))
        options.setStatusBarColor(ContextCompat.getColor(_mActivity, R.color.black))
        options.setToolbarWidgetColor(ContextCompat.getColor(_mActivity, R.color.white))
        options.setRootViewBackgroundColor(ContextCompat.getColor(_mActivity, R.color.black))
        options.setActiveControlsWidgetColor(ContextCompat.getColor(_mActivity, R.color.colorAccent))
        options.setLogoColor(ContextCompat.getColor(_mActivity, R.color.colorAccent))
        // 比例
        options.setAspectRatioOptions(0,
                AspectRatio("3:4", 3f, 4f),
                AspectRatio("4:3", 4f, 3f))
        return uCrop.withOptions(options)
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = ARouter.getInstance().build("/takeSingle/fragment/MineTakeCommuneFragment").navigation() as Fragment
    }

    override fun savePoster(marriageSeekingEntity: MarriageSeekingEntity) {
        // Only the post's kid is passed to the poster launcher.
        MarriagePosterLauncher.showMarriagePoster(_mActivity, marriageSeekingEntity.kid)
    }

    /**
     * Example: the first load returns 20 items, so hasMore is true, the data is replaced and page
     * becomes 2. Load-more then asks for page 2, gets 7 items, appends them, leaves page at 2 and
     * calls loadMoreEnd. An empty refresh sets the empty state, keeps page at 1 and ends
     * load-more.
     */
    override fun showMarriageList(result: List<MarriageSeekingEntity>, pageType: Int) {
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }

        hasMore = result.size >= 20

        when (pageType) {
            1, 3 -> {
                // Content is set first and then replaced with the empty state when there are no
                // items; setNewData still runs, so the old items are cleared either way.
                mvState.viewState = MultiStateView.VIEW_STATE_CONTENT
                if (result.isEmpty()) {
                    mvState.viewState = MultiStateView.VIEW_STATE_EMPTY
                }
                marriageSeekingListAdapter.setNewData(result)
            }
            2 -> {
                marriageSeekingListAdapter.addData(result)
                // loadMoreComplete runs before the hasMore check, and loadMoreEnd below can then
                // close the footer for good.
                marriageSeekingListAdapter.loadMoreComplete()
            }
        }

        if (hasMore) {
            page++
        } else {
            marriageSeekingListAdapter.loadMoreEnd()
        }
    }

    override fun showUserDetail(userDetailEntity: ZipUserDetailEntity) {
        // Only memberBasicInfo from the detail entity is passed on to the seek-help page.
        RouterNavigator.openSeekHelpWithUser(_mActivity, userDetailEntity.memberBasicInfo)
    }
}
