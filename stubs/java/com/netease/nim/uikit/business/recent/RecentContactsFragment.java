// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.business.recent.holder.CommonRecentViewHolder;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** The list of recent sessions, newest first, kept current from MsgServiceObserve; pull to refresh. */
public class RecentContactsFragment extends TFragment {

    /** Told when the user pulls the list to refresh. */
    public interface OnSwipeRefreshListener {
        void onSwipeRefresh();
    }

    private OnSwipeRefreshListener swipeRefreshListener;
    private RecentContactsCallback callback;
    private SwipeRefreshLayout refreshLayout;
    private final Adapter adapter = new Adapter();
    private final Observer<List<RecentContact>> recentObserver = changed -> load();

    private final class Adapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecentViewHolder holder = new CommonRecentViewHolder(this, callback);
            View view = holder.createView(parent);
            BaseViewHolder row = new BaseViewHolder(view, holder);
            view.setOnClickListener(v -> {
                int position = row.getAdapterPosition();
                if (callback != null && position != RecyclerView.NO_POSITION) {
                    callback.onItemClick(getItem(position));
                }
            });
            return row;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder row, int position) {
            RecentViewHolder holder = (RecentViewHolder) row.item;
            holder.convert(getItem(position));
            View avatar = ((ViewGroup) row.itemView).getChildAt(0);
            avatar.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemChildClick(getItem(row.getAdapterPosition()));
                }
            });
        }
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        this.swipeRefreshListener = listener;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * The host's answer to a refresh: ends the refresh and reloads the sessions. messages are the
     * host's own server notifications for userId; the list shows IM sessions only.
     */
    public void getMessage(List<?> messages, long userId) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        load();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        refreshLayout.addView(list);
        refreshLayout.setOnRefreshListener(() -> {
            if (swipeRefreshListener != null) {
                swipeRefreshListener.onSwipeRefresh();
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                adapter.setNewData(recents);
                if (callback != null) {
                    int unread = 0;
                    for (RecentContact recent : recents) {
                        unread += recent.getUnreadCount();
                    }
                    callback.onRecentContactsLoaded();
                    callback.onUnreadCountChange(unread);
                }
            }

            @Override
            public void onFailed(int code) {
                adapter.setNewData(null);
            }

            @Override
            public void onException(Throwable exception) {
                adapter.setNewData(null);
            }
        });
    }
}
