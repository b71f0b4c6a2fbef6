/*
 * Shows one channel's paged list of guests, selected by the kid argument. Each page comes from
 * GuestsListPresenter.loadGenderPage and returns through showGuestInfo, which replaces the list on
 * page 1 and appends after that. Load-more advances page, both error callbacks roll it back, and
 * pull-to-refresh resets it to 1. A row tap opens chat, opens the profile or shows a popup handled
 * by GuestsContactPopupListener, chosen by the row's onclickView string id. A bus event with code
 * 53 refreshes the list after 300 ms, and the back-to-top button posts code 87.
 */
package com.braneria.ui.guests.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.braneria.adapter.home.GuestsListAdapter;
import com.braneria.contract.banner.GuestsContract;
import com.braneria.manager.BottomBarController;
import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.scroll.HideOnScrollListener;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.presenter.guests.GuestsListPresenter;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserErrorPopupUtils;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's load-more listener and the swipe layout's refresh
 * listener; showGuests is left empty, so results arrive through showGuestInfo.
 */
public class GuestsListFragment extends BaseFragment<GuestsListPresenter> implements
        GuestsContract.View2, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.braneria.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    private GuestsListAdapter adapter;
    private static final String KEY_KID = "key_kid";

    /**
     * Read from the arguments in initData and sent with every loadGenderPage and
     * closeConditionNotice call; it stays 0 when the fragment has no arguments.
     */
    int kid;//来了ID

    /**
     * Number of the last page requested, starting at 1. onLoadMoreRequested raises it before
     * asking, onRefresh sets it back to 1, and the error callbacks lower it only when it is above
     * 1.
     */
    private int page = 1;

    private boolean scrollTracking = false;

    /**
     * Main-looper handler for the delayed bus refresh; onDestroyView removes its callbacks, so a
     * pending refresh does not run after the views are gone.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    private void autoRefresh() {
        RecyclerViewUtils.scrollToTop(recyclerView);
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    /**
     * The kid is stored in the arguments, so initData can read it back and start loading page 1.
     */
    public static GuestsListFragment newInstance(int kid) {
        GuestsListFragment fragment = new GuestsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_KID, kid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GuestsListPresenter createPresenter() {
        return new GuestsListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fragment_guests_list;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GuestsListAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            GuestsEntity.MemberBasicInfoIPageBean.RecordsBean bean = adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // Avatar taps track clickAvatar and open the profile by the row's userId. For close,
            // any list change comes back through onConditionNoticeClosed, which removes row 0.
            switch (view.getId()) {
                case com.braneria.R.id.tv_user_img:
                    GrowingTracker.trackEvent("clickAvatar");
                    RouterNavigator.openUserInfoById(activity, bean.getUserId());
                    break;
                // The close button asks the server to close the notice for this kid and does not
                // touch the list directly.
                case com.braneria.R.id.close:
                    presenter.closeConditionNotice(kid);
                default:
                    break;
            }
        });

        // Scrolling hides or shows the bottom bar held by the BottomBarController singleton, so
        // this list affects a bar outside this fragment.
        recyclerView.addOnScrollListener(new HideOnScrollListener(new HideOnScrollListener.VisibilityListener() {
            @Override
            public void hide() {
                BottomBarController.getInstance().setHidden(true);
            }

            @Override
            public void show() {
                BottomBarController.getInstance().setHidden(false);
            }
        }));

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Tracked before the throttle check, so a second tap dropped by ClickThrottle is still
            // counted.
            GrowingTracker.trackEvent("clickLeaveMessage");
            if (!ClickThrottle.isNotFastClick(view)) {
                return;
            }
            GuestsEntity.MemberBasicInfoIPageBean.RecordsBean bean = adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // onclickView holds a string resource id chosen per row. Two ids open chat, one opens
            // the profile, two show the contact popup, and any other value does nothing.
            switch (bean.getOnclickView()) {
                case com.braneria.R.string.contact_him:
                case com.braneria.R.string.contact_she:
                    ChatActivity.startChat(getActivity(), String.valueOf(bean.getUserId()), bean.getNickName(), bean.getOnlineStatus());
                    break;
                case com.braneria.R.string.contact_with_data:
                    RouterNavigator.openUserInfoById(activity, bean.getUserId());
                    break;
                case com.braneria.R.string.contact_with_he:
                case com.braneria.R.string.contact_with_she:
                    // Copies seven fields of the row into a new UserEntity, which
                    // GuestsContactPopupListener hands to openSeekHelpWithUser on confirm.
                    UserEntity userEntity = new UserEntity();
                    userEntity.setUserId(bean.getUserId());
                    userEntity.setUserImg(bean.getUserImg());
                    userEntity.setNickName(bean.getNickName());
                    userEntity.setGender(bean.getGender());
                    userEntity.setUserAge(bean.getUserAge());
                    userEntity.setMaritalStatus(bean.getMaritalStatus());
                    userEntity.setUserCity(bean.getUserCity());
                    UserErrorPopupUtils.showUserErrorPopupDefault(com.braneria.R.layout.pop_love_to, new GuestsContactPopupListener(this, userEntity));
                    break;
            }
        });

        recyclerView.setAdapter(adapter);
        // Without arguments, kid stays 0 and no first page is requested; the list then fills only
        // after a refresh.
        Bundle b = getArguments();
        if (b != null) {
            kid = b.getInt(KEY_KID);
            presenter.loadGenderPage(kid, page, "");
        }
        // Load-more is attached after setAdapter, with the same RecyclerView; each trigger calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        initScrollListener();

        // 回到顶部
        RecyclerViewUtils.bindBackToTop(activity, recyclerView, ivTop);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                RecyclerViewUtils.scrollToTop(recyclerView);
                // Besides scrolling up, the button posts code 87. This fragment's own subscriber
                // receives it too, but after its 300 ms delay only code 53 refreshes.
                EventBus.getDefault().post(new EventMsgEntity<>(87));
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        TextViewUtils.setRefreshColors(activity, refreshLayout);

        // Registered last, after the adapter exists, so an event delivered from here on reaches
        // onRefresh with a non-null adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusStickyGuestListF(EventMsgEntity eventMsgEntity) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusGuestListF(EventMsgEntity eventMsgEntity) {
        if (eventMsgEntity == null) {
            return;
        }
        // Every non-null event schedules a 300 ms runnable, and the code is checked inside it, so
        // only code 53 calls onRefresh; two code 53 events 100 ms apart give two refreshes.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (eventMsgEntity.getCode()) {
                    case 5*10+3:
                        onRefresh();
                        break;
                }
            }
        }, 300);

    }

    @Override
    public void showGuests(GuestsEntity result, int page) {

    }

    @Override
    public void onConditionNoticeClosed(boolean closed) {
        // With closed true, the first row is removed, so at least one row must be present.
        if (closed) {
            adapter.getData().remove(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        super.onResponseError(responseEntity);
        // Undoes the page step of a failed load-more: a failed request for page 3 sets page back
        // to 2 and marks the load-more as failed, while a failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }

    @Override
    public void showGuestInfo(GuestsEntity.MemberBasicInfoIPageBean result, int page) {
        // Uses the page argument from the presenter, not the field; page 1 drops all old rows
        // before the new ones are bound.
        if (page == 1) {
            adapter.getData().clear();
        }
        Log.e("EnableLoadMore", "page=" + this.page + "mGuestsListAdapter.EnableLoadMore" + adapter.isLoadMoreEnable());
        if (result != null && result.getRecords() != null && result.getRecords() != null) {
            ListViewHelper.bindListData(recyclerView, refreshLayout, adapter, page, result.getRecords());
        } else {
            // No records: stop the spinner, show the empty page only for page 1, and end load-more
            // so no further page is requested.
            refreshLayout.setRefreshing(false);
            if (adapter != null) {
                if (page == 1) {
                    adapter.setEmptyView(com.braneria.R.layout.empter_page, recyclerView);
                }
                adapter.loadMoreEnd();
            }
        }
        Log.e("EnableLoadMore", "page=" + page + "mGuestsListAdapter.EnableLoadMore" + adapter.isLoadMoreEnable());
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("onLoadMoreRequested", "" + page);
        // Raised before the request, so the error callbacks can step it back on failure.
        page++;
        presenter.loadGenderPage(kid, page, "");
    }

    @Override
    public void onRefresh() {
        // Ignores calls made before initData created the adapter.
        if (adapter == null) {
            return;
        }
        Log.e("EnableLoadMore", "page=" + this.page + "mGuestsListAdapter.EnableLoadMore" + adapter.isLoadMoreEnable());
        // Resetting page means the next load-more asks for page 2 again.
        this.page = 1;
        presenter.loadGenderPage(kid, 1, "");
    }

    @Override
    public void onError2(Throwable throwable) {
        super.onError2(throwable);
        // Same rollback as onResponseError, for failures reported as a Throwable.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }

    public void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!scrollTracking) {
                    return;
                }
                recyclerView.getChildAdapterPosition(recyclerView.findChildViewUnder(recyclerView.getMeasuredWidth() / 2, 1));
            }

        });

    }
}
