/*
 * Shows a merchant's videos in a paged RecyclerView, with a banner block spliced into the first
 * page. onViewCreated reads the merchant id, type and banners from the arguments and wires up the
 * adapter. initData registers for EventBus and asks the presenter for page 1. The presenter
 * answers through onDataLoaded or onLoadFailed with the same request type, and pageNo advances
 * only when a full page comes back, so the next load-more asks for the following page. EventBus
 * messages can restart from page 1 or scroll to the top; the subscription ends in onDestroyView.
 */
package com.braneria.ui.emotional_institution.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.R;
import com.braneria.model.entity.MultiVideoBannerEntity;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.emotional_institution.adapter.VideoListAdapter;
import com.braneria.ui.player.playerpage.PlayerPageNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment<VideoListPresenter> implements VideoListContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request types sent to the presenter and returned with the result to pick the replace or
     * append branch.
     */
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 2;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.mv_state)
    MultiStateView mvState;

    private VideoListAdapter adapter;

    /**
     * Next page to request, starting at 1; reset by loadFirstPage and raised only after a full
     * page arrives.
     */
    private int pageNo = 1;
    private ArrayList<MultiVideoBannerEntity> adEntityList;
    /**
     * Index in the first page's list where all banners are inserted, placing them after the fourth
     * video.
     */
    private final int adInsertPosition = 4; //广告第一次插入位置
    private long merchantId;
    private int merchantType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        loadFirstPage();
    }

    /**
     * Resetting pageNo before the request means a successful full first page leaves pageNo at 2
     * for the next load-more.
     */
    private void loadFirstPage() {
        pageNo = 1;
        presenter.loadVideoList(TYPE_REFRESH, merchantId, pageNo);
    }


    public static VideoListFragment newInstance(long merchantId, ArrayList<BannerEntity> adEntityList, int merchantType) {
        Bundle bundle = new Bundle();
        VideoListFragment mFragment = new VideoListFragment();
        bundle.putLong("merchantId", merchantId);
        bundle.putInt("merchantType", merchantType);
        bundle.putParcelableArrayList("adEntityList", adEntityList);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onDataLoaded(int type, List<HotVideoEntity> data) {
        boolean canLoad = false;
        if (type == TYPE_REFRESH) {
            // An empty first page shows the empty state and leaves the adapter's current rows as
            // they are.
            if (data == null || data.size() == 0) {
                mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                return;
            }
            mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            List<MultiItemEntity> mDatas = new ArrayList<>();
            mDatas.addAll(data);
            // Banners are spliced in only when at least four videos came back: with 20 videos they
            // sit between the 4th and 5th, with 3 videos none are shown.
            if (mDatas.size() >= adInsertPosition) {
                mDatas.addAll(adInsertPosition, adEntityList);
            }

            adapter.setNewData(mDatas);
            // A page shorter than PAGE_SIZE, for example 12 of 20, ends the list; a full page
            // raises pageNo so load-more fetches page 2.
            if (data.size() < VideoListPresenter.PAGE_SIZE) {
                adapter.loadMoreEnd();
            } else {
                pageNo++;
                adapter.loadMoreEnd();
                adapter.loadMoreComplete();
            }
        } else {
            // Load-more appends only videos, never banners; an empty or short page leaves canLoad
            // false, so the footer stays ended.
            if (data != null && data.size() != 0) {
                adapter.addData(data);
                if (data.size() >= VideoListPresenter.PAGE_SIZE) {
                    canLoad = true;
                    pageNo++;
                }
            }
            adapter.loadMoreEnd();
            if (canLoad) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed(int type) {
        if (type == TYPE_REFRESH) {
            // mvState is nulled when the views are unbound, so a late refresh failure after that
            // is ignored.
            if (mvState == null) return;
            mvState.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (type == TYPE_LOAD_MORE) {
            // A failed load-more leaves pageNo unchanged, so a retry requests the same page.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, pairing with the register call in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusVideoListF(EventMsgEntity event) {
        if (event == null) return;

        // Event code 53 drops the current pages and reloads from page 1.
        if (event.getCode() == 53) {
            loadFirstPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoListF(EventMsgEntity event) {
        if (event.getCode() == 70) {
            // The scroll is posted so it runs after pending layout work on the list.
            rvVideo.post(() -> rvVideo.scrollToPosition(0));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadVideoList(TYPE_LOAD_MORE, merchantId, pageNo);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method returns before creating the adapter or setting up the list.
        if (null == bundle) return;
        merchantId = bundle.getLong("merchantId");
        merchantType = bundle.getInt("merchantType");
        adEntityList = bundle.getParcelableArrayList("adEntityList");


        rvVideo.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoListAdapter(new ArrayList<MultiItemEntity>(), merchantType);
        adapter.setOnLoadMoreListener(this, rvVideo);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvVideo.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only taps on the video preview open the player, using the clicked video's replay id,
            // merchant id and company name.
            if (view1.getId() == R.id.pre_video) { //播放视频
                HotVideoEntity entity = (HotVideoEntity) adapter.getItem(position);
                if (entity == null) return;
                PlayerPageNewActivity.start(activity, entity.getLiveReplayId(), entity.getMerchantId(), entity.getCompanyName());
            }
        });

        bindRetryClick(mvState);
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

}
