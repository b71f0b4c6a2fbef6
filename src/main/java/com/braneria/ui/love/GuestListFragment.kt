/*
 * Shows a two-column, paged grid of guests for one gender type and opens a guest's profile on tap.
 * The presenter's results arrive through three view callbacks: one replaces the list, one appends
 * and allows more, and one appends and ends paging. Its error callbacks go to hideLoadingState.
 * Pull-to-refresh and filter events from EventBus reload from the first page with the current
 * filter. Those events are received only between onResume and onPause.
 */
package com.braneria.ui.love

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braneria.R
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.GenderPageItem
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RecyclerViewUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.TextViewUtils
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration
import com.braneria.ui.love.guest.GuestListAdapter
import kotlinx.android.synthetic.main.fragment_guest_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ydk.core.util.DensityUtils

@Route(path = "/app/fragment/GuestListFragment")
class GuestListFragment : BaseLazyFragment<GuestListPresenter>(), GenderPageContract.GenderPageView, View.OnClickListener {
    /**
     * Read from the GENDER_KEY argument in onCreate, defaulting to 0, and passed unchanged to
     * every page request.
     */
    private var genderType = 0
    private var adapter: GuestListAdapter? = null
    /**
     * Replaced by filter events and sent with every request, so load-more pages use the same
     * filter as the last first-page load.
     */
    private var filter: FilterEntity = FilterEntity()

    override fun createPresenter(): GuestListPresenter {
        return GuestListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guest_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genderType = arguments?.getInt(GENDER_KEY) ?: 0
    }

    override fun initData() {
        TextViewUtils.setRefreshColors(activity, swipeRefreshLayout)
        val manager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = manager
        val guestAdapter = GuestListAdapter(mutableListOf())
        // With a preload number of 8, the adapter asks for the next page once the user scrolls
        // within 8 items of the end.
        guestAdapter.setPreLoadNumber(8)
        // Load-more requests pass false; the initial load, pull-to-refresh and filter changes pass
        // true.
        guestAdapter.setOnLoadMoreListener({
            presenter.loadGenderPage(genderType, filter, false)
        }, recyclerView)
        guestAdapter.setOnItemClickListener(GuestItemClickListener(guestAdapter, this))
        adapter = guestAdapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = DensityUtils.dp2px(activity, 10F)))
        recyclerView.adapter = adapter
        presenter.loadGenderPage(genderType, filter, true)
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadGenderPage(genderType, filter, true)
        }
        RecyclerViewUtils.bindBackToTop(activity, recyclerView, iv_top)
        iv_top.setOnClickListener(this)
        setRetryClickListener(mvState)
    }

    /**
     * An empty first page sets the state view to 2, and any other result sets it to 0, before the
     * list is replaced.
     */
    override fun showGenderPageFirst(records: List<GenderPageItem>) {
        if (records.isEmpty()) {
            mvState.viewState = 2
        } else {
            mvState.viewState = 0
        }
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        adapter?.setNewData(records)
    }

    override fun showGenderPageMore(records: List<GenderPageItem>) {
        adapter?.addData(records)
        adapter?.loadMoreComplete()
    }

    /**
     * loadMoreEnd stops further load-more requests until setNewData resets paging on the next
     * first-page load.
     */
    override fun showGenderPageLast(records: List<GenderPageItem>) {
        adapter?.addData(records)
        adapter?.loadMoreEnd()
    }

    /**
     * 隐藏加载动画
     */
    private fun hideLoadingState() {
        // State 3 becomes 1. In state 0 the error counts as a load-more failure, so the adapter's
        // footer shows its failed state. Other states are left alone, and the refresh spinner is
        // always stopped.
        if (mvState.viewState == 3) {
            mvState.viewState = 1
        } else if (mvState.viewState == 0) {
            adapter?.loadMoreFail()
        }
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == iv_top.id) {
            RecyclerViewUtils.scrollToTop(recyclerView)
            // After scrolling to the top, posts an event with code 90 to other EventBus
            // subscribers.
            EventBus.getDefault().post(EventMsgEntity<Any?>(90))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsgEntity<Any?>) {
        when (event.code) {
            // Only a FilterEntity payload is accepted. It becomes the current filter, the refresh
            // spinner is shown and the first page is reloaded.
            92 -> {//条件筛选
                if (event.data is FilterEntity) {
                    filter = event.data as? FilterEntity ?: return
                    swipeRefreshLayout.isRefreshing = true
                    presenter.loadGenderPage(genderType, filter, true)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.debug("onPause :$genderType")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("onResume :$genderType")
        // Pairs with the unregister in onPause, so each resume registers exactly once and EventBus
        // sees no duplicate registration. Filter events posted while paused are not received.
        EventBus.getDefault().register(this)
    }

    override fun onResponseError(t: ResponseEntity<*>?) {
        super.onResponseError(t)
        hideLoadingState()
    }

    override fun onError2(t: Throwable?) {
        super.onError2(t)
        hideLoadingState()
    }

    private class GuestItemClickListener(private val guestAdapter: GuestListAdapter, private val fragment: GuestListFragment) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // A position with no item sends user id 0 to the profile screen.
            val item = guestAdapter.getItem(position)
            RouterNavigator.openUserInfoById(fragment.activity, item?.userId ?: 0)
        }

    }


    companion object {
        const val GENDER_KEY = "key_ext_gender"
        /**
         * 根据性别类型新建页面
         * @param genderType Int
         * @return GuestListFragment
         */
        @JvmStatic
        fun newInstance(genderType: Int): GuestListFragment {
            // Builds the fragment through ARouter using the route declared on this class, passing
            // genderType under GENDER_KEY for onCreate to read.
            return ARouter.getInstance().build("/app/fragment/GuestListFragment")
                .withInt(GENDER_KEY, genderType)
                .navigation() as GuestListFragment
        }
    }
}
