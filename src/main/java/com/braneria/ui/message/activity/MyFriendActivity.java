/*
 * Shows the user's friends as a paged list. page starts at 1; pull-to-refresh sets it back to 1
 * and the adapter's load-more callback advances it, each time asking the presenter for that page.
 * Results come in through showFriends, which hands the list, the current page and the list views
 * to ListViewHelper.bindListData. Tapping a row's status view opens ChatActivity for that friend,
 * and tapping the avatar view opens their profile.
 */
package com.braneria.ui.message.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.base.BaseActivity;
import com.braneria.contract.message.FriendListContract;
import com.braneria.model.entity.messge.MyfriendEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.message.MyfriengPresenter;
import com.braneria.utils.ListViewHelper;
import com.braneria.adapter.RecentVisitorAdapter;

import java.util.List;

public class MyFriendActivity extends BaseActivity<MyfriengPresenter> implements FriendListContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.braneria.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    RecentVisitorAdapter adapter;
    /**
     * Shared by refresh and load-more; for example, after two load-more requests it is 3, and a
     * refresh resets it to 1.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_friend;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected MyfriengPresenter createPresenter() {
        return new MyfriengPresenter(this);
    }

    @OnClick({R.id.iv_back})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentVisitorAdapter();
        recyclerView.setAdapter(adapter);
        // The loading layout shows whenever the adapter has no rows, including before the first
        // page arrives.
        adapter.setEmptyView(com.braneria.R.layout.loading_page, recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        presenter.loadFriends(page);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadFriends(page);
            }

        });
        TextViewUtils.setRefreshColors(this, refreshLayout);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case com.braneria.R.id.tv_status:
                        // get(position) picks the tapped row's friend; the numeric user id is
                        // turned into the string account ChatActivity expects.
                        MyfriendEntity item = (MyfriendEntity) adapter.getData().get(position);
                        if (item != null) {
                            ChatActivity.startChat(MyFriendActivity.this, String.valueOf(item.getUserId()), item.getNickName(), item.getOnlineStatus());
                        }

                        break;
                    case com.braneria.R.id.tv_user_img:
                        RouterNavigator.openUserInfoById(MyFriendActivity.this, ((MyfriendEntity) adapter.getData().get(position)).getUserId());
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment sends the request for the next page, and page keeps that value even if the
        // load fails.
        presenter.loadFriends(++page);
    }

    @Override
    public void showFriends(List<MyfriendEntity> list) {
        // The current page goes along with the list, so the helper knows which page the rows
        // belong to.
        ListViewHelper.bindListData(recyclerView, refreshLayout, adapter, page, list);
    }

}
