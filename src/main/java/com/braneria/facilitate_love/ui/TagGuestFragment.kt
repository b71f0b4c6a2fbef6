/*
 * Shows a paged guest list for one kid. initView shows the loading state and requests page pageNo,
 * showGuestDetails fills or extends the adapter, and the load-more listener requests each further
 * page. Results arrive through showGuestDetails and failures through showGuestError, and both end
 * with notifyActivity.
 */
package com.braneria.facilitate_love.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.GuestListAdapter
import com.braneria.facilitate_love.base.BaseShopTagFragment
import com.braneria.facilitate_love.contract.ShopGuestContract
import com.braneria.facilitate_love.presenter.TagGuestPresenter
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithGuestDetailsEntity
import com.braneria.modulebase.widgets.MultiStateView
import kotlinx.android.synthetic.main.fragment_tag_guest.*

//嘉宾列表
@Route(path = "/facilitate_love/fragment/TagGuestFragment")
class TagGuestFragment : BaseShopTagFragment<ShopGuestContract.ShopGuestPresenter>(), ShopGuestContract.ShopGuestView {

    private val mAdapter by lazy { GuestListAdapter() }
    // Holds the page last requested. It starts at 1 and each load-more request raises it by one.
    private var pageNo: Int = 1
    // Reloads from the first page and resets pageNo, so that later load-more requests continue
    // from page 2.
    override fun initTags() {
        pageNo = 1
        mShopTagPresenter.loadGuestDetails(1, kid)
    }

    override fun showGuestDetails(data: DataListEntity<ShopWithGuestDetailsEntity>) {
        Log.e("1234", "嘉宾列表：count=" + data.count + ",pageNo=" + data.pageNo + "，pageSize=" + data.pageSize)
        // Page 1 either shows the empty state or replaces the rows. Any other page is appended,
        // even when it brings no rows.
        if (data.dataPageNo == 1) {
            if (data.dataList.isEmpty()) {
                mv_state.setViewState(MultiStateView.VIEW_STATE_EMPTY)
            } else {
                mv_state.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                mAdapter.setNewData(data.dataList)
            }

        } else {
            mAdapter.addData(data.dataList)
        }
        mAdapter.loadMoreComplete()
        Log.e("1234", "嘉宾列表：mAdapter.itemCount =" + mAdapter.itemCount + " data.getDataCount()=" + data.dataCount)
        // Ends load-more once the rows shown reach the server total. With a total of 0, this
        // already holds after an empty first page.
        if (mAdapter.data.size >= data.dataCount) {
            Log.e("1234", "loadMoreEnd")
            mAdapter.loadMoreEnd()
        }
        notifyActivity()
    }

    override fun createPresenter(): ShopGuestContract.ShopGuestPresenter = TagGuestPresenter(this)


    override fun getLayoutId(): Int = R.layout.fragment_tag_guest

    override fun showGuestError(throwable: Throwable) {
        // Every failure, including one on a later page, switches the whole view to the error
        // state. pageNo keeps the value that load-more gave it.
        mv_state.setViewState(MultiStateView.VIEW_STATE_ERROR)
        notifyActivity()
    }

    override fun initView() {
        mv_state.setViewState(MultiStateView.VIEW_STATE_LOADING)
        mShopTagPresenter.loadGuestDetails(pageNo, kid)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = mAdapter
    }

    override fun initData3() {
        // pageNo is raised before the request, so load-more asks for pages 2, 3 and so on after
        // the first page.
        mAdapter.setOnLoadMoreListener({
            pageNo++
            mShopTagPresenter.loadGuestDetails(pageNo, kid)
        }, recycler)
    }

    companion object Factory {
        /**
         * Builds the fragment through its route with kid under the key "kid", and casts the result
         * to this fragment type.
         */
        fun newInstance(kid: Long): TagGuestFragment = ARouter.getInstance().build("/facilitate_love/fragment/TagGuestFragment")
                .withLong("kid", kid).navigation() as TagGuestFragment
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
