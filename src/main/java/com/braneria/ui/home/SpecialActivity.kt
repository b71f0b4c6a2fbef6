/*
 * Shows one topic's items, chosen by the "topicId" intent extra, in a two-column grid with
 * pull-to-refresh and a back-to-top button. initView wires the views and asks the presenter for
 * the topic, which answers with showItems or the error callbacks. showItems loads the first item's
 * image into the header image and hands the whole list to the adapter, while an empty list shows
 * the empty view. Errors turn a still-loading state view into the error view and stop the spinner.
 */
package com.braneria.ui.home

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.SpecialItemEntity
import com.braneria.modulebase.util.RecyclerViewUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.widgets.MultiStateView
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration
import com.braneria.ui.home.adapter.SpecialListAdapter
import kotlinx.android.synthetic.main.activity_special.*
import ydk.core.util.DensityUtils

@Route(path = "/app/activity/SpecialActivity")
class SpecialActivity : BaseActivity<SpecialPresenter>(), SpecialContract.SpecialView, View.OnClickListener {
    /**
     * Only a first load still showing the loading view becomes the error view; a failed refresh
     * keeps the current grid.
     */
    override fun onResponseError(entity: ResponseEntity<*>?) {
        super.onResponseError(entity)
        if (mvState.viewState == MultiStateView.VIEW_STATE_LOADING) {
            mvState.viewState = MultiStateView.VIEW_STATE_ERROR
        }
        stopRefreshing()
    }

    /**
     * Null until initView builds it, so later uses go through safe calls.
     */
    private var adapter: SpecialListAdapter? = null

    override fun initToolBar() {
    }

    /**
     * Stops the layout from fitting the system windows, colours the navigation bar and asks for
     * dark status bar and navigation icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special
    }

    override fun initView() {
        // Without the extra, topicId is 0 and that value is still sent to the presenter.
        val topicId = intent.getLongExtra("topicId", 0)

        iv_close.setOnClickListener { finish() }
        TextViewUtils.setRefreshColors(this, swipeRefreshLayout)
        RecyclerViewUtils.bindBackToTop(this, recyclerView, iv_top)
        iv_top.setOnClickListener(this)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh reloads the whole topic; there is no paging, so the list is always
                // replaced.
                presenter.loadTopic(topicId)
            }
        })
        val layoutManager = GridLayoutManager(this, 2)

        recyclerView.layoutManager = layoutManager
        val emptyData = mutableListOf<SpecialItemEntity>()
        adapter = SpecialListAdapter(emptyData).apply {
            // A missing item gives user id 0, which is still passed to openUserInfoById.
            setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                RouterNavigator.openUserInfoById(this@SpecialActivity, getItem(position)?.userId
                        ?: 0)
            })
        }
        // Sets 10dp spacing between cells and 15dp top spacing, both converted to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = DensityUtils.dp2px(this, 10f), topSpacing = DensityUtils.dp2px(this, 15f)))
        recyclerView.adapter = adapter
        presenter.loadTopic(topicId)
    }

    override fun createPresenter(): SpecialPresenter {
        return SpecialPresenter(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_top -> RecyclerViewUtils.scrollToTop(recyclerView)
        }
    }

    override fun onError2(e: Throwable?) {
        super.onError2(e)
        // Thrown errors follow the same loading-to-error rule as failed responses.
        if (mvState.viewState == MultiStateView.VIEW_STATE_LOADING) {
            mvState.viewState = MultiStateView.VIEW_STATE_ERROR
        }
        stopRefreshing()
    }

    override fun showItems(data: List<SpecialItemEntity>) {
        stopRefreshing()
        // An empty result shows the empty view whatever was shown before, and returns before the
        // adapter or header image is touched.
        if (data.isEmpty()) {
            mvState.viewState = MultiStateView.VIEW_STATE_EMPTY
            return
        }
        if (mvState.viewState != MultiStateView.VIEW_STATE_CONTENT) {
            mvState.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        // The header image comes from the first item only; a list of 6 shows item 0's imageUrl
        // above all 6 grid cells.
        val entity = data[0]
        ImageLoader.getInstance().loadImage(this, entity.imageUrl, iv_top_img)

        adapter?.setNewData(data)
    }

    private fun stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }
}
