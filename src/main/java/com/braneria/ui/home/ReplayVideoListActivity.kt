/*
 * Shows a paged, pull-to-refresh list of replay videos and opens the player for a tapped entry.
 * initView wires the swipe refresh, the adapter's load-more callback and item clicks to the
 * presenter, then starts the first load. The presenter answers through showVideos, appendVideos,
 * appendLastVideos, showNoMoreData or showEmpty. A full reload replaces the adapter data, while
 * later pages are appended and settle the adapter's load-more state. Errors stop the spinner, mark
 * a pending load-more as failed, and turn a still-loading state view into the error view.
 */
package com.braneria.ui.home

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.widgets.MultiStateView
import com.braneria.ui.home.adapter.VideoListAdapter
import kotlinx.android.synthetic.main.activity_replay_video_list.*

@Route(path = "/app/activityReplayVideoListActivity")
class ReplayVideoListActivity : BaseActivity<ReplayVideoListPresenter>(), ReplayVideoListContract.ReplayVideoListView, View.OnClickListener {

    // Null until initView builds it, so every later use goes through safe calls.
    private var adapter: VideoListAdapter? = null

    override fun initToolBar() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_replay_video_list
    }

    override fun initView() {
        ivBack.setOnClickListener(this)
        TextViewUtils.setRefreshColors(this, swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // loadMore defaults to false here, which resets paging to page 1, so the answer
                // replaces the whole list.
                presenter.loadData()
            }
        })
        val videoEntities = ArrayList<VideoEntity>()
        adapter = VideoListAdapter(videoEntities).apply {
            // Fires the load-more callback once the list scrolls within 8 items of its end, before
            // the footer is reached.
            setPreLoadNumber(8)
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // Passing true keeps the presenter's current page number instead of resetting it.
                presenter.loadData(true)
            }, recyclerView)
            setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                this.data[position].let {
                    // The tapped entry's replay id, merchant id and company name are what the
                    // player route receives.
                    RouterNavigator.openPlayerPage(this@ReplayVideoListActivity, it.liveReplayId, it.merchantId, it.companyName)
                }
            })
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ReplayVideoListActivity)
            adapter = this@ReplayVideoListActivity.adapter
        }
        presenter.loadData()
        initStateView(mvState)
    }

    override fun onReload() {
        super.onReload()
        presenter.loadData()
    }

    override fun createPresenter(): ReplayVideoListPresenter {
        return ReplayVideoListPresenter(this)
    }

    override fun showVideos(entities: List<VideoEntity>) {
        // Reached only for page 1, so it replaces whatever is listed and turns a loading, empty or
        // error state view into content.
        stopRefreshing()

        if (mvState.viewState != MultiStateView.VIEW_STATE_CONTENT) {
            mvState.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        adapter?.setNewData(entities)
    }

    private fun stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun appendVideos(entities: List<VideoEntity>) {
        adapter?.addData(entities)
        // Completing the load lets the adapter call load-more again for the next page.
        adapter?.loadMoreComplete()
    }

    override fun appendLastVideos(entities: List<VideoEntity>) {
        adapter?.addData(entities)
        // A short page means no pages remain, so the adapter stops asking for more.
        adapter?.loadMoreEnd()
    }

    override fun showNoMoreData() {
        adapter?.loadMoreEnd()
    }

    override fun showEmpty() {
        stopRefreshing()
        // Only a first load still showing the loading view turns into the empty view; a refresh
        // over existing content leaves it visible.
        if (mvState.viewState == MultiStateView.VIEW_STATE_LOADING) {
            mvState.viewState = MultiStateView.VIEW_STATE_EMPTY
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun onResponseError(entity: ResponseEntity<*>?) {
        super.onResponseError(entity)
        stopRefreshing()
        // Marks the footer as failed only when a load-more is pending, so a failed refresh doesn't
        // touch it.
        if (adapter?.isLoading == true) {
            adapter?.loadMoreFail()
        }
    }

    override fun onError2(e: Throwable?) {
        super.onError2(e)
        stopRefreshing()
        if (adapter?.isLoading == true) {
            adapter?.loadMoreFail()
        }
        // Only a screen that never got data shows the error view; a failed refresh keeps the old
        // list.
        if (mvState.viewState == MultiStateView.VIEW_STATE_LOADING
        ) {
            mvState.viewState = MultiStateView.VIEW_STATE_ERROR
        }
    }
}
