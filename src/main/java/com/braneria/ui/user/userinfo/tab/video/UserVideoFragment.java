/*
 * Shows one user's short videos in a paged list, with delete and open actions on each item. The
 * queried user id comes from the fragment arguments. initData and two EventBus codes reset paging
 * and ask the presenter for page one, and the adapter's load-more callback asks for the page held
 * in pageNo. The presenter answers through showVideoList or appendVideos, which advance pageNo
 * only when a full page of 20 arrives, and through removeItem after a delete succeeds. The
 * EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.braneria.ui.user.userinfo.tab.video;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.homevideo.activity.MydataViewActivity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.dialog.AlertDialogFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.ui.user.userinfo.adapter.UserVideoAdapter;
import com.braneria.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydk.core.permissions.PermissionRequest;

public class UserVideoFragment extends BaseFragment<UserVideoPresenter> implements UserVideoContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private UserVideoAdapter adapter;
    private long userId;
    /**
     * Next page number to request; reloadData resets it to 1 and each full page advances it, so
     * after a 20-item first page it is 2.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_video;
    }

    @Override
    protected UserVideoPresenter createPresenter() {
        return new UserVideoPresenter(this);
    }

    /**
     * Stores userId under queryUserId, the key that onViewCreated reads back.
     */
    public static UserVideoFragment newInstance(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("queryUserId", userId);
        UserVideoFragment fragment = new UserVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getLong("queryUserId");
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes whether userId is the current session's user, as reported by UserSessionUtils.
        adapter = new UserVideoAdapter(getContext(), UserSessionUtils.isCurrentUser(userId), new ArrayList<>());
        // Registers this fragment so the adapter calls onLoadMoreRequested when it wants the next
        // page.
        adapter.setOnLoadMoreListener(this, rvVideo);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvVideo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item by position in the adapter's current data; both
                // branches below use it.
                ShortVideoEntity entity = UserVideoFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_del:
                        // Deletion starts only from the confirm callback, and cancelling does
                        // nothing. The presenter gets both the position, used later to remove the
                        // row, and the server id.
                        DialogFragment alertDialogFragment = AlertDialogFragment.create("删除后将无法恢复，确认删除吗？", "确认", "取消", () -> {
                            presenter.deleteVideo(position, entity.getShortVideoId());
                            return null;
                        }, () -> null);
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        alertDialogFragment.show(childFragmentManager, "alertDialogFragment");
                        VdsAgent.showDialogFragment(alertDialogFragment, childFragmentManager, "alertDialogFragment");
                        break;
                    case R.id.iv_img:
                        MydataViewActivity.start(getContext(), String.valueOf(entity.getUserId()), position);
                        break;
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreVideos(userId, pageNo);
    }

    /**
     * Only a page of at least 20 items advances pageNo, and only then does loadMoreComplete follow
     * loadMoreEnd. For an empty or shorter page, say 7 items, only loadMoreEnd runs and pageNo
     * stays the same.
     */
    @Override
    public void appendVideos(List<ShortVideoEntity> videoList) {
        boolean noMoreLoad = true;
        if (!videoList.isEmpty()) {
            adapter.addData(videoList);
            if (videoList.size() >= 20) {
                noMoreLoad = false;
                pageNo++;
            }
        }
        adapter.loadMoreEnd();
        if (!noMoreLoad) {
            adapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getCode()) {
            case 85:
                presenter.requestPermissions(new PermissionRequest( activity));
                break;
            case 93:
            case 95:
                reloadData();
                break;
        }
    }

    /**
     * pageNo is reset before the request, so a later load-more continues from page 2 of the fresh
     * list rather than from the old count.
     */
    private void reloadData() {
        pageNo = 1;
        presenter.loadFirstPage(userId);
    }

    @Override
    public void showVideoList(List<ShortVideoEntity> videoList, int total) {
        // Publishes the server's total under code 74 before the list is shown, even when the list
        // is empty.
        EventBus.getDefault().post(new EventMsgEntity<>(74, total));
        // 1: empty list, 2: last page, 3: more pages may follow
        int ret = 0;
        if (videoList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
            // An empty result clears the adapter's old items; the empty view is shown and
            // load-more is disabled.
            adapter.setNewData(videoList);
            ret = 1;
        } else {
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
            if (videoList.size() < 20) {
                ret = 2;
            } else {
                // A full first page means page 2 comes next, so pageNo moves from 1 to 2.
                pageNo++;
                ret = 3;
            }
            adapter.setNewData(videoList);
        }
        switch (ret) {
            case 1:
                adapter.setEnableLoadMore(false);
                break;
            case 2:
                adapter.loadMoreEnd();
                break;
            case 3:
                adapter.loadMoreEnd();
                adapter.loadMoreComplete();
                break;
        }
    }

    @Override
    public void onPermissionGranted() {
        // Called by the presenter once all four requested permissions have been granted.
        RouterNavigator.openCameraRecord( activity);
    }

    @Override
    public void removeItem(int position) {
        // Removes the row at the index that was passed through deleteVideo, after the server has
        // confirmed the delete.
        adapter.remove(position);
    }
}
