/*
 * Shows the service items for one kid as a single list with no paging. initView shows the loading
 * state, asks the presenter for all items and attaches the adapter. The presenter answers through
 * showServiceItems, which picks the empty or content state, or through showServiceError, and both
 * end with notifyActivity.
 */
package com.braneria.facilitate_love.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.ServiceListAdapter
import com.braneria.facilitate_love.base.BaseShopTagFragment
import com.braneria.facilitate_love.contract.ShopServiceContract
import com.braneria.facilitate_love.presenter.TagServicePresenter
import com.braneria.modulebase.entity.shop.ShopWithServiceEntity
import com.braneria.modulebase.widgets.MultiStateView
import kotlinx.android.synthetic.main.fragment_tag_service.*

//服务项目
@Route(path = "/facilitate_love/fragment/TagServiceFragment")
class TagServiceFragment : BaseShopTagFragment<ShopServiceContract.ShopServicePresenter>(), ShopServiceContract.ShopServiceView {

    private val mAdapter by lazy { ServiceListAdapter() }
    // Reloads the whole list. There is no page counter here to reset.
    override fun initTags() {
        mShopTagPresenter.loadServiceItems(kid)
    }

    override fun createPresenter(): ShopServiceContract.ShopServicePresenter = TagServicePresenter(this)

    override fun showServiceItems(data: List<ShopWithServiceEntity.ItemsBean>) {
        // An empty result only switches to the empty state and does not touch the adapter, so any
        // earlier rows stay in it.
        if (data.isEmpty()) {
            mv_state.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        } else {
            mv_state.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            // Replaces all rows at once, because the whole list arrives in a single response.
            mAdapter.setNewData(data)
        }
        notifyActivity()
    }

    override fun showServiceError(throwable: Throwable) {
        mv_state.setViewState(MultiStateView.VIEW_STATE_ERROR)
        notifyActivity()
    }

    override fun getLayoutId(): Int = R.layout.fragment_tag_service

    override fun initView() {
        mv_state.setViewState(MultiStateView.VIEW_STATE_LOADING)
        mShopTagPresenter.loadServiceItems(kid)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = mAdapter
    }

    // The list arrives whole, so no load-more listener is needed here.
    override fun initData3() {
    }

    companion object Factory {
        /**
         * Builds the fragment through its route with kid under the key "kid", and casts the result
         * to this fragment type.
         */
        fun newInstance(kid: Long): TagServiceFragment = ARouter.getInstance().build("/facilitate_love/fragment/TagServiceFragment")
                .withLong("kid", kid).navigation() as TagServiceFragment
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
