/*
 * Shows a paged list of shops under a row of shop titles, with pull-to-refresh, load-more paging,
 * a province/city filter and a guide overlay. initView wires the views and asks the presenter for
 * provinces, titles and page 1, and the presenter answers through showProvinces, showTitles,
 * showPage and showListError. mPage and mAreaModel are the shared state: each list request sends
 * the current page and the chosen city code. Refresh and a new filter choice reset mPage to 1, and
 * a failed later page steps it back. showPage reads mPage to decide whether to replace or append
 * the adapter data.
 */
package com.braneria.facilitate_love.ui

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.RelativeGuide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.ShopListAdapter
import com.braneria.facilitate_love.base.BaseFragment
import com.braneria.facilitate_love.contract.ShopListContract.ShopListPresenter2
import com.braneria.facilitate_love.contract.ShopListContract.ShopListView
import com.braneria.facilitate_love.presenter.ShopListPresenter
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.shop.ShopListEntity
import com.braneria.modulebase.entity.shop.ShopTitleListEntity
import com.braneria.modulebase.extensions.userInfo
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.GrowingTracker
import com.braneria.modulebase.util.RecyclerViewUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.extensions.dpToPx
import kotlinx.android.synthetic.main.adapter_shop_list_title.view.*
import kotlinx.android.synthetic.main.fragment_shop_list.*
import org.json.JSONObject
import ydk.core.util.DensityUtils

@Route(path = "/facilitate_love/fragment/ShopListFragment")
class ShopListFragment : BaseFragment<ShopListPresenter2>(), ShopListView {
    companion object Launcher {
        fun create() = ARouter.getInstance().build("/facilitate_love/fragment/ShopListFragment").navigation() as ShopListFragment
    }

    //当前页码
    private var mPage = 1
    //适配器
    private val mContentAdapter by lazy { ShopListAdapter() }
    //筛选
    private var mPvOptions: com.bigkoo.pickerview.view.OptionsPickerView<com.contrarywind.interfaces.IPickerViewData>? = null
    /**
     * City chosen in the picker; it stays null until a choice is made, so earlier requests send a
     * null area code.
     */
    private var mAreaModel: ProvinceChildModel? = null

    /*** 按比例调整颜色透明度 */
    private fun getColorWithAlpha(color: Int, ratio: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Only alpha is scaled and RGB is kept, e.g. alpha 255 with ratio 0.5 gives 127 because
        // toInt truncates 127.5.
        return Color.argb((Color.alpha(color) * ratio).toInt(), red, green, blue)
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    override fun onResume() {
        super.onResume()
        // The guide returns early while the adapter is empty, so a resume before the first page
        // arrives shows nothing and a later resume tries again.
        showNewbieGuide()
        initStatusBar()
    }

    override fun initView() {
        reportUserInfo()
        TextViewUtils.setRefreshColors(_mActivity, sw_refresh)
        RecyclerViewUtils.bindAnimatedBackToTop(_mActivity, rv_content, iv_top)
        iv_top.setOnClickListener {
            RecyclerViewUtils.scrollToTop(rv_content)
            app_bar_layout.setExpanded(true)
        }
        // Refresh is enabled only while the app bar is fully expanded (offset 0), so a pull-down
        // starts a refresh only from that state.
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> sw_refresh.isEnabled = Math.abs(verticalOffset) == 0 })
        presenter.loadProvinces(_mActivity)
        presenter.loadShopTitles()
        rv_content.layoutManager = LinearLayoutManager(_mActivity)
        //上拉加载更多
        mContentAdapter.setOnLoadMoreListener({
            Log.e("1234", "setOnLoadMoreListener")
            // The page number is raised before the request; showListError lowers it again on
            // failure, so the next load-more asks for the same page.
            mPage++
            presenter.loadShopListPage(mPage, mAreaModel?.code)
        }, rv_content)
        sw_refresh.setOnRefreshListener {
            // Refresh goes back to page 1 and reloads the titles, keeping the current city filter.
            mPage = 1
            presenter.loadShopTitles()
            presenter.loadShopListPage(mPage, mAreaModel?.code)
        }
        rv_content.adapter = mContentAdapter
        mContentAdapter.setEmptyView(R.layout.layout_error_data)
        // mAreaModel is not set yet at this point, so the first page is requested without an area
        // code.
        presenter.loadShopListPage(mPage, null)
    }

    /**
     * 初始化监听
     */
    override fun initData3() {
        tv_search.setOnClickListener { RouterNavigator.openShopSearch(_mActivity) }
        //城市筛选
        tv_screen.setOnClickListener { mPvOptions?.let { it1 -> it1.show(rootView) } }
        mContentAdapter.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun createPresenter(): ShopListPresenter2 = ShopListPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_shop_list


    /*** 加载失败 */
    override fun showListError(e: Throwable) {
        sw_refresh.isRefreshing = false
        // Only a failed load-more steps the page back and marks the footer failed; a page-1
        // failure just stops the refresh spinner.
        if (mPage > 1) {
            mPage--
            mContentAdapter.loadMoreFail()
        }
    }

    /*** 加载列表 */
    override fun showPage(data: ShopListEntity.PageBean) {
        Log.e("1234", "mPage=" + data.current)

        sw_refresh.isRefreshing = false
        // The choice between replacing and appending rests on mPage, not on data.current from the
        // response.
        if (mPage == 1) {
            Log.e("1234", "刷新")
            if (data.records == null || data.records?.isEmpty() == true) {
                // An empty first page clears the list (the empty view shows) and ends loading with
                // true, unlike the empty later page below.
                mContentAdapter.setNewData(data.records)
                mContentAdapter.loadMoreEnd(true)
            } else {
                mContentAdapter.setNewData(data.records)
                mContentAdapter.loadMoreComplete()
            }
        } else {
            Log.e("1234", "加载")
            // A null or empty later page keeps the current rows and ends load-more.
            if (data.records == null || data.records?.isEmpty() == true) {
                mContentAdapter.loadMoreEnd()
                Log.e("1234", "end call")
            } else {
                mContentAdapter.addData(data.records)
                mContentAdapter.loadMoreComplete()
                Log.e("1234", "complete call")
            }
        }
    }

    /*** 头部列表 */
    override fun showTitles(titles: List<ShopTitleListEntity>) {
        rv_title.removeAllViews()
        val margin: Int
        // Three item widths fill the row after the gaps between titles, e.g. a 720px row, 4 titles
        // and 18px gaps give (720 - 3*18)/3 = 222px each.
        margin = (rv_title.width - (titles.size - 1) * dpToPx(6)) / 3
        if (titles.isEmpty()) {
            ll_title.setGone()
        } else {
            ll_title.setVisible()
            for ((index,t) in titles.withIndex()) {
                val titleView = layoutInflater.inflate(R.layout.adapter_shop_list_title, rv_title, false)
                ImageLoader.getInstance().loadRounded(_mActivity, t.companyLogo, titleView.iv_logo, dpToPx(8))
                titleView.tv_msg.text = t.name
                val params = ViewGroup.MarginLayoutParams(margin, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Gaps go only between items, never before the first one.
                if (index > 0) {
                    params.leftMargin = dpToPx(6)
                }
                rv_title.addView(titleView, params)
                titleView.setOnClickListener {
                    RouterNavigator.openShopDetails(_mActivity, t.kid)
                }
            }
        }
    }

    /*** 省市列表 */
    override fun showProvinces(provinces: ArrayList<ProvinceModel>, cities: ArrayList<MutableList<ProvinceChildModel>>) {
        //条件选择器
        mPvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(_mActivity, com.bigkoo.pickerview.listener.OnOptionsSelectListener { options1, option2, _, _ ->
            mAreaModel = provinces[options1].children[option2]
            mPage = 1
            presenter.loadShopListPage(mPage, mAreaModel?.code)
            Log.e("1234", mAreaModel?.code ?: "null")
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build<com.contrarywind.interfaces.IPickerViewData>()
        // The outer index of cities must line up with provinces, so that a row of cities belongs
        // to the province at the same position.
        mPvOptions?.setPicker(provinces as List<com.contrarywind.interfaces.IPickerViewData>, cities as List<List<com.contrarywind.interfaces.IPickerViewData>>)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showNewbieGuide() {
        // The guide highlights a view inside the first row, so it needs at least one loaded item.
        if (mContentAdapter.data.size <= 0) {
            return
        }
        // Key 1 is shared with setFirstNewbie and incrementNewbieCount below, which record that
        // this guide was shown and closed.
        if (UserPrefs.shouldShowNewbieDialog(1)) {
            // post defers the work until the RecyclerView has laid out its children, so
            // getChildAt(0) returns the first row.
            rv_content.post {
                val targetHighLight = rv_content.getChildAt(0).findViewById<View>(R.id.ll_icon)!!
                val padding = dpToPx(10)
                targetHighLight.setPadding(padding, padding, padding, padding)
                val offset = DensityUtils.dp2px(_mActivity, 10f)
                val builder = com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(targetHighLight, offset, object : RelativeGuide(R.layout.layout_newbie_guide2, Gravity.BOTTOM) {
                            override fun offsetMargin(info: RelativeGuide.MarginInfo?, viewGroup: ViewGroup?, view: View?) {
                                super.offsetMargin(info, viewGroup, view)
                                if (info != null) {
                                    // Shifts the guide layout 20dp to the right of the position
                                    // RelativeGuide computed below the highlight.
                                    info.leftMargin += DensityUtils.dp2px(_mActivity, 20f)
                                }
                            }
                        })
                // alwaysShow(true) keeps the library from limiting the guide by its label, so
                // UserPrefs alone decides when it appears.
                NewbieGuide.with(this@ShopListFragment).setLabel("ShopListFragment")
                        .alwaysShow(true)
                        .addGuidePage(builder)
                        .setOnGuideChangedListener(object : com.app.hubert.guide.listener.OnGuideChangedListener {
                            override fun onShowed(controller: com.app.hubert.guide.core.Controller?) {
                                UserPrefs.setFirstNewbie(1, false)
                            }

                            override fun onRemoved(controller: com.app.hubert.guide.core.Controller?) {
                                UserPrefs.incrementNewbieCount(1)
                            }
                        })
                        .show()
            }
        }
    }

    fun reportUserInfo() {
        val userInfo = JSONObject()
        try {
            // The escaped dollar puts a literal "$" in each key. A null occupation is sent as 0,
            // and gender 1 maps to one label while any other value maps to the other.
            userInfo.put("\$user_age", this.userInfo.userAge)
            userInfo.put("\$user_occupation", this.userInfo.occupation ?: 0)
            userInfo.put("\$user_sex", if (this.userInfo.gender == 1) "男" else "女")
            // Any exception from building the JSON or sending the event is caught, so initView
            // goes on with the rest of its setup.
            GrowingTracker.trackEventWithData("userInfor", userInfo)
        } catch (ignored: Exception) {
        }

    }



}
