/*
 * Lists the user's blind date records page by page, with pull-to-refresh and load-more. initData
 * sets up the adapter with a loading placeholder and asks the presenter for page 1.
 * showBlindDateRecords passes the page number and the records to ListViewHelper. The two error
 * callbacks roll back a failed load-more page. Tapping a record's child view opens a user: for
 * text_1, when isRole1 is false, a matchmaker check chooses between the match detail screen and
 * the profile; otherwise the profile opens directly.
 */
package com.braneria.ui.message.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.contract.message.BlindDateRecordContract;
import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.presenter.message.BlindDateRecordPresenter;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserSessionUtils;
import com.braneria.adapter.BlindDateRecordAdapter;
import com.valdaren.braneria.R;

import java.util.List;

public class BlindDateRecordFragment extends BaseFragment<BlindDateRecordPresenter> implements BlindDateRecordContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.braneria.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.braneria.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    BlindDateRecordAdapter adapter;
    /**
     * The page last requested, starting at 1. Load-more raises it before the request, and the
     * error handlers lower it again.
     */
    private int pageIndex = 1;

    public static BlindDateRecordFragment newInstance() {
        return new BlindDateRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fragment_blind_date_record;
    }

    @Override
    protected BlindDateRecordPresenter createPresenter() {
        return new BlindDateRecordPresenter(this);
    }

    @Override
    protected void initData() {
        GrowingTracker.trackEvent("clickHistoryDate");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BlindDateRecordAdapter();
        recyclerView.setAdapter(adapter);
        // The loading layout is shown while the adapter holds no data.
        adapter.setEmptyView(com.braneria.R.layout.loading_page, recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);

        presenter.loadBlindDateRecords(pageIndex);
        refreshLayout.setOnRefreshListener(this);
        TextViewUtils.setRefreshColors(activity, refreshLayout);

        RecyclerViewUtils.bindBackToTop(activity, recyclerView, ivTop);
    }

    @Override
    public void showBlindDateRecords(List<BlindDateRecordEntity.RecordsBean> records) {
        ListViewHelper.bindListData(recyclerView, refreshLayout, adapter, pageIndex, records);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: from page 1 the request is for page 2, and pageIndex already holds 2 when
        // that response is bound.
        presenter.loadBlindDateRecords(++pageIndex);
    }

    @Override
    public void onRefresh() {
        // Returns early when the adapter has not been created yet.
        if (adapter == null)
            return;

        // Load-more is switched off so the adapter asks for no further page while page 1 reloads.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        presenter.loadBlindDateRecords(pageIndex);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // The tag carries the user ID as a boxed Long, and views without a tag are ignored. A tag
        // of any other type would throw ClassCastException at the cast.
        if (view.getTag() == null) {
            return;
        }

        // Only text_1 for a user where isRole1 is false goes through the matchmaker check, which
        // returns from this method; every other tagged view opens the profile directly.
        if (view.getId() == com.braneria.R.id.text_1 && !UserSessionUtils.isRole1()) {
            final long userId = (long) view.getTag();
            CheckUserPresenter matchmakerPresenter = new CheckUserPresenter(new CheckUserPresenter.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        // The user id is captured before the asynchronous lookup starts.
                        MatchDetailActivity.start(getActivity(), userId);
                    } else {
                        RouterNavigator.openUserInfoById(getActivity(), userId);
                    }
                }

                @Override
                public void onError(ResponseEntity entity) {

                }
            });
            matchmakerPresenter.queryMatchmaker(userId);
            return;
        }

        RouterNavigator.openUserInfoById(activity, (long) view.getTag());
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        // Only a failed load-more (page above 1) is rolled back. For example, pageIndex goes from
        // 3 to 2, so the next load-more asks for page 3 again. A failed page 1 keeps pageIndex at
        // 1.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }

    @Override
    public void onResponseError(ResponseEntity entity) {
        super.onResponseError(entity);
        // Same rollback as onError2, for a response reported as an error.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }
}
