/*
 * Shows users whose nickname matches a term and lets the user search again from the same box. The
 * screen is opened for a result with the term in the "nikeName" extra, shows that term and
 * searches for it at once. Each search records the term among recent nicknames, switches the state
 * view to loading and asks the presenter, which answers through showResults or showEmpty. Row
 * actions open a profile, an invitation or a chat. A retry or an event bus message with code 53
 * repeats the search for the starting term.
 */
package com.braneria.ui.search.nikename.result;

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

import com.braneria.base.BaseActivity;
import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.ui.search.nikename.adapter.SearchUserAdapter;
import com.valdaren.braneria.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNikeNameResultActivity extends BaseActivity<SearchNikeNameResultPresenter> implements SearchNikeNameContract.View2 {

    /**
     * Request code that start uses when it opens this screen for a result.
     */
    public static final int REQUEST_CODE = 10086;

    @BindView(R.id.et_search) EditText etSearch;
    @BindView(com.braneria.R.id.iv_del) ImageView ivDel;
    @BindView(com.braneria.R.id.rv_nike_name) RecyclerView rvNikeName;
    @BindView(com.braneria.R.id.mv_state) MultiStateView mvState;

    /**
     * Term passed in at start. Retries and event-driven reloads search this value, because
     * performSearch never updates it.
     */
    private String nickName;

    private SearchUserAdapter adapter;


    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_nike_name_result;
    }

    /**
     * The context must be an Activity, because it is cast to one to call startActivityForResult.
     */
    public static void start(Context context, String nikeName) {
        Intent intent = new Intent(context, SearchNikeNameResultActivity.class);
        intent.putExtra("nikeName", nikeName);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected SearchNikeNameResultPresenter createPresenter() {
        return new SearchNikeNameResultPresenter(this);
    }

    @Override
    protected void initView() {
        // Requires the "nikeName" extra set by start: without it nickName is null and the length
        // call below throws.
        nickName = getIntent().getStringExtra("nikeName");
        etSearch.setText(nickName);
        // Places the caret after the prefilled term, for example at position 4 for "anna".
        etSearch.setSelection(nickName.length());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter sends a down event and an up event. Returning true for any
                // event that is not a down event consumes it, so one press starts one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // IME_NULL is the action id reported for the Enter key, so both the keyboard
                // search button and Enter start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

                    String content = etSearch.getText().toString().trim();
                    hideSoftKeyboard();
                    // Blank or whitespace-only input, such as "  ", shows a prompt and returns
                    // false without searching.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入搜索内容");
                        return false;
                    }

                    performSearch(content);
                    return true;
                }
                return false;
            }
        });

        rvNikeName.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchUserAdapter(new SearchUserAdapter.OnOperateListener() {
            @Override
            public void onViewProfile(SearchUserEntity entity) {
                RouterNavigator.openUserInfoById(SearchNikeNameResultActivity.this, entity.getUserId());
            }

            @Override
            public void onInviteBlindDate(SearchUserEntity entity) {
                // Invitations need a signed-in user; without one, the login screen opens instead.
                if (!LoginNavigator.isLoggedIn()) {
                    LoginNavigator.navigateToLogin(SearchNikeNameResultActivity.this);
                    return;
                }

                // The invitation is for the tapped user, with the profile fields the seek-help card shows.
                UserEntity user = new UserEntity();
                user.setUserId(entity.getUserId());
                user.setUserImg(entity.getUserImg());
                user.setNickName(entity.getNickName());
                user.setGender(entity.getGender());
                user.setUserAge(entity.getUserAge());
                user.setUserCity(entity.getUserCity());
                user.setUserRole(entity.getUserRole());
                RouterNavigator.openSeekHelpWithUser(SearchNikeNameResultActivity.this, user);
            }

            @Override
            public void onContactClick(SearchUserEntity entity) {
                // The chat is keyed by the user id converted to a string, with the nickname and
                // online status passed along.
                ChatActivity.startChat(SearchNikeNameResultActivity.this, String.valueOf(entity.getUserId()),
                        entity.getNickName(), entity.getOnlineStatus());
            }
        });

        rvNikeName.setAdapter(adapter);

        // mvState is handed to the base activity's initStateView before the first search switches
        // it to loading.
        initStateView(mvState);
        performSearch(nickName);

        // Registration comes after the first search has started; onDestroy removes it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Searches for the starting term rather than any term typed later, and does not record it
        // again.
        presenter.search(nickName);
    }

    private void performSearch(String key) {
        // The term is recorded before the request, so it is kept even if the search fails or finds
        // nothing.
        UserPrefs.addRecentNickName(key);

        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        presenter.search(key);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters only if the registration in initView took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainA(EventMsgEntity msg) {
        if (null == msg) {
            return;
        }

        // Only code 53 triggers a reload: it shows loading and searches the starting term without
        // recording it.
        if (msg.getCode() == 53) {
            mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
            presenter.search(nickName);
        }
    }

    @Override
    public void showResults(List<SearchUserEntity> data) {
        // A null or empty list switches to the empty state and leaves the adapter's data
        // unchanged.
        if (data == null || data.size() == 0) {
            mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            adapter.setNewData(data);
        }
    }

    @Override
    public void showEmpty() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @OnClick({com.braneria.R.id.iv_del, com.braneria.R.id.tv_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.braneria.R.id.iv_del:
                // Clearing the text also hides this icon through the text watcher.
                etSearch.setText("");
                break;
            case com.braneria.R.id.tv_cancel:
                // Hides the keyboard, then closes the screen without setting a result.
                KeyboardUtils.hideKeyboard(this);
                finish();
            default:
                break;
        }
    }
}
