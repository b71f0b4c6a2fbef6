/*
 * Shows a paged, pull-to-refresh list of marriage-seeking posts filtered by the gender passed to
 * newInstance. initData wires the adapter, click handling, the back-to-top button and a scroll
 * listener, then asks the presenter for the first page. The presenter answers through
 * onSeekingListLoaded, onResponseError or onError2. The presenter's pageNo is shared state:
 * refresh resets it to 1, and this fragment advances it after a page that suggests more data
 * exists. A row tap opens a profile, and a child tap opens an invite dialog, a share popup or a
 * photo browser.
 */
package com.braneria.ui.marriageseeking.marriageseekinglist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.network.ConnectionMonitor;
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment;
import com.braneria.modulebase.dialog.SeekHelpDialog;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.scroll.HideOnScrollListener;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.takesingle.ui.commune.ShareMarriageSeekingListPopupView;
import com.braneria.utils.UserSessionUtils;
import com.lxj.xpopup.XPopup;
import com.valdaren.braneria.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

public class MarriageSeekingListFragment extends BaseLazyFragment<MarriageSeekingListPresenter> implements MarriageSeekingListContract.View2, BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ts_fm_marriage_seeking_list_state)
    MultiStateView mvState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    MarriageSeekingListAdapter adapter;
    int gender = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marriage_seeking_list;
    }

    @Override
    protected void initData() {
        // Reads the gender stored by newInstance, defaulting to 1 when the key is absent.
        // getArguments returns null for a fragment created without arguments, and this line then
        // throws.
        this.gender = getArguments().getInt("gender",1);
        mvState.setStateListener(new MultiStateView.StateListener() {
            @Override
            public void onStateInflated(int viewState, @NonNull View view) {
                // 2: empty state
                if (2 == viewState) {
                    view.findViewById(R.id.ts_ac_love_server_state_btn).setOnClickListener(v -> {

                    });
                }
            }

            @Override
            public void onStateChanged(int viewState) {

            }
        });
        setRetryClickListener(mvState);
        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarriageSeekingListAdapter(new ArrayList<>());
        // Registers this fragment as the load-more callback, so reaching the end of the list calls
        // onLoadMoreRequested. LoadMoreFooterView draws the footer states.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        mRecyclerView.setAdapter(adapter);

        // A tap anywhere on a row opens that poster's profile. The item is read through the
        // adapter field, not the listener's parameter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarriageSeekingEntity entity = MarriageSeekingListFragment.this.adapter.getItem(position);
                RouterNavigator.openUserInfoById(getContext(), entity.getUserId());
            }
        });
        // Child taps arrive only for the ids the adapter registered in convert: btn, more and img.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn:
                    //判断是否为同性
                    SeekHelpDialog dialog = new SeekHelpDialog();
                    // The post is captured when the dialog opens, so confirm acts on the tapped row
                    // even if the list is replaced in between. The null check covers a missing row.
                    MarriageSeekingEntity tapped = (MarriageSeekingEntity) adapter.getItem(position);
                    dialog.setConfirmListener(() -> {
                        if (tapped == null) return;
                        // On confirm, a viewer of the same gender goes to the poster's profile.
                        // Anyone else goes to the seek-help flow with the whole post.
                        if (UserSessionUtils.getUserGender() == tapped.getGender()) {
                            RouterNavigator.openUserInfoById(activity, tapped.getUserId());
                        } else {
                            RouterNavigator.openSeekHelpWithMarriage(activity, tapped);
                        }
                    });
                    dialog.show(getChildFragmentManager(), SeekHelpDialog.class.getName());
                    break;
                case R.id.more:
                    // The row's share button: the post as a card.
                    MarriageSeekingEntity shared = (MarriageSeekingEntity) adapter.getItem(position);
                    if (shared != null) showShareDialog(shared);
                    break;
                case R.id.img:
                    MarriageSeekingEntity photoPost = (MarriageSeekingEntity) adapter.getItem(position);
                    if (photoPost != null) {
                        LogUtil.printObject("========>" + "getSeekingDescription" + photoPost.getSeekingDescription() + "getUserPhoto" + photoPost.getUserPhoto());
                        RouterNavigator.openSinglePhotoBrowser(activity, photoPost.getUserPhoto());
                    }
                    break;
            }
        });
        RecyclerViewUtils.bindBackToTop(activity, mRecyclerView, iv_top);
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics SDK before the handler does its own work.
                VdsAgent.onClick(this, v);
                iv_top.setVisibility(View.GONE);
                RecyclerViewUtils.scrollToTop(mRecyclerView);
                // The event is posted sticky, so an EventBus subscriber that registers after this
                // click still receives the last event of this type.
                EventBus.getDefault().postSticky(new EventMsgEntity<>(89));
            }
        });
        // Scroll direction drives ConnectionMonitor: hide turns monitoring on, and show turns it
        // off.
        mRecyclerView.addOnScrollListener(new HideOnScrollListener(new HideOnScrollListener.VisibilityListener() {
            @Override
            public void hide() {
                ConnectionMonitor.getInstance().setMonitoring(true);
            }

            @Override
            public void show() {
                ConnectionMonitor.getInstance().setMonitoring(false);
            }
        }));
        mvState.setStateListener(new MultiStateView.StateListener() {
            @Override
            public void onStateChanged(int viewState) {

            }

            @Override
            public void onStateInflated(int viewState, @NonNull View view) {

            }
        });
        setRetryClickListener(mvState);
        // The first load runs last, after the adapter and listeners exist, so its result has
        // somewhere to land.
        presenter.refresh(gender);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current pageNo, which only onSeekingListLoaded advances.
        presenter.loadMore(gender);
    }

    public static MarriageSeekingListFragment newInstance(int gender) {
        MarriageSeekingListFragment fm = new MarriageSeekingListFragment();
        Bundle bundle = new Bundle();
        // "gender" is the key initData reads back.
        bundle.putInt("gender", gender);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void onRefresh() {
        // The presenter resets pageNo to 1 before it requests.
        presenter.refresh(gender);
    }

    @Override
    public void onSeekingListLoaded(List<MarriageSeekingEntity> datas, int type) {
        // The view fields can be null here, because unbind clears them and a response may still
        // arrive afterwards.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        switch (type) {
            case MarriageSeekingListPresenter.REFRESH_TYPE:
                // A null or empty first page shows the empty state and does not call setNewData.
                if (datas == null || datas.size() == 0) {
                    // 2: empty state
                    if (mvState != null) mvState.setViewState(2);
                } else {
                    // 0: content state
                    if (mvState != null) mvState.setViewState(0);
                    adapter.setNewData(datas);
                    // A short first page ends paging, and a full one advances pageNo for the next
                    // request. Example: with pageSize 10, 7 items call loadMoreEnd, while 10 items
                    // move pageNo from 1 to 2 and call loadMoreComplete.
                    if (datas.size() < presenter.pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        presenter.pageNo++;
                        adapter.loadMoreComplete();
                    }
                }
                break;
            default:
                // Any type other than REFRESH_TYPE appends. pageNo advances only when a page
                // brings at least 20 items. loadMoreEnd runs in every case, and loadMoreComplete
                // follows it only then. Example: 20 items move pageNo on and end with
                // loadMoreComplete, while 12 items or an empty page end with loadMoreEnd alone.
                boolean haveMore=false;
                if (datas != null && datas.size() != 0) {
                    adapter.addData(datas);
                    if(datas.size()>=20){
                        presenter.pageNo++;
                        haveMore=true;
                    }
                }
                adapter.loadMoreEnd();
                if (haveMore)
                    adapter.loadMoreComplete();
                break;
        }
    }

    @Override
    public void onResponseError(ResponseEntity entity) {
        super.onResponseError(entity);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        // Marks the pending load-more as failed, so the footer shows its failure state.
        adapter.loadMoreFail();
    }

    @Override
    protected MarriageSeekingListPresenter createPresenter() {
        return new MarriageSeekingListPresenter(this);
    }

    @Override
    public void showShareDialog(MarriageSeekingEntity entity) {
        // The popup closes neither on an outside tap nor on Back. Its height is capped at the
        // screen height minus 300.
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .maxHeight(DensityUtils.getScreenHeight(activity)-300)
                .asCustom(new ShareMarriageSeekingListPopupView(activity, R.layout.ts_pop_love_marriage_seeking_item, entity))
                .show();
    }

    @Override
    public void onError2(Throwable throwable) {
        // A thrown error ends the same way as an unsuccessful response: the spinner stops and
        // load-more is marked failed.
        super.onError2(throwable);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        adapter.loadMoreFail();
    }
}
