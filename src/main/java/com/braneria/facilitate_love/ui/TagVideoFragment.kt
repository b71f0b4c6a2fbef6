/*
 * Shows a shop tag's videos in a two-column grid with paging. A page is requested from the
 * presenter made by createPresenter via loadVideos(page, kid), and the answer comes back through
 * showVideos or showVideoError. Page 1 replaces the adapter data, later pages are appended, and
 * every reply ends with notifyActivity. initTags, initView and the load-more listener all share
 * the page counter.
 */
package com.braneria.facilitate_love.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.VideoListAdapter
import com.braneria.facilitate_love.base.BaseShopTagFragment
import com.braneria.facilitate_love.contract.ShopVideoContract
import com.braneria.facilitate_love.presenter.TagVideoPresenter
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.widgets.MultiStateView
import kotlinx.android.synthetic.main.fragment_tag_video.*

/**
 * 功能:商家标签页视频列表
 */
@Route(path = "/facilitate_love/fragment/TagVideoFragment")
class TagVideoFragment : BaseShopTagFragment<ShopVideoContract.ShopVideoPresenter>(),
    ShopVideoContract.ShopVideoView {

    // Next page to request, starting at 1; only initTags resets it to 1, while initView requests
    // whatever value it holds.
    private var page = 1
    private val mAdapter: VideoListAdapter by lazy { VideoListAdapter() }

    override fun initTags() {
        page = 1
        presenter.loadVideos(page, kid)
    }

    override fun initView() {
        mv_state.viewState = MultiStateView.VIEW_STATE_LOADING
        presenter.loadVideos(page, kid)
        // The grid has 2 spans, so a span size of 2 fills a whole row.
        recycler.layoutManager = GridLayoutManager(activity, 2)
        // type 为 0 的条目占一列,其余占满整行
        mAdapter.setSpanSizeLookup { _, position ->
            if (mAdapter.getItem(position)?.type ?: 0 == 0) 1 else 2
        }
        recycler.adapter = mAdapter
    }

    override fun initData3() {
        mAdapter.setOnLoadMoreListener({
            // The counter goes up before the request, so after pages 1 and 2 have loaded, the
            // listener asks for page 3.
            page += 1
            presenter.loadVideos(page, kid)
        }, recycler)

    }

    override fun createPresenter() = TagVideoPresenter(this)

    override fun showVideos(pageList: DataListEntity<VideoEntity>) {
        // The pageNo from the reply, not the local counter, decides whether the list is replaced
        // or extended.
        if (pageList.pageNo == 1) {
            if (pageList.entities.isEmpty()) {
                // An empty first page switches to the empty state without calling setNewData, so
                // the adapter's earlier items stay in place.
                mv_state.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                mv_state.viewState = MultiStateView.VIEW_STATE_CONTENT
                mAdapter.setNewData(pageList.entities)
            }
        } else {
            mAdapter.addData(pageList.entities)
        }
        mAdapter.loadMoreComplete()
        // 只统计 type 为 0 的条目
        if (mAdapter.data.filter { it.type == 0 }.size >= pageList.count) {
            // Example: with pageList.count 20 and 20 type-0 items in the adapter, load-more is
            // switched off even if full-row items are also present.
            mAdapter.loadMoreEnd()
        }
        notifyActivity()
    }

    override fun showVideoError(throwable: Throwable) {
        // Any failed page, the first or a later load-more page, switches the view to the error
        // state.
        mv_state.viewState = MultiStateView.VIEW_STATE_ERROR
        notifyActivity()
    }

    override fun getLayoutId() = R.layout.fragment_tag_video

    companion object {
        fun newInstance(kid: Long): TagVideoFragment {
            // Builds the fragment through the ARouter route declared on this class and passes kid
            // as a Long under the key "kid"; navigation() returns the instance, which is then
            // cast.
            return ARouter.getInstance().build("/facilitate_love/fragment/TagVideoFragment").withLong("kid", kid)
                .navigation() as TagVideoFragment
        }
    }

}
