/*
 * Screen for searching users by nickname. Text typed in the search box, or a tapped recent-name
 * label, is sent to the result screen. initView wires the text field, the keyboard search action
 * and a wrapping label list. onResume then loads the stored recent names into that list through
 * initData, so the adapter already exists when data arrives. Both the keyboard path and the label
 * path go through doSearch, and any result that comes back to this activity closes it.
 */
package com.braneria.ui.search.nikename;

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
import com.braneria.base.BaseActivity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.ui.search.nikename.adapter.NikeNameLabelAdapter;
import com.braneria.ui.search.nikename.result.SearchNikeNameResultActivity;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

public class SearchNikeNameActivity extends BaseActivity<SearchNikeNamePresenter> implements SearchNikeNameContract.View2 {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.tv_recent)
    TextView tvRecent;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_nike_name)
    RecyclerView rvNikeName;

    /**
     * Created in initView and refilled by initData on each resume; holds the recent nicknames
     * shown as tappable labels.
     */
    private NikeNameLabelAdapter labelAdapter;

    @Override
    protected void initToolBar() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchNikeNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_nikename;
    }

    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the field has text; clearing the field through
                // iv_del triggers this again and hides the icon.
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

        KeyboardUtils.showSoftInput(etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key delivers ACTION_DOWN and then ACTION_UP; consuming every
                // non-down event here means one press runs one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // IME_ACTION_SEARCH comes from the soft keyboard's search key, IME_NULL from an
                // Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String searchContent = etSearch.getText().toString().trim();
                    hideKeyboard();
                    // Whitespace-only input trims to empty, so a toast asks for input and false
                    // leaves the event to default handling.
                    if (TextUtils.isEmpty(searchContent)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    doSearch(searchContent);
                    return true;
                }
                return false;
            }
        });

        // Labels are laid left to right and wrap onto new lines, so names of different widths pack
        // like tags.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        rvNikeName.setLayoutManager(manager);

        labelAdapter = new NikeNameLabelAdapter(new ArrayList<>());
        labelAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvNikeName.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current list, which initData replaces on each
                // resume.
                String nickName = labelAdapter.getData().get(position);
                doSearch(nickName);
            }
        });

    }

    @Override
    protected SearchNikeNamePresenter createPresenter() {
        return new SearchNikeNamePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever request or result code arrives, coming back here ends the search screen.
        finish();
    }

    protected void initData() {
        List<String> list = UserPrefs.getRecentNickNames();
        // A null or empty history returns early and leaves the recent header and the labels as
        // they were.
        if (list == null || list.size() == 0) {
            return;
        }
        tvRecent.setVisibility(View.VISIBLE);
        labelAdapter.setNewData(list);
    }

    /**
     * Echoes the chosen name into the field with the cursor at its end, so a tapped label looks as
     * if it was typed. Then it hides the keyboard and opens the result screen.
     */
    private void doSearch(String nickName) {
        etSearch.setText(nickName);
        etSearch.setSelection(nickName.length());
        KeyboardUtils.hideSoftInput(this);
        SearchNikeNameResultActivity.start(this, nickName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initView, picks up any change to the
        // stored recent names whenever the screen returns to the foreground.
        initData();
    }

    @OnClick({com.braneria.R.id.tv_cancel, com.braneria.R.id.iv_del})
    public void onViewClicked(View v) {
        // Both ids are routed here by the binding class: cancel hides the keyboard before
        // finishing, and delete empties the field.
        switch (v.getId()) {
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
