/*
 * Shows matchmaker search results for one merchant and lets the user search again from the same
 * screen. start() opens it through ARouter with the keyword and merchant id. initView injects
 * those extras, prefills the search box, wires the listeners and adapter, then runs the first
 * search. Each search goes to the presenter, which answers through showResults or showEmpty. A
 * MultiStateView switches between the loading, content and empty states. Injection has to happen
 * before the keyword is read, and the adapter has to exist before the first search is sent.
 */
package com.braneria.ui.search.matchmaker.result;

import android.app.Activity;
import android.content.Context;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.emotional_institution.matchfragment.ShopMatchAdapter;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 搜索月老结果
 */
@Route(path = "/app/activity/SearchMatchmakerResultActivity")
public class SearchMatchmakerResultActivity extends BaseActivity<SearchMatchmakerResultPresenter> implements SearchMatchmakerResultContract.View2 {

    /**
     * Passed to navigation in start, so the launching activity gets this request code in
     * onActivityResult when this screen finishes.
     */
    public static final int REQUEST_CODE = 10086;

    /**
     * The context is cast to Activity so the navigation can request a result, so passing any other
     * kind of Context throws ClassCastException. The extra keys here must match the ones the
     * injector reads.
     */
    public static void start(
        Context context,
        String matchmaker,
        long merchantId
    ) {
        ARouter
            .getInstance()
            .build("/app/activity/SearchMatchmakerResultActivity")
            .withString(
                "matchmaker",
                matchmaker
            ).withLong(
                "merchantId",
                merchantId
            ).navigation(
                (Activity) context,
                REQUEST_CODE
            );
    }

    /**
     * Set by the injector from the "matchmaker" extra. It is used as the initial text and as the
     * first search keyword.
     */
    @Autowired
    String matchmaker;

    /**
     * Sent with every search, so editing the search box changes only the keyword, never the
     * merchant the results belong to.
     */
    @Autowired
    long merchantId;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_result)
    RecyclerView rvResult;
    @BindView(com.braneria.R.id.mv_state)
    MultiStateView mvState;
    /**
     * Created in initView. showResults hands it each non-empty result list.
     */
    private ShopMatchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_matchmaker_result;
    }

    @Override
    protected void initToolBar() {
    }

    /**
     * 执行搜索
     *
     * @param searchContent 搜索内容
     */
        private void performSearch(
        String searchContent
        ){
        // Every search, including the first one from the intent, is saved to recent matchmaker
        // history before the request goes out. The loading state stays until the presenter answers
        // through showResults or showEmpty.
        UserPrefs.addRecentMatchmaker(searchContent);
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The merchant id comes from the intent, while the keyword is whatever the caller passes:
        // the intent keyword on the first search, and the trimmed box text afterwards.
        presenter.searchMatchmakers(
            merchantId,
            searchContent
        );
    }

    /**
     * 搜索显示
     *
     * @param searchResult 搜索结果
     */
        @Override
    public void showResults(
        List<ShopMatchEntity.RecordsBean> searchResult
        ){
        // Null and empty lists both switch to the empty state and leave the adapter's earlier rows
        // in place.
        if (searchResult == null || searchResult.size() == 0) {
            mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            return;
        }
        // The content state is set before the new rows are handed to the adapter, so the list
        // becomes visible in the same pass.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        adapter.setNewData(searchResult);
    }

    /**
     * Shows the loading state and searches with the keyword from the intent. Unlike performSearch,
     * it adds nothing to the recent matchmaker history.
     */
    @Override
    protected void loadData() {
        super.loadData();
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        presenter.searchMatchmakers(
            merchantId,
            matchmaker
        );
    }

    /**
     * The presenter calls this when the response is not a success, so the screen shows the empty
     * state rather than staying in loading.
     */
    @Override
    public void showEmpty() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void initView() {
        // Must run first, because the lines below read matchmaker and every search reads
        // merchantId.
        ARouter.getInstance().inject(this);
        LogUtil.debug("matchmaker---->" + matchmaker);
        etSearch.setText(matchmaker);
        // Puts the cursor after the prefilled keyword. For example, "abc" gives selection index 3.
        etSearch.setSelection(matchmaker.length());
        // Keeps the delete icon in step with the box: it is hidden when the text is empty and
        // visible otherwise.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after
            ){

            }

            @Override
            public void onTextChanged(
                CharSequence s,
                int start,
                int before,
                int count
            ){
                // Clearing the box through iv_del also lands here with empty text, which hides the
                // icon.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                    return;
                }
                ivDel.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                TextView v,
                int actionId,
                KeyEvent event
            ){
                // IME_NULL is reported for a hardware Enter key, and IME_ACTION_SEARCH for the
                // soft keyboard's search key. Both are handled the same way.
                switch (actionId) {
                    case EditorInfo.IME_NULL:
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A hardware Enter reports both key-down and key-up; only key-down searches.
                        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        // The text is trimmed, so input made only of spaces becomes empty and gets
                        // the toast instead of a search.
                        String searchContent = etSearch.getText().toString().trim();
                        hideSoftInput();
                        if (TextUtils.isEmpty(searchContent)) {
                            showToast("请输入搜索内容");
                            // Returning false reports the action as not handled.
                            return false;
                        }
                        performSearch(searchContent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The layout manager and adapter are attached before initStateView and the first search,
        // so results coming back from the presenter have somewhere to go.
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopMatchAdapter(new ArrayList<>());
        rvResult.setAdapter(adapter);
        initStateView(mvState);
        // The first search uses the intent keyword and, through performSearch, records it in the
        // recent matchmaker history.
        performSearch(matchmaker);
    }

    @Override
    protected SearchMatchmakerResultPresenter createPresenter() {
        return new SearchMatchmakerResultPresenter(this);
    }

    /**
     * iv_del only empties the box, which hides the icon through the watcher. tv_cancel hides the
     * keyboard and closes the screen, returning to the caller.
     */
    @OnClick({com.braneria.R.id.iv_del, com.braneria.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braneria.R.id.iv_del: {
                etSearch.setText("");
                break;
            }
            case com.braneria.R.id.tv_cancel: {
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            }
        }
    }
}
