/*
 * Shows a pull-to-refresh, paged list of videos with ads mixed in, backed by
 * VideoBlindDatePresenter. initView builds the adapter and click handlers, then loads page 1. The
 * presenter answers with showVideoList or showLoadFailed for the first page, and with appendVideos
 * or showLoadMoreFailed for later pages. pageNo is the shared paging cursor: refreshData resets it
 * to 1, and the two success callbacks advance it only when a full PAGE_SIZE page arrives, so
 * onLoadMoreRequested asks for the next unseen page. Video rows open the player, and ad rows go
 * through BannerJumper.
 */
package com.braneria.ui.home.blind_date_video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.home.HomeMultipleEntity;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.model.entity.home.HotVideoListEntity;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.home.video.provider.HotVideoProvider;
import com.braneria.ui.player.playerpage.PlayerPageNewActivity;
import com.braneria.ui.search.video.SearchVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相亲视频
 */
@Route(path = "/app/activity/VideoBlindDateActivity")
public class VideoBlindDateActivity extends BaseActivity<VideoBlindDatePresenter>
        implements VideoBlindDateContract.View2, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.rv_home_blind_date)
    RecyclerView rvHomeBlindDate;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.valdaren.braneria.R.id.iv_top)
    ImageView ivTop;

    private BlindDateVideoAdapter blindDateAdapter;
    /**
     * Next page to request on load-more. Example: with PAGE_SIZE 10, a first page of 10 items
     * moves it from 1 to 2, so the next scroll to the bottom asks for page 2.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_blind_date;
    }

    public static void start(Context context) {
        RouterNavigator.openVideoBlindDate(context);
    }

    @Override
    public void showVideoList(HotVideoListEntity entity) {
        setRefreshing(false);
        showState(MultiStateView.VIEW_STATE_CONTENT);
        // res records the outcome: 1 for empty, 2 for a short last page, 3 for a full page with
        // possibly more to come. Example: 10 items give res 3 and pageNo 2, while 7 items give res
        // 2 and leave pageNo at 1.
        int res;
        List<HomeMultipleEntity> data = new ArrayList<>();
        List<HotVideoEntity> homeHotList = entity.getEntities();
        if (homeHotList != null && homeHotList.size() != 0) {
            List<HomeMultipleEntity> homeHotVideoList = toMultipleEntities(homeHotList);
            data.clear();
            data.addAll(homeHotVideoList);
            if (homeHotList.size() < VideoBlindDatePresenter.PAGE_SIZE) {
                res = 2;
            } else {
                pageNo++;
                res = 3;
            }
        } else {
            // An empty result shows a single TYPE_HOT_VIDEO_EMPTY placeholder row, drawn by the
            // registered EmptyVideoProvider, instead of an empty list.
            data.add(new HomeMultipleEntity(HomeMultipleEntity.TYPE_HOT_VIDEO_EMPTY));
            res = 1;
        }
        // replaceData drops whatever was shown before, so a refresh never stacks onto rows from
        // older pages.
        blindDateAdapter.replaceData(data);
        // Load-more is switched on for every result, and case 1 switches it off again for the
        // empty placeholder.
        blindDateAdapter.setEnableLoadMore(true);
        switch (res) {
            case 3: {
                // loadMoreEnd followed by loadMoreComplete leaves the footer ready to request the
                // next page when the list end is reached.
                blindDateAdapter.loadMoreEnd();
                blindDateAdapter.loadMoreComplete();
                break;
            }
            case 2: {
                // A short page means no more data, so the footer stays in its end state.
                blindDateAdapter.loadMoreEnd();
                break;
            }
            case 1: {
                blindDateAdapter.setEnableLoadMore(false);
                break;
            }
        }
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadVideoPage(pageNo);
    }

    @Override
    protected void initView() {
        tvTitle.setText("精彩相亲视频");
        rvHomeBlindDate.setLayoutManager(new LinearLayoutManager(VideoBlindDateActivity.this));
        // The 3 is the sourceType handed to HotVideoProvider, and the same number is passed to
        // trackVideoClick below.
        blindDateAdapter = new BlindDateVideoAdapter(new ArrayList<>(),3);
        // Binding load-more to this RecyclerView makes the adapter call onLoadMoreRequested when
        // the footer comes into view.
        blindDateAdapter.setOnLoadMoreListener(this, rvHomeBlindDate);
        blindDateAdapter.setLoadMoreView(new LoadMoreFooterView());
        swipeRefresh.setOnRefreshListener(this);
        TextViewUtils.setRefreshColors(this, swipeRefresh);
        rvHomeBlindDate.setAdapter(blindDateAdapter);
        // Child clicks act only on the pre_video view, and a null item for the clicked position is
        // ignored.
        blindDateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeMultipleEntity entity = blindDateAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            if (view.getId() == R.id.pre_video) {
                // Only TYPE_HOT_VIDEO rows carry a HotVideoEntity. The click is tracked before the
                // player opens.
                HotVideoEntity hotVideoEntity = entity.getHomeHotVideoEntity();
                HotVideoProvider.trackVideoClick(3, hotVideoEntity.getMerchantId(), position);
                PlayerPageNewActivity.start(VideoBlindDateActivity.this, hotVideoEntity.getLiveReplayId(), hotVideoEntity.getMerchantId(), hotVideoEntity.getCompanyName());
            }
        });
        blindDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeMultipleEntity entity = blindDateAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            // TYPE_AD rows are ads built in toMultipleEntities from a video entry's cover, link and
            // title.
            if (entity.getType() == HomeMultipleEntity.TYPE_AD) {
                BannerEntity ad = entity.getAd();
                //广告跳转
                BannerJumper.Holder.getInstance().jump(this, ad);
            }
        });
        RecyclerViewUtils.bindBackToTop(VideoBlindDateActivity.this, rvHomeBlindDate, ivTop);
        initStateView(mvState);
        //进入默认刷新
        refreshData(false);
    }

    /**
     * Converts server entries in order. An entry of type 0 becomes a hot video row that holds the
     * entry itself. Any other type becomes an ad row whose BannerEntity copies the entry's cover
     * URL, link URL and title. An empty input yields an empty list.
     */
    private List<HomeMultipleEntity> toMultipleEntities(List<HotVideoEntity> videos) {
        List<HomeMultipleEntity> multipleEntities = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            HotVideoEntity entity = videos.get(i);
            if (entity.getType() == 0) {
                HomeMultipleEntity homeMultipleEntity = new HomeMultipleEntity(HomeMultipleEntity.TYPE_HOT_VIDEO);
                homeMultipleEntity.setHomeHotVideoEntity(entity);
                multipleEntities.add(homeMultipleEntity);
            } else {
                HomeMultipleEntity homeMultipleEntity = new HomeMultipleEntity(HomeMultipleEntity.TYPE_AD);
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.setCoverUrl(entity.getCoverUrl());
                bannerEntity.setLinkUrl(entity.getLinkUrl());
                bannerEntity.setTitle(entity.getTitle());
                homeMultipleEntity.setAd(bannerEntity);
                multipleEntities.add(homeMultipleEntity);

            }

        }
        return multipleEntities;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry reloads page 1 with force false, so it is skipped while a refresh is already
        // running.
        refreshData(false);
    }

    /**
     * 刷新数据
     *
     * @param force 是否强制刷新
     */
    private void refreshData(boolean force) {
        if (swipeRefresh == null) {
            return;
        }
        // A pull gesture passes force=true because the spinner is already showing. Other callers
        // skip the request if a refresh is running. They also skip the spinner while the state
        // view is loading.
        if (!force) {
            if (swipeRefresh.isRefreshing()) {
                return;
            }
            if (mvState.getViewState() != MultiStateView.VIEW_STATE_LOADING) {
                setRefreshing(true);
            }
        }
        // Resetting pageNo before the request keeps load-more from resuming at an old page once
        // the list is replaced.
        pageNo = 1;
        requestFirstPage();
    }

    @Override
    public void onRefresh() {
        refreshData(true);
    }

    @OnClick({R.id.tv_cancel, R.id.fl_search})
    public void onViewClicked(View view) {
        // Only the cancel text and the search box are bound to this handler; cancel closes the
        // screen.
        switch (view.getId()) {
            case R.id.tv_cancel: {
                finish();
                break;
            }
            case R.id.fl_search: {
                SearchVideoActivity.start(this);
                break;
            }
        }
    }

    private void requestFirstPage() {
        presenter.loadFirstPage();
    }

    @Override
    public void showLoadFailed() {
        // A first-page failure stops the spinner and switches the whole list area to the error
        // view, from which onRetry reloads.
        setRefreshing(false);
        showState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void appendVideos(List<HotVideoEntity> videos) {
        // hasMore stays true only when a full PAGE_SIZE page arrives, and only then does pageNo
        // advance. Example: 10 items add rows and move pageNo from 2 to 3. 4 items add rows but
        // end paging. A null or empty list adds nothing and ends paging.
        boolean hasMore = true;
        if (videos == null || videos.size() == 0) {
            hasMore = false;
        } else {
            blindDateAdapter.addData(toMultipleEntities(videos));
            if (videos.size() >= VideoBlindDatePresenter.PAGE_SIZE) {
                pageNo++;
            } else {
                hasMore = false;
            }
        }
        // loadMoreEnd is always called, and loadMoreComplete then re-enables the footer only when
        // more pages may exist.
        blindDateAdapter.loadMoreEnd();
        if (hasMore) {
            blindDateAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreFailed() {
        // pageNo is left unchanged, so the next load-more request asks for the same page again.
        blindDateAdapter.loadMoreFail();
    }

    @Override
    protected VideoBlindDatePresenter createPresenter() {

        return new VideoBlindDatePresenter(this);
    }

    private void showState(int state) {
        // mvState becomes null once the view binding is unbound, so late presenter callbacks do
        // nothing.
        if (mvState == null) {
            return;
        }
        mvState.setViewState(state);
    }

    /**
     * 设置下拉刷新控件的刷新状态
     *
     * @param refreshing 是否正在刷新
     */
    public void setRefreshing(boolean refreshing) {
        if (swipeRefresh == null) {
            return;
        }
        // The change is posted to the view's queue, and swipeRefresh is checked again inside
        // because unbind may clear the field before the posted task runs.
        swipeRefresh.post(() -> {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(refreshing);
            }
        });
    }
}
