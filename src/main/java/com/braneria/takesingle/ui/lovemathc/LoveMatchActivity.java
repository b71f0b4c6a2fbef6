/*
 * Screen that lists the user's love matches loaded by LoveMatchPresenter and opens a chat when a
 * match that has not expired is tapped. initViews() uses the views that initToolBar() looks up, so
 * that lookup has to happen first. initViews() then sets up the adapter, the empty-state button
 * and error retry, and asks for page 1. The presenter answers through showMatches(), which
 * replaces the list on page 1 and switches between the empty and content states. A load-more
 * request ends loading at once, so the list holds only the first response.
 */
package com.braneria.takesingle.ui.lovemathc;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.takesingle.R;
import com.braneria.takesingle.base.BaseActivity;
import com.braneria.takesingle.entity.LoveMatchBean;

import java.util.ArrayList;

@Route(path = "/takeSingle/activity/MessageConversationVC")
public class LoveMatchActivity extends BaseActivity<LoveMatchPresenter> implements
        LoveMatchContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    LoveMatchAdapter adapter;
    MultiStateView stateView;
    AppCompatImageView backButton;
    /**
     * Only initData() writes this, always setting it to 1, so showMatches() takes its first-page
     * branch.
     */
    private int pageIndex = 1;

    private void initData() {
        pageIndex = 1;
        presenter.loadMatches(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ts_ac_love_match;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoveMatchAdapter(new ArrayList<>());
        // BaseQuickAdapter calls onLoadMoreRequested() as the list nears its end, and the footer
        // view shows the loading or finished state.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            LoveMatchBean bean = (LoveMatchBean) adapter.getData().get(position);
            // Taps on expired matches do nothing; others open a chat with the nickname, the user
            // id as text, and whether the user's role equals 1.
            if (!bean.isExpiredFlag()) {
                RouterNavigator.openChat(this, bean.getNickName(), String.valueOf(bean.getUserId()), bean.getUserRole() == 1);
            }
        });

        backButton.setOnClickListener(view -> {
            finish();
        });

        stateView.setStateListener(new MultiStateView.StateListener() {

            @Override
            public void onStateChanged(int viewState) {
            }

            @Override
            public void onStateInflated(int viewState, @NonNull View view) {
                // empty state
                if (MultiStateView.VIEW_STATE_EMPTY == viewState) {
                    // The empty-state button exists only after that state's view is inflated, so
                    // its listener is attached here rather than in initViews().
                    view.findViewById(R.id.ts_ac_love_server_state_btn).setOnClickListener(button -> {
                        RouterNavigator.openSeekHelp(LoveMatchActivity.this);
                    });
                }
            }
        });
        bindErrorRetry(stateView);
        initData();
    }

    @Override
    protected void initToolBar() {
        // The views are looked up here because initViews() reads them.
        recyclerView = findViewById(R.id.ts_ac_love_server_recyclerview);
        stateView = findViewById(R.id.ts_ac_love_server_state);
        backButton = findViewById(R.id.ivBack);
    }

    @Override
    protected LoveMatchPresenter createPresenter() {
        return new LoveMatchPresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends paging straight away instead of requesting another page.
        adapter.loadMoreEnd();
    }

    @Override
    public void onResponseError(ResponseEntity entity) {

    }

    @Override
    public void showMatches(ArrayList<LoveMatchBean> matchList) {
        // On page 1 the old rows are cleared before the empty check, so an empty response shows
        // the empty state with no stale rows left behind it.
        if (pageIndex == 1) {
            adapter.getData().clear();
            if (matchList.size() == 0) {
                // empty state
                stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                // content state
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setNewData(matchList);
            }
        } else {
            // An empty later page marks loading finished; a non-empty one marks this load
            // complete, and either way the rows are appended.
            if (matchList.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.addData(matchList);
        }
        adapter.notifyDataSetChanged();
    }
}
