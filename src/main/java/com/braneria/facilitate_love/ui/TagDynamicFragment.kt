/*
 * Shows a paged list of dynamic samples for one kid in a RecyclerView, while a MultiStateView
 * switches between the loading, empty, content and error states. initView shows the loading state,
 * asks the presenter for page pageNo and attaches the adapter. The presenter answers through
 * showDynamicSamples or showDynamicError, and both end with notifyActivity.
 */
package com.braneria.facilitate_love.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.DynamicListAdapter
import com.braneria.facilitate_love.base.BaseShopTagFragment
import com.braneria.facilitate_love.contract.ShopDynamicContract
import com.braneria.facilitate_love.presenter.TagDynamicPresenter
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithDynamicSampleDetailsEntity
import com.braneria.modulebase.widgets.MultiStateView
import kotlinx.android.synthetic.main.fragment_tag_dynamic.*

//动态
@Route(path = "/facilitate_love/fragment/TagDynamicFragment")
class TagDynamicFragment : BaseShopTagFragment<ShopDynamicContract.ShopDynamicPresenter>(), ShopDynamicContract.ShopDynamicView {

    private val mAdapter by lazy { DynamicListAdapter() }
    // Holds the page last requested. It starts at 1, goes up on each load-more and goes back down
    // when that load fails.
    private var pageNo: Int = 1
    // Restarts from the first page and resets pageNo, so that later load-more requests continue
    // from page 2.
    override fun initTags() {
        pageNo = 1
        mShopTagPresenter.loadDynamicSamples(1, kid)
    }

    override fun showDynamicSamples(data: DataListEntity<ShopWithDynamicSampleDetailsEntity>) {
        // The page number in the response decides whether the list is replaced (page 1) or
        // extended (any later page).
        if (data.dataPageNo == 1) {
            if (data.dataList.isEmpty()) {
                mv_state.setViewState(MultiStateView.VIEW_STATE_EMPTY)
            } else {
                mv_state.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                mAdapter.setNewData(data.dataList)
            }
        } else {
            // An empty later page adds nothing, so the row count stays the same.
            mAdapter.addData(data.dataList)
        }
        mAdapter.loadMoreComplete()
        // Paging stops once shown items reach the server total. For example, with a total of 25
        // and pages of 10, page 3 brings the rows to 25 and ends load-more.
        if (mAdapter.data.size >= data.dataCount)
            mAdapter.loadMoreEnd()
        notifyActivity()
    }

    override fun createPresenter(): ShopDynamicContract.ShopDynamicPresenter = TagDynamicPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_tag_dynamic

    override fun showDynamicError(throwable: Throwable) {
        // Rolls back the page that failed so that a retry asks for it again. For example, a failed
        // page 3 sets pageNo back to 2, and the next load-more raises it to 3 again. A failed
        // first page shows the error state instead.
        if (pageNo > 1) {
            pageNo--
            mAdapter.loadMoreFail()
        } else {
            mv_state.setViewState(MultiStateView.VIEW_STATE_ERROR)
        }
        notifyActivity()
    }

    override fun initView() {
        mv_state.setViewState(MultiStateView.VIEW_STATE_LOADING)
        mShopTagPresenter.loadDynamicSamples(pageNo, kid)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = mAdapter
    }

    override fun initData3() {
        // item clicks are accepted but trigger nothing
        mAdapter.setOnItemClickListener { _, _, _ -> }
        mAdapter.setOnLoadMoreListener({
            pageNo++
            mShopTagPresenter.loadDynamicSamples(pageNo, kid)
        }, recycler)
    }

    companion object Factory {
        /**
         * Builds the fragment through the route declared on the class and puts kid under the key
         * "kid". The cast throws if navigation yields anything other than this fragment.
         */
        fun newInstance(kid: Long): TagDynamicFragment = ARouter.getInstance().build("/facilitate_love/fragment/TagDynamicFragment")
                .withLong("kid", kid).navigation() as TagDynamicFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
