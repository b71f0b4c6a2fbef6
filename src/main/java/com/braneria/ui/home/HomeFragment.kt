package com.braneria.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.widgets.LoadMoreFooterView
import com.braneria.modulerouter.RouterPaths
import com.braneria.ui.home.adapter.HomeMultiAdapter
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：banner、相亲推荐、话题、精彩相亲视频，再一页页加载喜欢TA短视频；右上角是消息入口和未读数
 */
@Route(path = RouterPaths.AppPaths.homeFragment)
class HomeFragment : BaseLazyFragment<HomePresenter>(), HomeContract.HomeView, BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var homeAdapter: HomeMultiAdapter

    override fun shouldBindButterKnife() = false

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun createPresenter(): HomePresenter = HomePresenter(this)

    /**
     * Runs on the first time the page is shown: sets up the list, then loads page 1 and the
     * messages.
     */
    override fun initData() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        homeAdapter = HomeMultiAdapter(mutableListOf())
        homeAdapter.setOnLoadMoreListener(this, recyclerView)
        homeAdapter.setLoadMoreView(LoadMoreFooterView())
        recyclerView.adapter = homeAdapter
        TextViewUtils.setRefreshColors(requireContext(), refreshLayout)
        refreshLayout.setOnRefreshListener { refresh() }
        iv_message.setOnClickListener { RouterNavigator.openNews(requireContext()) }
        tv_visitor.setOnClickListener { RouterNavigator.openNews(requireContext()) }
        refresh()
        EventBus.getDefault().register(this)
        // The home tab's newbie tips, which the main screen shows while this tab is selected.
        if (UserPrefs.shouldShowNewbieDialog(UserPrefs.TYPE_0)) {
            EventBus.getDefault().post(EventMsgEntity<Any>(48))
        }
    }

    private fun refresh() {
        presenter.loadItems(false)
        presenter.loadMessages()
    }

    override fun onLoadMoreRequested() {
        presenter.loadItems(true)
    }

    /**
     * Page 1: the whole list is replaced.
     */
    override fun showNewHomeItems(items: List<HomeItemEntity>) {
        refreshLayout.isRefreshing = false
        homeAdapter.setNewData(items.toMutableList())
    }

    /**
     * A later page: its short videos are appended.
     */
    override fun showHomeItems(items: List<HomeItemEntity>) {
        homeAdapter.addData(items)
        homeAdapter.loadMoreComplete()
    }

    /**
     * No more short videos: the list ends.
     */
    override fun showNoMoreItems() {
        homeAdapter.loadMoreEnd()
    }

    /**
     * The unread count is the sum over all message kinds; none hides the badge. The recent
     * visitors (kind 3) scroll by in the marquee line ("who viewed me").
     */
    override fun showMessages(messages: ArrayList<MessageEntity>?) {
        val count = messages?.sumBy { it.count } ?: 0
        if (count > 0) {
            setVisible(tv_message_count)
            tv_message_count.text = count.toString()
        } else {
            setGone(tv_message_count)
        }
        val visitors = messages?.firstOrNull { it.notificationType == 3 && it.count > 0 }
        if (visitors != null) {
            setVisible(tv_visitor)
            tv_visitor.text = visitors.content
            tv_visitor.isSelected = true
        } else {
            setGone(tv_visitor)
        }
    }

    override fun onResponseError(entity: ResponseEntity<*>?) {
        super.onResponseError(entity)
        stopLoading()
    }

    override fun onError2(throwable: Throwable?) {
        super.onError2(throwable)
        stopLoading()
    }

    private fun stopLoading() {
        refreshLayout.isRefreshing = false
        homeAdapter.loadMoreFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 53: the user logged in or out, so the feed (it depends on the user's gender) and the
     * messages are loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsgEntity<Any>) {
        when (event.code) {
            53 -> refresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
