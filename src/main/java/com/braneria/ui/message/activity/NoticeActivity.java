/*
 * Shows the paged system notice list. initView wires pull-to-refresh, the adapter's load-more hook
 * and the back-to-top button, marks notices read and requests page 1. The presenter answers
 * through showNotice, which hands the current pageIndex and the entries to
 * ListViewHelper.bindListData. pageIndex is the only paging state, and refresh, load-more and
 * display all share it.
 */
package com.braneria.ui.message.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.base.BaseActivity;
import com.braneria.contract.message.NoticeContract;
import com.braneria.model.entity.NoticEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.message.NoticePresenter;
import com.braneria.utils.ListViewHelper;
import com.braneria.adapter.NoticeAdapter;
import com.valdaren.braneria.R;

public class NoticeActivity extends BaseActivity<NoticePresenter> implements NoticeContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.braneria.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    NoticeAdapter adapter;

    /**
     * Page number, starting at 1. Refresh sets it back to 1 and load-more raises it before the
     * request, so showNotice binds with the page that was asked for.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        GrowingTracker.trackEvent("clickSystemInfo");
        presenter.loadNotice(pageIndex);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading, so the response is bound as page 1.
                pageIndex = 1;
                presenter.loadNotice(pageIndex);
            }
        });

        TextViewUtils.setRefreshColors(this, refreshLayout);

        adapter = new NoticeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        RecyclerViewUtils.bindBackToTop(this, recyclerView, ivTop);

        presenter.markNoticeRead();
        presenter.loadNotice(pageIndex);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public void showNotice(NoticEntity entity) {
        // When the response or its entity list is null, nothing is bound.
        if (entity != null && entity.getEntities() != null) {
            ListViewHelper.bindListData(recyclerView, refreshLayout, adapter, pageIndex, entity.getEntities());
        }
    }

    @Override
    public void finish() {
        // Result code 10001 is set on any call to finish, including the one from the back icon.
        setResult(10001);
        super.finish();
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }


    @OnClick(com.faceunity.R.id.iv_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == com.faceunity.R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showNoticeState(Boolean state) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request: from page 1, the first load-more asks for page 2.
        pageIndex++;
        presenter.loadNotice(pageIndex);
    }
}
