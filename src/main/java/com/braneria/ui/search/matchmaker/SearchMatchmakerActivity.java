/*
 * Lets the user type a matchmaker search or tap a recent one, then opens the result screen with
 * the query and the merchant id this screen was launched with. launch puts merchantId into the
 * ARouter route, and initViews injects it back and wires the search box, the delete icon and the
 * flex-wrapped history list. onResume reloads the history from UserPrefs each time the screen
 * becomes visible. The keyboard search action and a history tap both go through startSearch, and
 * any activity result or the cancel button finishes the screen.
 */
package com.braneria.ui.search.matchmaker;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.braneria.ui.search.matchmaker.result.SearchMatchmakerResultActivity;
import com.braneria.ui.search.nikename.adapter.NikeNameLabelAdapter;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/activity/SearchMatchmakerActivity")
public class SearchMatchmakerActivity extends BaseActivity<SearchMatchmakerPresenter> implements SearchMatchmakerContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.tv_recent)
    TextView tvRecent;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_matchmaker)
    RecyclerView rvMatchmaker;

    private NikeNameLabelAdapter historyAdapter;

    /**
     * The extra key must match the one the generated injector reads into merchantId.
     */
    public static void launch(Context context, long merchantId) {
        ARouter.getInstance().build("/app/activity/SearchMatchmakerActivity").withLong("merchantId", merchantId).navigation(context);
    }

    /**
     * Must not be private, because the generated injector in the same package assigns it directly.
     * Stays 0 when no extra arrives.
     */
    @Autowired
    long merchantId;

    @Override
    protected void initToolBar() {
    }

    @Override
    protected int getLayoutResId() {
        return com.braneria.R.layout.activity_search_matchmaker;
    }

    @Override
    protected void initViews() {
        // Must run before any startSearch, since startSearch forwards merchantId to the result
        // screen.
        ARouter.getInstance().inject(this);

        KeyboardUtils.initEditText(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text, including after programmatic
                // setText calls.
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

        KeyboardUtils.initEditText(etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // IME_NULL covers the Enter key on a hardware keyboard as well as the soft search
                // key. A hardware key reports both down and up; only the down event is acted on.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) {
                    // The trimmed text is used, so a query made only of spaces counts as empty.
                    String nameKey = etSearch.getText().toString().trim();
                    hideSoftInput();
                    if (TextUtils.isEmpty(nameKey)) {
                        showToast("请输入搜索内容");
                        // Returning false leaves the event unconsumed after the toast. The
                        // keyboard has already been hidden by this point.
                        return false;
                    }

                    startSearch(nameKey);
                    return true;
                }
                return false;
            }
        });
        FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        mLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        mLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Row direction with wrapping lays the history entries out as tags that flow onto new
        // lines.
        mLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvMatchmaker.setLayoutManager(mLayoutManager);
        historyAdapter = new NikeNameLabelAdapter(new ArrayList<>());
        historyAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvMatchmaker.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped string straight from the adapter. startSearch also writes it
                // into the box.
                String nameKey = historyAdapter.getData().get(position);
                startSearch(nameKey);
            }
        });
    }


    protected void initData() {
        List<String> recentMatchmakers = UserPrefs.getRecentMatchmakers();
        // A null or empty list changes nothing: tvRecent keeps its visibility and the adapter
        // keeps whatever it showed before.
        if (recentMatchmakers != null && recentMatchmakers.size() != 0) {
            tvRecent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRecent, View.VISIBLE);
            historyAdapter.setNewData(recentMatchmakers);
        }
    }

    private void startSearch(String str) {
        etSearch.setText(str);
        // Puts the caret after the last character of the text just set.
        etSearch.setSelection(str.length());
        KeyboardUtils.hideKeyboard(SearchMatchmakerActivity.this);

        SearchMatchmakerResultActivity.start(this, str, merchantId);
    }

    @Override
    protected SearchMatchmakerPresenter createPresenter() {
        return new SearchMatchmakerPresenter(this);
    }

    /**
     * Finishes on any result, whatever its request or result code, so coming back from a screen
     * started for a result closes this one too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Bound through the generated view binding with debounced listeners. Cancel hides the keyboard
     * before finishing.
     */
    @OnClick({com.braneria.R.id.iv_del, com.braneria.R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.braneria.R.id.iv_del) {
            etSearch.setText("");
        } else if (id == com.braneria.R.id.tv_cancel) {
            KeyboardUtils.hideKeyboard(SearchMatchmakerActivity.this);
            finish();
        }
    }
}
