/*
 * Shared helpers that feed a page of results into a BaseQuickAdapter list and choose its empty or
 * error layout. bindListData replaces the data on page 1 and appends it on later pages, settles
 * the load-more state, and then stops any running swipe refresh. showLoadError swaps in an error
 * layout and also stops the refresh.
 */
package com.braneria.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.adapter.AdPushAdapter;
import com.braneria.ui.emotional_institution.enterprise.EnterpriseAdapter;
import com.braneria.ui.emotional_institution.fragment.GuestsShopDetailAdapter;
import com.braneria.ui.matchmaker.adapter.MyOrderAdapter;
import com.braneria.ui.shop.shopfrontpage.EmotionalInstitutionAdapter;

import java.util.List;

public class ListViewHelper {

    public final static int FIRST_PAGE = 1;
    /**
     * Page size assumed by bindListData: a first page with fewer items than this ends load-more.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Picks the empty layout from the adapter's concrete class, checked in order.
     * EmotionalInstitutionAdapter gets none, and any adapter not listed gets the common empty
     * layout.
     */
    public static void setEmptyViewByAdapter(BaseQuickAdapter adapter, RecyclerView mRecyclerView) {
        if (adapter instanceof GuestsShopDetailAdapter) {
            adapter.setEmptyView(R.layout.empter_guests_list_shop_detail_page, mRecyclerView);
        } else if (adapter instanceof EnterpriseAdapter) {
            adapter.setEmptyView(R.layout.empter_guests_list_shop_detail_page, mRecyclerView);
        } else if (adapter instanceof GuestsShopDetailAdapter) {
            adapter.setEmptyView(R.layout.empter_guests_list_shop_detail_page, mRecyclerView);
        } else if (adapter instanceof AdPushAdapter) {
            adapter.setEmptyView(R.layout.empter_msg_official, mRecyclerView);
        } else if (adapter instanceof EmotionalInstitutionAdapter) {
            // no empty view for this adapter
        } else if (adapter instanceof MyOrderAdapter) {
            adapter.setEmptyView(R.layout.empter_myorder_page, mRecyclerView);
        } else {
            adapter.setEmptyView(R.layout.empter_comm_page, mRecyclerView);
        }
    }

    public static <T, K extends BaseViewHolder> void bindListData(RecyclerView mRecyclerView, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter<T, K> adapter, int pageNo, List<T> list) {

        if (adapter != null) {
            // Page 1 replaces the data. With, say, 4 items (under 10), load-more is ended at once
            // with true passed to loadMoreEnd. An empty or null first page clears the old items
            // and shows the empty layout.
            if (FIRST_PAGE == pageNo) {
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                    if (list.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    adapter.getData().clear();
                    setEmptyViewByAdapter(adapter, mRecyclerView);
                }
            } else {
                // Later pages are appended, and a null list adds nothing.
                if (list != null) {
                    adapter.addData(list);
                }
            }

            // Any non-empty page completes load-more if it is still enabled; an empty or null page
            // ends it.
            if (list != null && list.size() > 0) {

                if (adapter.isLoadMoreEnable())
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreEnd();
            } else {
                adapter.loadMoreEnd();
            }

            // Needed because clearing getData() directly does not notify the adapter.
            adapter.notifyDataSetChanged();
        }
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public static <T, K extends BaseViewHolder> void showLoadError(RecyclerView mRecyclerView, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter<T, K> mAdapter) {

        if (null != mRecyclerView && null != mAdapter) {
            mAdapter.setEmptyView(R.layout.error_no_reload_view, mRecyclerView);
            mAdapter.getEmptyView();
        }
        if (null != swipeRefreshLayout) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }
}
