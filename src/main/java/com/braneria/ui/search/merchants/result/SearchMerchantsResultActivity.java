/*
 * Runs the merchant search result screen: it reads a keyword and merchant type from the intent,
 * shows a search box, and pages results from the presenter into a list. Every request goes through
 * SearchMerchantsResultPresenter.loadMerchants with TYPE_REFRESH or TYPE_LOAD_MORE, and the
 * presenter answers through showMerchants or onRequestError with that same type. pageNo is shared
 * state: search and onReload reset it to 1, showMerchants advances it after a full page, and
 * onLoadMoreRequested sends its current value. This way the next page number is set before the
 * list asks for more. initView binds the views, the adapter and the state view before its final
 * search call.
 */
package com.braneria.ui.search.merchants.result;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.MerchantsEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows paged merchant search results for the keyword and merchant type in the intent.
 * TYPE_REFRESH loads from page 1 and replaces the list; TYPE_LOAD_MORE appends the next page.
 */
public class SearchMerchantsResultActivity extends BaseActivity<SearchMerchantsResultPresenter> implements SearchMerchantsResultContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These four views are filled in by SearchMerchantsResultActivity_ViewBinding, and its unbind
     * sets them back to null.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_merchants)
    RecyclerView rvMerchants;
    @BindView(com.braneria.R.id.mv_state)
    MultiStateView mvState;
    /**
     * Created once in initView with the type from the intent, so the row style stays fixed for the
     * activity's life even when the user searches again.
     */
    private SearchMerchantsResultAdapter adapter;

    //点击条目的请求码
    public static final int REQUEST_CODE = 10086;
    /**
     * Keyword of the latest search; onReload and onLoadMoreRequested both send this value.
     */
    private String merchantsName;
    //搜索类型：3：视频相亲屋；5：品牌屋或形象屋。
    private int merchantType;
    //搜索商家分页控制
    private int pageNo = 1;
    //列表请求
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_merchants_result;
    }

    /**
     * 自定义基础ToolBar
     */
    @Override
    protected void initToolBar() {
    }

    /**
     * A new search resets to page 1, saves the keyword as a recent search under the current
     * merchant type, and sets the state view to the loading state before the request.
     */
    private void search(String merchantName){
        // Stored so that later reload and load-more requests use the keyword of this search, not
        // whatever is in the box at that moment.
        merchantsName = merchantName;
        pageNo = 1;
        UserPrefs.addRecentMerchant(merchantName,merchantType);
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        presenter.loadMerchants(TYPE_REFRESH,pageNo,merchantName,merchantType);
    }

    /**
     * 跳转到这里来
     * @param merchantsName 搜索商家关键字
     * @param merchantType 搜索类型：3：视频相亲屋；5：品牌屋或形象屋。
     */
    public static void start(Context context,String merchantsName,int merchantType){
        // The context is cast to Activity to start for a result, so callers must pass an Activity;
        // any other Context throws ClassCastException.
        Intent intent = new Intent(context, SearchMerchantsResultActivity.class);
        intent.putExtra("merchantsName",merchantsName);
        intent.putExtra("merchantType",merchantType);
        ((Activity)context).startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected SearchMerchantsResultPresenter createPresenter() {
        return new SearchMerchantsResultPresenter(this);
    }

    @Override
    protected void initView() {
        // These are the extras written by start; a missing type falls back to 1, which sets no
        // hint because only 3 and 5 have one.
        merchantsName = getIntent().getStringExtra("merchantsName");
        merchantType = getIntent().getIntExtra("merchantType",1);
        switch (merchantType){
            case 3: etSearch.setHint("搜索视频相亲屋"); break;
            case 5: etSearch.setHint("搜索品牌屋或形象屋"); break;
        }
        etSearch.setText(merchantsName);
        etSearch.setSelection(merchantsName.length());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the box has text; clearing the box with that
                // button hides the button again through this check.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                }else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //光标点击键盘  搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With a hardware key, an editor action arrives for both key-down and key-up; the
                // up event is consumed here so one Enter press runs one search. Soft keyboard
                // actions pass a null event and go on.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // IME_NULL is the action id for Enter when no IME action is set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String searchMerchants = etSearch.getText().toString().trim();
                    hideKeyboard();
                    if (TextUtils.isEmpty(searchMerchants)) {
                        showToast("请输入搜索内容");
                        // An empty query is rejected after the keyboard is hidden; returning false
                        // leaves the action unhandled.
                        return false;
                    }
                    search(searchMerchants);
                    return true;
                }
                return false;
            }
        });
        rvMerchants.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchMerchantsResultAdapter(new ArrayList<>(),merchantType);
        // Load more is driven by scrolling this list, and each request calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvMerchants);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvMerchants.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantsEntity item = SearchMerchantsResultActivity.this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                long merchantId = item.getMerchantId();
                EmotionalInstitutionDetailsActivity.start(SearchMerchantsResultActivity.this, merchantId);
            }
        });
        initStateView(mvState);
        // The first search uses the intent keyword and also records it as a recent search.
        search(merchantsName);
    }

    @Override
    protected void onReload() {
        // Repeats the last search from page 1 without recording it again as a recent search,
        // unlike search.
        super.onReload();
        pageNo = 1;
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        presenter.loadMerchants(TYPE_REFRESH,pageNo,merchantsName,merchantType);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo already holds the next page because showMerchants advanced it after the last full
        // page; for example, after a 20-row first page this asks for page 2.
        presenter.loadMerchants(TYPE_LOAD_MORE,pageNo,merchantsName,merchantType);
    }

    /**
     * A full page of PAGE_SIZE rows advances pageNo; a shorter page ends paging. With 20 rows on
     * page 1, pageNo becomes 2; with 7 rows, loading ends. A null or empty first page switches to
     * the empty state and leaves the current rows in place. An empty appended page ends loading
     * without advancing.
     */
    @Override
    public void showMerchants(int type,List<MerchantsEntity> list) {
        // Stays false unless the appended page was full, so a short or empty page ends paging.
        boolean hasMore = false;
        if (type == TYPE_REFRESH){
            //刷新
            if (list == null || list.size() == 0){
                mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                return;
            }
            mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // setNewData replaces all rows and drops any left from an earlier search.
            adapter.setNewData(list);
            if (list.size() < SearchMerchantsResultPresenter.PAGE_SIZE) {
                // Passing true hides the no-more footer instead of showing it.
                adapter.loadMoreEnd(true);
            } else {
                pageNo++;
                adapter.loadMoreComplete();
            }
        }else {
            //加载更多
            if (list != null && list.size() != 0) {
                // Appended rows are kept even when this turns out to be the last page.
                adapter.addData(list);
                if (list.size() >= SearchMerchantsResultPresenter.PAGE_SIZE) {
                    pageNo++;
                    hasMore = true;
                }
            }
            if (hasMore){
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
        }

    }

    /**
     * A first-page error switches the whole screen to the empty state. A load-more error only marks
     * the footer as failed and keeps the rows already shown.
     */
    @Override
    public void onRequestError(int type) {
        if (type == TYPE_REFRESH) {
            //刷新接口报错
            mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else if (type == TYPE_LOAD_MORE){
            //加载更多接口报错：显示出错Item。
            adapter.loadMoreFail();
        }
    }


    @OnClick({com.braneria.R.id.tv_cancel, com.braneria.R.id.iv_del})
    public void onViewClicked(View view) {
        // tv_cancel hides the keyboard and closes the screen; iv_del empties the box, which in
        // turn hides iv_del through the text watcher.
        switch (view.getId()) {
            case com.braneria.R.id.tv_cancel:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case com.braneria.R.id.iv_del:
                etSearch.setText("");
                break;
        }
    }
}
