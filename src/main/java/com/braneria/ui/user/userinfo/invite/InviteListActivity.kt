/*
 * Shows the users invited by one user as a paged list. initView reads the user id and wires the
 * adapter, pull-to-refresh and load-more. initData requests page 1 as loadType 1, a refresh
 * requests it as 3, and reaching the list end requests pageNo as 2. The presenter answers through
 * showUsers or showLoadState, which stop the spinner and either replace or append data. They also
 * set the state view and advance pageNo.
 */
package com.braneria.ui.user.userinfo.invite

import android.text.TextUtils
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
import com.braneria.ui.user.userinfo.invite.InviteListContract.InviteListView
import kotlinx.android.synthetic.main.activity_invite_list.*

@Route(path = "/app/activity/InviteListActivity")
class InviteListActivity : BaseActivity<InviteListPresenter>(), InviteListView, BaseQuickAdapter.RequestLoadMoreListener {

    // This stays 0 when the intent carries neither extra.
    private var userId: Long = 0L
    // pageNo is the next page to request. It is reset to 1 for a first load or refresh, and
    // advanced only after a full page arrives.
    private var pageNo: Int = 1
    private var hasMore: Boolean = true
    private lateinit var inviteListAdapter: InviteUserAdapter

    override fun getLayoutId(): Int = R.layout.activity_invite_list

    override fun initToolBar() {
    }

    override fun initView() {

        // The id must be parsed before initData sends the first request, because every request
        // reads this field.
        userId = parseUserId()

        inviteListAdapter = InviteUserAdapter(listOf())
        // Inside with, this.userId is the tapped entity's id, not the activity's field.
        inviteListAdapter.setOnItemClickListener { _, _, position ->
            with(inviteListAdapter.data[position]){
                RouterNavigator.openUserInfoById(this@InviteListActivity,this.userId)
            }
        }
        rvInvite.setLayoutManager(LinearLayoutManager(this))
        // This binds the load-more trigger to rvInvite, so onLoadMoreRequested fires when the list
        // scrolls to its end.
        inviteListAdapter.setOnLoadMoreListener(this, rvInvite)
        inviteListAdapter.setLoadMoreView(LoadMoreFooterView())
        rvInvite.setAdapter(inviteListAdapter)

        TextViewUtils.setRefreshColors(this, swipeRefresh)

        swipeRefresh.setOnRefreshListener {
            reloadFirstPage()
        }

        addView(mvState)
        initBackButton()
    }

    // The id may arrive as a string "userId" or as a long "toUserId"
    private fun parseUserId(): Long {
        // A non-empty string extra wins over the long one. toLong throws NumberFormatException if
        // the string is not numeric.
        val rnUserId = intent.getStringExtra("userId")
        if (!TextUtils.isEmpty(rnUserId)) {
            return rnUserId!!.toLong()
        }
        return intent.getLongExtra("toUserId", 0L)
    }

    private fun initBackButton() {
        setOnClick(ivBack){
            finish()
        }
    }

    override fun initData() {
        pageNo = 1
        presenter.requestInvites(userId = userId,pageNo =  pageNo,loadType = 1)
    }

    // loadType 3 makes showUsers replace the list rather than append to it.
    private fun reloadFirstPage() {
        pageNo = 1
        presenter.requestInvites(userId = userId,pageNo =  pageNo,loadType = 3)
    }



    override fun createPresenter(): InviteListPresenter = InviteListPresenter(this)

    override fun showUsers(list: List<UserEntity>, loadType: Int) {
        // The spinner is stopped for every response type, not only for refreshes.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false)
        }
        // For example, with PAGE_SIZE 20, receiving 20 records means more pages may exist, while
        // 13 means the list has ended. A final page of exactly 20 costs one more request, which
        // returns empty.
        hasMore = list.size >= InviteListPresenter.PAGE_SIZE
        when (loadType) {
            1, 3 -> {
                // The content state is set first and then replaced by the empty state when nothing
                // came back.
                mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                if (list.isEmpty()) {
                    mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                }
                inviteListAdapter.setNewData(list)
            }
            2 -> {
                // This appends the page and hides the footer's loading indicator.
                inviteListAdapter.addData(list)
                inviteListAdapter.loadMoreComplete()
            }
        }
        // pageNo advances only here, so a failed load-more retries the same page.
        if (hasMore) {
            pageNo += 1
        } else {
            inviteListAdapter.loadMoreEnd()
        }
    }

    override fun showLoadState(loadType: Int) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false)
        }
        when (loadType) {
            1, 3 -> {
                // Only a first load or refresh shows the error state. A failed load-more leaves the
                // state view unchanged.
                mvState.setViewState(MultiStateView.VIEW_STATE_ERROR)
            }
            2 -> {
                inviteListAdapter.loadMoreFail()
            }
        }
    }

    // This requests whatever pageNo the last successful full page left.
    override fun onLoadMoreRequested() {
        presenter.requestInvites(userId = userId,pageNo =  pageNo,loadType = 2)
    }
}
