/*
 * Shows a two-column grid of rooms fetched page by page through LiveMorePresenter, with
 * pull-to-refresh and scroll-to-load-more. Every load passes a type (REFRESH_TYPE or
 * LOAD_MORE_TYPE) and the current pageNo to the presenter. The presenter answers through
 * showRoomList or showRoomListError with that same type, so the activity knows whether to replace
 * or append. pageNo is the only paging state: a refresh resets it to 1, and it advances only after
 * a full page arrives. Tapping a room image either asks the presenter to enter the room, which
 * ends in navigateToInviteLive, or opens a RoomItemDialog.
 */
package com.braneria.ui.home.live_more;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.home.RoomEntity;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.ui.home.blind_date_video.provider.RoomItemDialog;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import ydk.core.util.DensityUtils;

public class LiveMoreActivity extends BaseActivity<LiveMorePresenter> implements LiveMoreContract.View2,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_live_more)
    RecyclerView rvLiveMore;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private LiveMoreAdapter adapter;

    public static final int REFRESH_TYPE = 1; // 刷新
    public static final int LOAD_MORE_TYPE = 2; // 加载更多
    /**
     * Next page to request. It starts at 1, is set to 2 after a full first page, and goes up by
     * one after each full appended page.
     */
    private int pageNo = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveMoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_more;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void showRoomList(int type, List<RoomEntity> roomList) {
        // Stops the refresh spinner for either type, since load-more replies also arrive here.
        swipeRefresh.setRefreshing(false);
        if (type == REFRESH_TYPE) {
            if (roomList == null || roomList.size() == 0) {
                mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setNewData(roomList);
                if (roomList.size() < LiveMorePresenter.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    pageNo = 2;
                    adapter.loadMoreEnd();
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // For load more, a null or empty page adds nothing and ends loading. A page of 20 is
            // appended and advances pageNo, for example from 2 to 3, and only then is
            // loadMoreComplete called after loadMoreEnd.
            boolean canLoad = false;
            if (roomList != null && roomList.size() != 0) {
                adapter.addData(roomList);
                if (roomList.size() >= LiveMorePresenter.PAGE_SIZE) {
                    pageNo++;
                    canLoad = true;
                }
            }
            adapter.loadMoreEnd();
            if (canLoad) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showRoomListError(int type) {
        swipeRefresh.setRefreshing(false);
        if (type == REFRESH_TYPE) {
            mvState.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (type == LOAD_MORE_TYPE) {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets paging before the first refresh request.
        pageNo = 1;
        presenter.loadRoomList(REFRESH_TYPE, pageNo);
    }

    @Override
    protected void initView() {
        rvLiveMore.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LiveMoreAdapter(new ArrayList<>());
        // Two columns with 4dp spacing between cells, matching the span count of the grid layout
        // manager.
        rvLiveMore.addItemDecoration(new GridSpacingItemDecoration2(2, DensityUtils.dp2px(this, 4.0F), false));
        // Registers this activity's onLoadMoreRequested as the callback fired when rvLiveMore
        // scrolls to the footer.
        adapter.setOnLoadMoreListener(this, rvLiveMore);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        swipeRefresh.setOnRefreshListener(this);
        TextViewUtils.setRefreshColors(this, swipeRefresh);
        rvLiveMore.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the activity's adapter field. A null item ends the click.
                RoomEntity item = LiveMoreActivity.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.iv_image) {
                    // Only clicks on the image act. The user cached under the Hawk key user_info
                    // decides the path: roles 100 and 1000 enter the room directly through the
                    // presenter. Any other role, or no cached user, opens the room dialog instead.
                    UserEntity userEntity = Hawk.get("user_info");
                    if (userEntity != null) {
                        int userRole = userEntity.getUserRole();
                        if (userRole == 100) {
                            presenter.joinInviteLive(item.getActivityId());
                            return;
                        } else if (userRole == 1000) {
                            presenter.joinInviteLive(item.getActivityId());
                            return;
                        }
                    }
                    showRoomItemDialog(LiveMoreActivity.this, item);
                }
            }
        });
        bindErrorRetry(mvState);
        presenter.loadRoomList(REFRESH_TYPE, pageNo);
    }

    /**
     * Casts context to FragmentActivity, so callers must pass an activity. The dialog is shown
     * with its class name as tag, and the same show is also passed to VdsAgent.
     */
    private void showRoomItemDialog(Context context, RoomEntity roomEntity) {
        RoomItemDialog roomItemDialog = new RoomItemDialog(roomEntity);
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        String tag = RoomItemDialog.class.getName();
        roomItemDialog.show(fm, tag);
        VdsAgent.showDialogFragment(roomItemDialog, fm, tag);
    }

    @Override
    public void navigateToInviteLive(AliRtcTokenEntity aliRtcTokenEntity) {
        // A null token from the enter-room call does nothing.
        if (aliRtcTokenEntity == null) {
            return;
        }
        // Returns to MainActivity with action_invite_live and the token as an extra. SINGLE_TOP
        // with CLEAR_TOP reuses an existing MainActivity and clears activities above it, and
        // finish closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_invite_live");
        intent.putExtra("aliRtcTokenEntity", aliRtcTokenEntity);
        startActivity(intent);
        finish();
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    protected LiveMorePresenter createPresenter() {
        return new LiveMorePresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadRoomList(LOAD_MORE_TYPE, pageNo);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh restarts from page 1, and the reply replaces the adapter data.
        pageNo = 1;
        presenter.loadRoomList(REFRESH_TYPE, pageNo);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
