/*
 * Shows a paged, pull-to-refresh list of matchmakers. initData builds the list and adapter and
 * asks the presenter for page 1. The presenter answers through showMatchmaker or one of the two
 * error callbacks, and all of them share pageIndex as the last requested page. Refresh resets it
 * to 1, load-more increments it before asking, and errors step it back. EventBus messages,
 * registered in initData and unregistered in onDestroyView, can trigger a reload or show the
 * new-message marker.
 */
package com.braneria.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.contract.matchmaker.MatchmakerContract;
import com.braneria.adapter.home.MatchmakerListAdapter;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.home.MatchmakerPresenter;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.matchmaker.MyOrderActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserSessionUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  婚恋导师
 */
public class MatchmakerFragment extends BaseFragment<MatchmakerPresenter> implements MatchmakerContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.has_new_message)
    TextView has_new_message;
    @BindView(R.id.btn_live_mach)
    TextView btn_live_mach;
    /**
     * One-based number of the most recently requested page, passed to ListViewHelper.bindListData
     * with each result.
     */
    private int pageIndex = 1;

    MatchmakerListAdapter matchmakerAdapter;
    private LinearLayoutManager layoutManager;

    public MatchmakerFragment() {

    }

    public static MatchmakerFragment newInstance() {
        return new MatchmakerFragment();
    }

    @Override
    protected MatchmakerPresenter createPresenter() {
        return new MatchmakerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_matchmaker;
    }

    @Override
    public void onResponseError(ResponseEntity entityResponse) {
        super.onResponseError(entityResponse);
        // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the same
        // page again. A failed page 3 leaves pageIndex at 2, and page 1 is never decremented.
        if (pageIndex > 1) pageIndex--;
        ListViewHelper.showLoadError(recyclerView, refreshLayout, matchmakerAdapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the to_help child is handled. A logged-out user is sent to login instead of chat.
        if (view.getId() == R.id.to_help) {
            if (!LoginNavigator.isLoggedIn()){
                LoginNavigator.navigateToLogin(activity);
                return;
            }

            // The chat partner's id comes from the clicked view's tag and the name from the row's
            // data item. The size check skips a position past the end of the data.
            if (null != view.getTag()) {
                String userId = String.valueOf(view.getTag());
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    MatchmakerEntity.EntitiesBean bean = (MatchmakerEntity.EntitiesBean) adapter.getData().get(position);
                    String name = bean.getName();
                    ChatActivity.startChat(activity, userId, name, 0);
                }
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens match detail for the user id of the tapped row, but only while the list holds
        // data.
        if (adapter.getData() != null&&adapter.getData().size()>0) {
            MatchmakerEntity.EntitiesBean bean = (MatchmakerEntity.EntitiesBean) adapter.getData().get(position);
            MatchDetailActivity.start(activity,bean.getUserId());
        }
    }



    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        matchmakerAdapter = new MatchmakerListAdapter(new ArrayList<>());
        recyclerView.setAdapter(matchmakerAdapter);
        // The footer and the loading_page empty view are attached before any data exists. The
        // empty view is what shows until the first result arrives.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_foot_view_whiter, recyclerView,false);
        matchmakerAdapter.addFooterView(footerView);
        matchmakerAdapter.setOnItemClickListener(this);
        matchmakerAdapter.setOnLoadMoreListener(this, recyclerView);
        matchmakerAdapter.setOnItemChildClickListener(this);
        matchmakerAdapter.setEmptyView(R.layout.loading_page, recyclerView);
        // Page 1 is requested only after the adapter and its listeners are in place, so the
        // response has somewhere to bind.
        presenter.loadMatchmaker(pageIndex);
        refreshLayout.setOnRefreshListener(this);
        TextViewUtils.setRefreshColors(activity, refreshLayout);
        // Pairs with the checked unregister in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void showMatchmaker(MatchmakerEntity entity) {
        // A response without an entity list is ignored.
        if (entity.getEntities() != null) {
            ListViewHelper.bindListData(recyclerView, refreshLayout,matchmakerAdapter,pageIndex,entity.getEntities());
        }
    }

    @OnClick({R.id.btn_live_mach,})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.btn_live_mach:
                // Rapid repeated taps are dropped before the order screen opens.
                if (!ClickThrottle.isNotFastClick(v))return;
                MyOrderActivity.start(activity);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps this call harmless when registration never took place.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMatchF(EventMsgEntity msg) {
        // Code 21 scrolls to the top and reloads page 1 with the spinner shown; it is posted to
        // run after pending view work. Code 26 shows the new-message marker. Code 53 reloads page
        // 1 without the spinner. Other codes are ignored.
        if (msg == null) return;
        if (msg.getCode() == 21) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    // Skips starting another page-1 request while a refresh is already showing.
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                        onRefresh();
                    }

                }
            });

        }else if (msg.getCode() == 26) {
            setNewMessageVisibility(View.VISIBLE);
        }
        else if (msg.getCode() == 53) {
            onRefresh();
        }
    }

    /**
     * 设置新消息可见性
     */
    public void setNewMessageVisibility(int visibility) {
        has_new_message.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(has_new_message, visibility);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so the request names the next page. Both error callbacks undo this
        // increment.
        presenter.loadMatchmaker(++pageIndex);
    }

    @Override
    public void onRefresh() {
        // Resets paging, so later load-more calls continue from page 2.
        pageIndex = 1;
        presenter.loadMatchmaker(pageIndex);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Evaluated on every start, so the button follows the current session role. It is hidden
        // when isRole100 is true.
        int visibility = UserSessionUtils.isRole100() ? View.GONE : View.VISIBLE;
        btn_live_mach.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(btn_live_mach, visibility);
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        // Applies the same page rollback and error display as onResponseError.
        if (pageIndex > 1) pageIndex--;
        ListViewHelper.showLoadError(recyclerView, refreshLayout, matchmakerAdapter);
    }
}
