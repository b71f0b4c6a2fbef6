/*
 * Runs a full-screen vertical short-video feed. A ViewPager2 shows the pages, and one shared
 * VideoView is moved into whichever page becomes current. Page selection, end of playback and
 * resume all lead to startPlay, which records currentPosition. The pager callback uses that field
 * to ignore reselection of the playing page, and scrollToPosition uses it to decide whether to
 * start playback itself. Refresh and load-more go through loadVideos and return in showVideoList,
 * which replaces or appends to videoList and moves the presenter's pageNo. Like changes travel as
 * sticky code-81 bus events, so every page showing the same video id is redrawn.
 */
package com.braneria.homevideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dueeeke.videoplayer.player.VideoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.braneria.homevideo.R;
import com.braneria.homevideo.adapter.ShortVideoAdapter;
import com.braneria.homevideo.controller.TikTokController;
import com.braneria.homevideo.helper.ShareHelper;
import com.braneria.homevideo.util.UserErrorPopups;
import com.braneria.homevideo.util.VideoUtils;
import com.braneria.homevideo.widget.TikTokView;
import com.braneria.homevideo.widget.render.RenderViewFactory;
import com.braneria.modulebase.base.ui.fragment.NewBaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.braneria.modulebase.entity.ShortVideoListEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.VibratorHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ydk.core.permissions.PermissionRequest;

/**
 * onViewCreated builds the pager, the player and the cache helper before it sends the first list
 * request, because startPlay needs all three by the time that response arrives.
 */
public class HomeViewFragment extends NewBaseFragment<HomeViewPresenter> implements HomeViewContract.View2, View.OnClickListener {

    /**
     * There is one player for all pages; startPlay releases it, resets it and adds it at index 0
     * of the chosen page's TikTokView.
     */
    VideoView videoView;
    /**
     * Gives startPlay a proxy URL for the player and is told the pager's position and direction on
     * scroll and idle; it is created in onViewCreated and released in onDestroy.
     */
    private ShareHelper videoCacheManager;

    /**
     * The adapter receives this same list in initViewPager, and it is only changed in place with
     * clear and addAll, so notify calls are enough to show changes.
     */
    private List<ShortVideoEntity> videoList = new ArrayList<>();
    ViewPager2 viewPager;
    private TextView releaseButton;
    private TikTokController controller;
    private ImageView backButton;
    private RefreshLayout refreshLayout;
    private ShortVideoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds the index last started by startPlay and begins at 0, so onPageSelected ignores a first
     * selection of page 0 and scrollToPosition starts that page itself.
     */
    private int currentPosition = 0;
    /**
     * Read from the currentPosition argument in onViewCreated and used only by the first page-1
     * response.
     */
    private int startPosition;

    private boolean firstLoad = true;// 只在第一次传入startPosition，之后重新加载从第一个视频开始

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homeview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HomeViewPresenter createPresenter() {
        return new HomeViewPresenter(this);
    }

    /**
     * Set when a page-1 response arrives during a pull-to-refresh; nothing in this class sets it
     * back, so each later page-1 response also pauses the player before scrolling.
     */
    private boolean refreshing = false;


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The ids are checked with separate ifs rather than else-if, but a view has one id, so at
        // most one branch runs.
        if (v.getId() == R.id.homeview_release){
            requestPermissions();
        }
        // Back only finishes the activity while the button is visible; showBackButton makes it
        // visible during onViewCreated.
        if (v.getId() == R.id.home_view_logo_Back && backButton.getVisibility() == View.VISIBLE){
            activity.finish();
        }
        if (v.getId() == R.id.ic_heart_img){
            // The heart view's tag is read as its adapter position, and the entity's likeFlag at
            // this moment is the value sent to the server.
            ShortVideoEntity shortVideoEntity = adapter.getData().get((Integer) v.getTag());
            presenter.likeVideo(shortVideoEntity.getLikeFlag(), shortVideoEntity.getShortVideoId(), (Integer) v.getTag());
            // Vibrates for 200 ms only when the flag read here is 1.
            if (shortVideoEntity.getLikeFlag() == 1) {
                VibratorHelper vibratorHelper = new VibratorHelper(getActivity());
                vibratorHelper.vibrate(200L);
            }
            // The sticky code-81 event carries this same entity; this fragment's own subscriber
            // then redraws every page showing that video id.
            EventBus.getDefault().postSticky(new EventMsgEntity<>(81, shortVideoEntity));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the cache helper, then the player, and unregisters from the bus that
        // onViewCreated registered.
        videoCacheManager.release();
        if (videoView != null)
            videoView.release();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }


    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs first, so isResumed is already true when handleResume reaches
        // startPlay.
        handleResume();
    }

    /**
     * queryUserId is sent with every list request; currentPosition becomes the page shown after
     * the first response.
     */
    public static HomeViewFragment newInstance(String queryUserId, int currentPosition) {
        Bundle args = new Bundle();
        HomeViewFragment fragment = new HomeViewFragment();
        args.putString("queryUserId", queryUserId);
        args.putInt("currentPosition", currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadVideos() {
        // The page number comes from presenter.pageNo, which showVideoList advances or wraps; a
        // fragment with no argument bundle would throw here.
        String queryUserId = getArguments().getString("queryUserId");
        presenter.requestVideoList(queryUserId);
    }

    /**
     * 通过监听事件eventbus 更新视频点赞
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCameraRecordA(EventMsgEntity event) {
        // Only code 81 is handled; any other code is ignored.
        switch (event.getCode()) {
            case 81:
                ShortVideoEntity data = (ShortVideoEntity) event.getData();
                if (data == null) {
                    return;
                }
                // The whole list is scanned because the same id can sit on more than one page, and
                // each match is redrawn.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i) != null && videoList.get(i).getShortVideoId() == data.getShortVideoId()) {
                        updateLikeState(i, data);
                    }
                }
                break;
        }
    }

    /**
     * 更新视频点赞状态
     *
     * @param position
     * @param data
     */
    private void updateLikeState(int position, ShortVideoEntity data) {
        // Pages with no bound holder are skipped completely, so their list entries keep their old
        // flags as well.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        LikeButton likeButton = holder.itemView.findViewById(R.id.ic_heart_img);
        TextView tvLikeCount = holder.itemView.findViewById(R.id.ic_heart_tv);
        if (likeButton != null) {
            likeButton.setLiked(data.getLikeFlag() == 1);
            // Example: likes 10 with likeFlag 1 and fanallikeFlag 0 shows 11; likes 10 with
            // likeFlag 0 and fanallikeFlag 1 shows 9; when the two flags match, 10 is shown
            // unchanged.
            int likesCount = data.getLikes();
            if (data.getLikeFlag() == 1) {
                // 当前用户喜欢，点赞数量是否只统计了用户列表的喜欢数
                if (data.getFanallikeFlag() != 1) {
                    likesCount = likesCount + 1;
                }
            } else {
                //当前用户不喜欢，点赞数量是否包含用户列表的喜欢数
                if (data.getFanallikeFlag() == 1) {
                    likesCount = likesCount - 1;
                }
            }
            tvLikeCount.setText(String.valueOf(likesCount));
            // The entity keeps the raw likes value, not the adjusted number shown, so the next
            // update adjusts from the same base.
            videoList.get(position).setFanallikeFlag(data.getFanallikeFlag());
            videoList.get(position).setLikeFlag(data.getLikeFlag());
            videoList.get(position).setLikes(data.getLikes());
        }
    }

    /**
     * 更新视频分享数量
     */
    private void updateShareCount() {
        if (videoList.isEmpty()) {
            return;
        }
        // Counts the share against the pager's current item, since no position is passed in.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(viewPager.getCurrentItem());
        if (holder == null) {
            return;
        }
        ShortVideoEntity shortVideoEntity = videoList.get(viewPager.getCurrentItem());
        TextView tvShareCount = holder.itemView.findViewById(R.id.ic_shark);
        if (tvShareCount == null || shortVideoEntity == null) {
            return;
        }
        // The count only grows locally, for example 4 becomes 5 both on screen and in the entity.
        shortVideoEntity.setShares(shortVideoEntity.getShares() + 1);
        tvShareCount.setText(String.valueOf(shortVideoEntity.getShares()));
    }

    /**
     * 暂停视频播放
     */
    private void pausePlayback() {
        LogUtil.trace("HomeView------------>onInVisible-----" + videoView.getCurrentPlayState());
        if (videoView != null)
            videoView.pause();
    }

    /**
     * 处理界面不可见
     */
    private void onInvisible() {
        pausePlayback();
    }

    /**
     * 处理界面可见状态
     */
    private void handleResume() {
        setStatusBar();
        resumePlayback();
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).autoStatusBarDarkModeEnable(true).init();
    }

    /**
     * 重新播放视频
     */
    private void resumePlayback() {
        LogUtil.trace("HomeView------------>onVisible-----" + videoView.getCurrentPlayState() + "------" + videoView.isPlaying());
        // Only a paused player is resumed; any other state, including completed, starts the
        // current item again from the beginning through startPlay.
        if (videoView != null) {
            // 暂停状态
            if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                videoView.resume();
            } else
                startPlay(viewPager.getCurrentItem());
        }
    }

    /**
     * 移动到下一个位置
     */
    private void playNext() {
        // On any page but the last, advancing the pager makes onPageSelected start the next video.
        // On the last page, the cache helper is told the pager is idle and the next list page is
        // requested; that response then scrolls to the first new item.
        if ((videoList.size() - 1) != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            videoCacheManager.onPageIdle(currentPosition, true);
            //加载更多
            loadVideos();
        }
    }

    /**
     * startPlay is called here directly only when onPageSelected will not start it: the pager
     * does not change page, or onPageSelected skips a page equal to currentPosition. Without it,
     * a reload that lands on the page already marked current would never start.
     */
    private void scrollToPosition(int position, boolean smooth) {
        LogUtil.trace("HomeView------------scrollPositionToPlay" + position);
        // Example: pager on 2, currentPosition 2, target 0 gives true, so onPageSelected(0) starts
        // the video. Pager on 0 with target 0 gives false, so startPlay runs here.
        boolean pageSelects = viewPager.getCurrentItem() != position && position != currentPosition;
        viewPager.setCurrentItem(position, smooth);
        if (!pageSelects)
            startPlay(position);
    }

    private void startPlay(int position) {
        if (!isResumed()) // 如果该页面没有回到前台，则不去播放
            return;

        // 将视频播放器添加至itemView
        LogUtil.trace("HomeView--------------startPlay--->" + position + "---------mCurPos-----" + currentPosition);
        if (videoList.isEmpty()) {
            return;
        }
        // The page's holder must already be bound, otherwise nothing plays; onPageSelected and the
        // page-1 branch of showVideoList run their starts through viewPager.post.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        // A detail request is sent each time a video starts; the presenter drops both its response
        // and its errors.
        presenter.requestVideoDetail(videoList.get(position).getShortVideoId());

        // 释放之前播放的视频资源
        videoView.release();
        VideoUtils.resetPlayer(videoView);

        // 边播边存
        String playUrl = getPlayUrl(videoList.get(position));
        // The slice URL is preferred, and the player gets the helper's proxy URL for it rather
        // than the raw one.
        String proxyUrl = videoCacheManager.getProxyUrl(playUrl);
        videoView.setUrl(proxyUrl);
        //把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true
        TikTokView tikTokView = holder.itemView.findViewById(R.id.tiktok_View);
        // Without a TikTokView in the page layout, the player still starts but is attached to no
        // page.
        if (tikTokView != null) {
            controller.addControlComponent(tikTokView, true);
            tikTokView.addView(videoView, 0);
        }
        videoView.start();
        // Set only when the start path is reached, so an early return leaves the old index and
        // does not block a later onPageSelected for the new page.
        currentPosition = position;
    }

    @Override
    public void showVideoList(ShortVideoListEntity shortVideoListEntity) {
        if (shortVideoListEntity == null) {
            return;
        }
        // current and pages steer paging: when current equals pages, pageNo wraps to 1; otherwise
        // it goes up by one.
        int current = shortVideoListEntity.getCurrent();
        int pages = shortVideoListEntity.getPages();
        List<ShortVideoEntity> records = shortVideoListEntity.getRecords();

        // The size before appending becomes the index of the first new item, used for range
        // insertion and for scrolling.
        int startSize = videoList.size();

        LogUtil.printObject("============showVideoSuccess==============refreshLayout.getState():" + refreshLayout.getState());
        if (current == 1) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshing = true;
                refreshLayout.finishRefresh();
            }
            // Example with pages 3: responses for pages 1 and 2 set pageNo to 2 and 3, and the
            // response for page 3 sets it back to 1.
            if (current == pages) {
                presenter.pageNo = 1;
            } else {
                presenter.pageNo++;
            }
            // The whole list is replaced, so notifyDataSetChanged is used rather than range
            // notifications.
            videoList.clear();
            videoList.addAll(records);

            adapter.notifyDataSetChanged();
            if (refreshing)
                videoView.pause();
            // The scroll runs through a post after notifyDataSetChanged. The first load goes to
            // startPosition and later ones go to 0, and firstLoad is cleared inside the post.
            viewPager.post(() -> {
                scrollToPosition(firstLoad ? startPosition : 0, false);
                firstLoad = false;
            });
        } else {
            // current >= pages also covers a page number larger than the total.
            if (current >= pages) {
                refreshLayout.finishLoadMore();
                presenter.pageNo = 1;
                videoList.addAll(records);
                adapter.notifyItemRangeInserted(startSize, records.size());
                // On the last page the pager always jumps to the first new video; on other pages
                // it jumps only when the player state is STATE_PLAYBACK_COMPLETED.
                scrollToPosition(startSize, false);
            } else {
                refreshLayout.finishLoadMore();
                presenter.pageNo++;
                videoList.addAll(records);
                adapter.notifyItemRangeInserted(startSize, records.size());
                if (videoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                    scrollToPosition(startSize, false);
                }
            }
        }

        // Closes whichever indicator is still open, after the branches above have finished their
        // own.
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onShareClick(String url, String shortVideoId, String packageName, String activityName, int shareType) {
        // activityName carries the popup event. "onShow" and "onDismiss" do nothing, and "link"
        // only records the share. Any other name downloads when shareType is 1 or shows the
        // not-allowed popup otherwise, and is recorded and counted in both cases. A null
        // activityName throws here.
        if (activityName.equals("onShow")) {
            //分享弹窗打开
        } else if (activityName.equals("onDismiss")) {
            //分享弹窗关闭
        } else if (activityName.equals("link")) {
            presenter.shareVideo(url, shortVideoId, packageName, activityName);
            updateShareCount();
        } else {
            if (shareType == 1) {
                presenter.downloadAndNotify(activity, url, packageName, activityName);
            } else {
                UserErrorPopups.showDefaultErrorPopup(R.layout.layout_not_share_vedio, (instance, result) -> {
                });
            }
            presenter.shareVideo(url, shortVideoId, packageName, activityName);
            updateShareCount();
        }
    }

    @Override
    public void onLikeResult(Boolean isLike, int position) {
        // Both arguments are ignored and only a non-sticky code-95 event is posted; the like
        // redraw itself comes from the code-81 event sent on click.
        EventBus.getDefault().post(new EventMsgEntity<>(95));
    }

    @Override
    public void onDownloadFinished(String packageName, String activityName) {
        // This runs on the presenter's download thread. id stays 0 for any activity name other
        // than the two listed, and 0 is then used as the popup layout.
        int id = 0;
        switch (activityName) {
            case "com.tencent.mm.ui.LauncherUI"://微信
                id = R.layout.layout_download_vedio_wechat;
                break;
            case "com.tencent.mobileqq.activity.SplashActivity"://QQ
                id = R.layout.layout_download_vedio_share_qq;
                break;
        }
        // On confirm, packageName and activityName are passed unchanged to openApp.
        UserErrorPopups.showDefaultErrorPopup(id, (instance, result) -> {
            if (result) {
                presenter.openApp(activity, packageName, activityName);
            }
        });
    }

    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        // The player, render factory and controller are wired once; startPlay later gives the same
        // controller each page's TikTokView.
        videoView = new VideoView<>(activity);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        controller = new TikTokController(activity);
        videoView.setVideoController(controller);
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                LogUtil.trace("onPlayerStateChanged------------>" + playState);
                switch (playState) {
                    // Completion is the only state acted on; playNext then either moves the pager
                    // forward or loads more.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // 视频播放完毕播放下一个
                        playNext();
                        break;
                }
            }
        });
    }

    private void initViewPager() {
        // 设置缓存5个页面
        viewPager.setOffscreenPageLimit(5);

        // The adapter gets the shared videoList and this fragment, so in-place list changes appear
        // after the notify calls.
        adapter = new ShortVideoAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        // 不使用过度滚动模式
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter.setOnItemChildClickListener((baseAdapter, itemView, position) -> {
            ShortVideoEntity entity = videoList.get(position);
            if (entity == null) {
                return;
            }
            if (itemView.getId() == R.id.ic_head) {
                activity.finish();
            }

            if (itemView.getId() == R.id.circleView) {
                requestPermissions();
            }
            if (itemView.getId() == R.id.ic_shark) {
                // The popup receives the play URL and the video id twice, once as a long and once
                // as a string; its choices return through onShareClick with allowShare as
                // shareType.
                presenter.showSharePopup(activity, getPlayUrl(entity), entity.getShortVideoId(), entity.getTitle(),
                        entity.getShortVideoId() + "", entity.getAllowShare(), new LoopPopupListener(this));
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // previousPosition stores the item where a drag started; scrollingBackward is derived
            // from it while scrolling and passed to the cache helper.
            private int previousPosition;
            private boolean scrollingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Each state change reports currentPosition and the direction to the cache helper:
                // idle as onPageIdle, dragging and settling as onPageScrolling.
                super.onPageScrollStateChanged(state);
                // 开始拖动
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    previousPosition = viewPager.getCurrentItem();
                }
                // 滑动停止
                if (state == ViewPager2.SCROLL_STATE_IDLE)
                    videoCacheManager.onPageIdle(currentPosition, scrollingBackward);
                else
                    videoCacheManager.onPageScrolling(currentPosition, scrollingBackward);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == previousPosition) { // 起始位置和原位置一样，没有滑动
                    return;
                }
                if (!isResumed()) // 如果该页面没有回到前台，则不处理滚动事件
                    return;
                // Example: after a drag starts on 4, a callback with position 3 sets this true;
                // callbacks equal to previousPosition return early and keep the last value.
                scrollingBackward = position < previousPosition;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does nothing; this includes a first
                // selection of 0 before anything has played, which scrollToPosition handles.
                if (position == currentPosition)
                    return;
                if (!isResumed()) // 如果该页面没有回到前台，则不处理滚动事件
                    return;

                LogUtil.trace("HomeView------------onPageSelected" + position);
                // The start is queued on the pager with post instead of running inside the
                // callback.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }
        });
        // The pager's first child is used as its RecyclerView; the holder lookups in startPlay,
        // updateLikeState and updateShareCount all go through it.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    /**
     * 获取播放链接
     *
     * @param entity
     * @return
     */
    static public String getPlayUrl(ShortVideoEntity entity) {
        // A null entity gives an empty string. Otherwise the slice URL is returned, and the plain
        // video URL is used only when the slice URL is null or empty; that URL may itself be null.
        if (entity == null) {
            return "";
        }
        String sliceVideoUrl = entity.getSliceVideoUrl();
        if (TextUtils.isEmpty(sliceVideoUrl)) {
            sliceVideoUrl = entity.getVideoUrl();
        }
        return sliceVideoUrl;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        viewPager = view.findViewById(R.id.vp2);
        releaseButton = view.findViewById(R.id.homeview_release);
        backButton = view.findViewById(R.id.home_view_logo_Back);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        releaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 开启刷新加载功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        Bundle arguments = getArguments();
        // Falls back to 0 when the key is missing.
        startPosition = arguments.getInt("currentPosition", 0);
        // initViewPager sets recyclerView and adapter, which startPlay and showVideoList use,
        // before any response can arrive.
        initViewPager();
        initVideoView();

        videoCacheManager = ShareHelper.create(activity);
        showBackButton();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is refused while a video plays; the footer closes, and more loading
                // happens through playNext after the last video completes.
                if (videoView.isPlaying()) {
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                loadVideos();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 so the response takes the replacing branch of showVideoList.
                presenter.pageNo = 1;
                loadVideos();
            }
        });

        refreshLayout.i(0.0F);
        // The first request; its page-1 response scrolls to startPosition.
        loadVideos();
    }

    public void requestPermissions() {
        // The presenter asks for the camera, audio and storage permissions and calls
        // onPermissionGranted when they are granted.
        presenter.checkPermission(new PermissionRequest(activity));
    }

    @Override
    public void showLoading() {
        Toast toast = Toast.makeText(activity, "您没有安装应用", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void onPermissionGranted() {
        // Opens recording, then pauses this feed's player.
        RouterNavigator.openCameraRecord(activity);
        pausePlayback();
    }

    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

}
