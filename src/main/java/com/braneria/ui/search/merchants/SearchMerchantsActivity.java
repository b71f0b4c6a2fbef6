/*
 * Entry screen for searching merchants of one type. It lists recent searches from UserPrefs, and
 * for type 3 also lists hot merchant names loaded by the presenter. Typing a term and submitting
 * it, or receiving an EventBus message with code 46, opens SearchMerchantsResultActivity with the
 * term and type. Any activity result coming back closes this screen. The list is rebuilt on every
 * onResume. The EventBus registration made in initView is removed in onDestroy.
 */
package com.braneria.ui.search.merchants;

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
import com.braneria.model.entity.MerchantsEntity;
import com.braneria.model.entity.SearchMerchantsMultipleEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.search.merchants.d.SearchMerchantsMultipleAdapter;
import com.braneria.ui.search.merchants.result.SearchMerchantsResultActivity;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 搜索商家activity
 */
public class SearchMerchantsActivity extends BaseActivity<SearchMerchantsPresenter> implements SearchMerchantsContract.View2 {

    /**
     * initView reads the "merchantType" extra back with a default of 1.
     */
    public static void start(Context context, int merchantType) {
        Intent intent = new Intent(context, SearchMerchantsActivity.class);
        intent.putExtra("merchantType", merchantType);
        context.startActivity(intent);
    }

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.braneria.R.id.iv_del)
    ImageView ivDel;
    @BindView(com.braneria.R.id.rv_merchants)
    RecyclerView rvMerchants;

    /**
     * Set in initView from the intent. It chooses the hint, whether hot merchants are requested,
     * and which history list UserPrefs returns.
     */
    private SearchMerchantsMultipleAdapter adapter;
    private int merchantType;

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_search_merchants;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * A null or empty list leaves whatever refreshData showed. Otherwise the list is rebuilt as
     * the history entry, if there is one, followed by the hot-name entry. For example, 2 saved
     * terms and 3 merchants give two entries.
     */
    @Override
    public void showMerchants(List<MerchantsEntity> merchants) {
        if (merchants == null || merchants.size() == 0) {
            return;
        }
        List<SearchMerchantsMultipleEntity> merchantsMultipleEntities = new ArrayList<>();
        SearchMerchantsMultipleEntity localEntity = buildLocalEntity();
        if (localEntity != null) {
            merchantsMultipleEntities.add(localEntity);
        }
        List<String> companyNames = extractCompanyNames(merchants);
        if (companyNames != null && companyNames.size() > 0) {
            // The value 2 marks the hot-merchant entry, and buildLocalEntity uses 1 for the
            // history entry.
            SearchMerchantsMultipleEntity hotMerchantMultipleEntity = new SearchMerchantsMultipleEntity(2);
            hotMerchantMultipleEntity.setMerchants(companyNames);
            merchantsMultipleEntities.add(hotMerchantMultipleEntity);
        }
        adapter.setNewData(merchantsMultipleEntities);
    }

    @Override
    protected void initView() {
        // An intent without the extra falls back to type 1. Types other than 3 and 5 keep the hint
        // from the layout.
        merchantType = getIntent().getIntExtra("merchantType", 1);
        if (merchantType == 3) {
            etSearch.setHint("搜索视频相亲屋");
        } else if (merchantType == 5) {
            etSearch.setHint("搜索品牌屋或形象屋");
        }
        KeyboardUtils.showKeyboard(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        KeyboardUtils.showKeyboard(etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_NULL:
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Only the key-down half of a hardware Enter starts a search. The key-up
                        // half is swallowed.
                        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        String searchContent = etSearch.getText().toString().trim();
                        hideSoftInput();
                        // Trimming first means input made only of spaces is treated as empty.
                        if (TextUtils.isEmpty(searchContent)) {
                            showToast("请输入搜索内容");
                            return false;
                        }
                        applySearch(searchContent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // The adapter starts empty and is filled by refreshData on the first onResume.
        rvMerchants.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchMerchantsMultipleAdapter(new ArrayList<>());
        rvMerchants.setAdapter(adapter);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected SearchMerchantsPresenter createPresenter() {
        return new SearchMerchantsPresenter(this);
    }

    /**
     * Finishes for any request or result code, so this screen also closes when the screen it
     * opened returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Registration happens only in initView, so the check avoids unregistering a subscriber
        // that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 主线程接收
     *
     * @param msgEntity 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainA(EventMsgEntity msgEntity) {
        // A null message is ignored.
        if (msgEntity == null) {
            return;
        }
        switch (msgEntity.getCode()) {
            //以事件数据作为搜索内容
            case 46: {
                // The data for code 46 is cast to String, so a message with any other data type
                // throws ClassCastException here.
                applySearch((String) msgEntity.getData());
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume and again whenever the user returns, so history added meanwhile
        // is shown.
        refreshData();
    }

    /**
     * iv_del empties the box, and the watcher then hides the icon. tv_cancel hides the keyboard
     * and closes the screen.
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

    /**
     * 应用搜索
     *
     * @param searchContent 搜索内容
     */
    private void applySearch(String searchContent) {
        // Writing the term back and moving the cursor to the end means a term that arrives by
        // event also shows in the box. For example, "ab" sets selection index 2.
        etSearch.setText(searchContent);
        etSearch.setSelection(searchContent.length());
        KeyboardUtils.hideKeyboard(this);
        SearchMerchantsResultActivity.start(
            this,
            searchContent,
            merchantType
        );
    }

    /**
     * 初始化以及更新数据
     */
    private void refreshData() {
        // The hot-merchant request is asynchronous. Its reply later rebuilds the list through
        // showMerchants, history included.
        if (merchantType == 3) {
            //视频相亲屋 获取商家列表
            presenter.loadMerchants(merchantType);
        }
        List<SearchMerchantsMultipleEntity> multipleEntities = new ArrayList<>();
        //添加本地的搜索记录实体
        SearchMerchantsMultipleEntity localEntity = buildLocalEntity();
        // With no history, the adapter is left untouched, so earlier rows stay until showMerchants
        // replaces them.
        if (localEntity == null) {
            return;
        }
        multipleEntities.add(localEntity);
        adapter.setNewData(multipleEntities);
    }

    /**
     * 提取商家名称
     *
     * @param merchants 商家列表
     * @return 商家名称列表
     */
    private List<String> extractCompanyNames(List<MerchantsEntity> merchants) {
        // Produces one name per merchant in the same order, and copies null names as they are.
        List<String> companyNames = new ArrayList<>();
        for (int i = 0; i < merchants.size(); i++) {
            companyNames.add(merchants.get(i).getCompanyName());
        }
        return companyNames;
    }

    /**
     * 构建本地搜索历史数据
     *
     * @return 本地搜索历史商家
     */
    private SearchMerchantsMultipleEntity buildLocalEntity() {
        // History is kept per merchant type. Returning null when there is none lets callers skip
        // the history entry entirely.
        List<String> recentMerchants = UserPrefs.getRecentMerchants(merchantType);
        if (recentMerchants == null || recentMerchants.size() == 0) {
            return null;
        }
        SearchMerchantsMultipleEntity localEntity = new SearchMerchantsMultipleEntity(1);
        localEntity.setMerchants(recentMerchants);
        return localEntity;
    }

}
