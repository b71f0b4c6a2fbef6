/*
 * Shows paged video search results for a keyword that arrives as the "videoName" extra, is
 * searched at once, and can be searched again from the edit box. Each search resets page to 1,
 * records the keyword in UserPrefs, shows the loading state and asks the presenter for a
 * TYPE_REFRESH page. Scrolling to the footer asks for a TYPE_LOAD_MORE page with the same page and
 * keyword fields. The presenter answers through showVideoList or showLoadError with the same type,
 * and those callbacks advance page and drive the adapter's load-more footer and the
 * MultiStateView.
 */
package com.braneria.ui.search.video.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.player.playerpage.PlayerPageNewActivity;
import com.braneria.ui.search.video.adapter.HotVideoAdapter;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoResultActivity extends BaseActivity<SearchVideoResultPresenter> implements SearchVideoResultContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code passed by start(), so the calling activity can match this screen's result.
     */
    public static final int REQUEST_SEARCH_VIDEO = 10086;
    /**
     * Passed to the presenter and echoed back, so the callbacks know whether to replace the list
     * or append to it.
     */
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 2;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(com.braneria.R.id.mv_state)
    MultiStateView mvState;

    private HotVideoAdapter adapter;

    /**
     * Next page to request: reset to 1 by each search or retry, and advanced only when a full page
     * of PAGE_SIZE items arrives.
     */
    private int page = 1;
    /**
     * Current search term, reused by load-more and retry; it is set from the intent and replaced
     * by each new search.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_video_result;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("videoName");
        etSearch.setText(keyword);
        // The intent must carry a non-null "videoName", since its length is used to put the cursor
        // after the text.
        etSearch.setSelection(keyword.length());

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text, so clearing through iv_del
                // hides it again.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // IME_ACTION_UNSPECIFIED is the action id a hardware keyboard's Enter key reports, so
            // it is accepted alongside the soft keyboard's search action.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // A hardware key reports both down and up; only the down event searches.
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Empty input returns false, leaving the event unconsumed.
                return processSearchResult();
            }

            return false;
        });

        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotVideoAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(this, rvVideo);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvVideo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view0, int position) {
                // Reads the item through the field, because the parameter of the same name is the
                // raw BaseQuickAdapter; a null item ends the handler.
                HotVideoEntity data = SearchVideoResultActivity.this.adapter.getItem(position);
                if (data == null) {
                    return;
                }
                switch (view0.getId()) {
                    case com.braneria.R.id.pre_video:
                        // Opens the player with the item's replay id, merchant id and company
                        // name.
                        PlayerPageNewActivity.start(SearchVideoResultActivity.this, data.getLiveReplayId(),data.getMerchantId(),data.getCompanyName());
                        break;
                }
            }
        });

        initStateView(mvState);
        searchVideos(keyword);
    }

    @Override
    protected SearchVideoResultPresenter createPresenter() {
        return new SearchVideoResultPresenter(this);
    }

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result with REQUEST_SEARCH_VIDEO.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, SearchVideoResultActivity.class);
        intent.putExtra("videoName", name);
        ((Activity) context).startActivityForResult(intent, REQUEST_SEARCH_VIDEO);
    }

    private boolean processSearchResult() {
        String videoName = etSearch.getText().toString().trim();
        // The keyboard is hidden before the empty check, so it closes even when the input only
        // produces a toast.
        hideSoftInput();
        if (TextUtils.isEmpty(videoName)) {
            showToast("请输入搜索内容");
            return false;
        } else {
            searchVideos(videoName);
            return true;
        }
    }

    private void searchVideos(String videoName) {
        page = 1;
        keyword = videoName;
        // The keyword is added to the recent list before the request, whether or not the search
        // later succeeds.
        UserPrefs.addRecentVideo(videoName);
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadVideos(TYPE_REFRESH, page, videoName);
    }

    @Override
    public void onLoadMoreRequested() {
        // page already points at the next page, because showVideoList increments it after each
        // full page.
        mPresenter.loadVideos(TYPE_LOAD_MORE, page, keyword);
    }

    @OnClick({com.braneria.R.id.iv_del, com.braneria.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braneria.R.id.iv_del:
                // Setting empty text fires the watcher, which hides iv_del.
                etSearch.setText("");
                break;
            case com.braneria.R.id.tv_cancel:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    public void showVideoList(int type, List<HotVideoEntity> videoList) {
        // Set only when an appended page is full.
        boolean more = false;

        if (type == TYPE_REFRESH) {
            // A null or empty first page shows the empty state and leaves the adapter's earlier
            // items in place.
            if (videoList == null || videoList.size() == 0) {
                mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setNewData(videoList);
                // With PAGE_SIZE 20, a first page of 12 items ends paging and leaves page at 1. A
                // first page of 20 items moves page to 2 and reopens loading, so the next request
                // asks for page 2.
                if (videoList.size() < SearchVideoResultPresenter.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    adapter.loadMoreEnd();
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // Requesting page 2 and getting 7 items appends them, leaves page at 2, and only
            // loadMoreEnd runs. Getting 20 items sets more, moves page to 3 and reopens the
            // footer.
            if (videoList != null && videoList.size() != 0) {
                adapter.addData(videoList);
                if (videoList.size() >= SearchVideoResultPresenter.PAGE_SIZE) {
                    more = true;
                    page++;
                }
            }

            adapter.loadMoreEnd();
            if (more) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadError(int type) {
        // A failed refresh shows the empty state. A failed load-more marks the footer as failed
        // and keeps page, so the same page is requested again.
        if (type == TYPE_REFRESH) {
            mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else if (type == TYPE_LOAD_MORE) {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry repeats the last keyword from page 1 without going through searchVideos, so the
        // recent list is not touched.
        page = 1;
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadVideos(TYPE_REFRESH, page, keyword);
    }
}
