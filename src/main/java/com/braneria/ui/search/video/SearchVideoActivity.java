/*
 * Opens a video search with the keyboard raised and lists recent search terms as wrapping chips. A
 * submitted term or a tapped chip is put in the search box and handed to
 * SearchVideoResultActivity. The recent list reloads from UserPrefs each time the screen resumes.
 * Any activity result that returns here closes the screen.
 */
package com.braneria.ui.search.video;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.base.BaseActivity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.ui.search.video.result.SearchVideoResultActivity;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoActivity extends BaseActivity<SearchVideoPresenter> implements SearchVideoContract.View2 {

    @BindView(com.braneria.R.id.tv_cancel) TextView tvCancel;
    @BindView(com.braneria.R.id.tv_recent) TextView tvRecent;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(com.braneria.R.id.iv_del) ImageView ivDel;
    @BindView(com.braneria.R.id.rv_video) RecyclerView rvVideo;

    private SearchVideoAdapter adapter;


    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_video;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter(this);
    }

    @Override
    protected void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        KeyboardUtils.showKeyboard(etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the up event of a hardware Enter, so one press starts one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Covers both the keyboard search button and the Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

                    String content = etSearch.getText().toString().trim();
                    hideSoftKeyboard();
                    // Whitespace-only input shows a prompt and returns false; no results screen
                    // opens.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入搜索内容");
                        return false;
                    }

                    search(content);
                    return true;
                }
                return false;
            }
        });

        // Lays the terms out in rows and wraps onto a new line when the width runs out, so short
        // terms sit side by side.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // 设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //　设置所有子View的对齐方式
        layoutManager.setAlignItems(AlignItems.STRETCH);

        rvVideo.setLayoutManager(layoutManager);
        adapter = new SearchVideoAdapter(new ArrayList<>());
        adapter.setLoadMoreView(new LoadMoreFooterView());

        rvVideo.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the term at the tapped position from the activity's adapter field, which
                // is the same object as the callback argument.
                String key = SearchVideoActivity.this.adapter.getData().get(position);
                search(key);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the recent terms on every resume, not only the first.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for every request code and result code.
        finish();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
        List<String> recentVideos = UserPrefs.getRecentVideos();
        // With no recent terms, the label keeps its layout visibility and the list is left as it
        // was.
        if (recentVideos != null && recentVideos.size() != 0) {
            tvRecent.setVisibility(View.VISIBLE);
            // Passes the same visibility change on to VdsAgent.
            VdsAgent.onSetViewVisibility(tvRecent, View.VISIBLE);
            adapter.setNewData(recentVideos);
        }
    }

    private void search(String key) {
        // Shows the chosen term in the box with the caret at its end, for example at position 5
        // for "ocean", before opening the results screen.
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        KeyboardUtils.hideKeyboard(this);
        SearchVideoResultActivity.start(this, key);
    }

    @OnClick({com.braneria.R.id.iv_del, com.braneria.R.id.tv_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.braneria.R.id.iv_del:
                etSearch.setText("");
                break;
            case com.braneria.R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }
}
