/*
 * Shows a paged visitor list with pull-to-refresh and load-more. Each request goes to
 * VisitorListPresenter with a page number and a load type, and the result comes back through
 * showVisitorList or onLoadFailed. pageNo holds the next page to request. It is reset to 1 before
 * a first load or a refresh, and it moves forward only after a full page arrives.
 */
package com.braneria.ui.user.userinfo.visitor

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.setOnClick
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.widgets.LoadMoreFooterView
import com.braneria.modulebase.widgets.MultiStateView
import com.braneria.ui.user.userinfo.invite.InviteUserAdapter
import kotlinx.android.synthetic.main.activity_invite_list.*

/**
 * 最近访客列表 Activity
 * 加载类型：1 首次加载，2 加载更多，3 下拉刷新
 */
@Route(path = "/app/activity/VisitorListActivity")
class VisitorListActivity : BaseActivity<VisitorListPresenter>(), VisitorContract.View,
    BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var inviteListAdapter: InviteUserAdapter
    private var pageNo = 1
    // True when the last result held at least PAGE_SIZE items. A shorter page ends load-more.
    private var hasMore = true

    override fun getLayoutId() = R.layout.activity_invite_list

    override fun initToolBar() {
    }

    override fun initView() {
        tvVisitor.text = "最近访客"

        // 初始化列表适配器
        inviteListAdapter = InviteUserAdapter(emptyList())
        inviteListAdapter.setOnItemClickListener { _, _, position ->
            val user = inviteListAdapter.data[position] as UserEntity
            RouterNavigator.openUserInfoById(this, user.userId)
        }
        rvInvite.layoutManager = LinearLayoutManager(this)
        // Binding load-more to rvInvite makes scrolling to the end call onLoadMoreRequested.
        inviteListAdapter.setOnLoadMoreListener(this, rvInvite)
        inviteListAdapter.setLoadMoreView(LoadMoreFooterView())
        rvInvite.adapter = inviteListAdapter

        // 下拉刷新
        TextViewUtils.setRefreshColors(this, swipeRefresh)
        swipeRefresh.setOnRefreshListener {
            pageNo = 1
            // Type 3 marks a refresh, so showVisitorList replaces the rows instead of appending to
            // them.
            presenter.loadVisitors(1, 3)
        }

        // 全局多状态视图初始化
        initStateView(mvState)

        // 返回按钮
        ivBack.setOnClick { finish() }

        loadFirstPage()

        // This is issued right after the first page request without waiting for it. Its answer
        // arrives through setHasNewVisitor.
        presenter.checkHasNewVisitor()
    }

    override fun createPresenter(): VisitorListPresenter = VisitorListPresenter(this)

    override fun showVisitorList(data: List<UserEntity>, type: Int) {
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
        // With PAGE_SIZE 20, a 20-item page keeps hasMore true and moves pageNo from 1 to 2. A
        // 7-item page sets hasMore false, and loadMoreEnd stops further requests.
        hasMore = data.size >= VisitorListPresenter.PAGE_SIZE
        if (type == 2) {
            inviteListAdapter.addData(data)
            inviteListAdapter.loadMoreComplete()
        } else if (type == 1 || type == 3) {
            // 首页及刷新更新状态布局
            mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            // Content is set first and then replaced by the empty state, so a first load or
            // refresh that returns zero items shows the empty view.
            if (data.isEmpty()) {
                mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY)
            }
            inviteListAdapter.setNewData(data)
        }
        if (hasMore) {
            pageNo++
        } else {
            inviteListAdapter.loadMoreEnd()
        }
    }

    /**
     * 请求最近访客列表
     */
    private fun loadFirstPage() {
        pageNo = 1
        presenter.loadVisitors(1, 1)
    }

    // The refresh spinner is stopped on failure as well, otherwise it would keep spinning after a
    // failed refresh.
    override fun onLoadFailed(type: Int) {
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
        // A failed first load or refresh replaces the screen with the error state. A failed
        // load-more only marks the footer and keeps the rows already shown.
        if (type == 1 || type == 3) {
            mvState.setViewState(MultiStateView.VIEW_STATE_ERROR)
        } else if (type == 2) {
            inviteListAdapter.loadMoreFail()
        }
    }

    override fun setHasNewVisitor(hasNew: Boolean) {
    }

    override fun onLoadMoreRequested() {
        // pageNo was already advanced by the last full page, so this requests the page after the
        // ones shown.
        presenter.loadVisitors(pageNo, 2)
    }
}
