/*
 * Shows the official message list, built from pushed ad entries. initView requests the ads, and
 * pull-to-refresh requests them again. Each showAds call stops the refresh spinner and sets up a
 * new adapter. Tapping an item opens its link, either through the in-app scheme handler or as a
 * web page. On the first open it also marks the item read, both in the adapter and in the list
 * stored under the Hawk key push_ads_msg.
 */
package com.braneria.ui.message.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.base.BaseActivity;
import com.braneria.contract.message.OfficialMessageContract;
import com.braneria.model.entity.main.OfficialEntity;
import com.braneria.modulebase.entity.ADsPushEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.message.OfficialPresenter;
import com.braneria.utils.UrlSchemeHandler;
import com.braneria.adapter.AdPushAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class OfficialActivity extends BaseActivity<OfficialPresenter> implements OfficialMessageContract.View2, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(com.braneria.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_official;
    }

    @Override
    protected void initView() {
        GrowingTracker.trackEvent("clickOffice");
        presenter.loadAds();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAds();
            }
        });

        TextViewUtils.setRefreshColors(this, refreshLayout);
    }

    @Override
    protected void initToolBar() {
    }


    @Override
    public void showOfficial(List<OfficialEntity.EntitiesBean> infos) {
    }

    @Override
    public void finish() {
        // Result code 10000 is set on any call to finish, including the one from the back icon.
        setResult(10000);
        super.finish();
    }

    @Override
    protected OfficialPresenter createPresenter() {
        return new OfficialPresenter(this);
    }


    @OnClick(R.id.iv_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showOfficialState(Boolean state) {
    }

    @Override
    public void onLoadMoreRequested() {
    }


    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item comes from the adapter's data, which is the list last passed to showAds.
        ADsPushEntity adsPushEntity = (ADsPushEntity) baseQuickAdapter.getData().get(i);
        try {
            if (adsPushEntity.getLink().startsWith("braneria://")) {
                UrlSchemeHandler.handleSchemeUrl(this, adsPushEntity.getLink());
            } else {
                RouterNavigator.openWebUrlWithTitle(this, adsPushEntity.getLink(), adsPushEntity.getTitle());
            }
            // A null unread flag counts as unread, so both null and true get marked read; false
            // skips the update.
            if (adsPushEntity.getUnread() == null || adsPushEntity.getUnread()) {
                adsPushEntity.setUnread(false);
                baseQuickAdapter.notifyItemChanged(i);
                //1.已读未读标记中
                List<ADsPushEntity> list = Hawk.get("push_ads_msg");
                // The stored list is indexed by the same position i, so it must hold the entries
                // in the order the adapter shows them. A missing key or a shorter list throws
                // inside the try and is only logged, after the adapter item was already marked
                // read.
                ADsPushEntity cachedEntity = list.get(i);
                cachedEntity.setUnread(false);
                // The whole list is stored back under the same key, so the changed read flag is
                // kept.
                Hawk.put("push_ads_msg", list);
            }
        } catch (Exception e) {
            LogUtil.info(e.getMessage());
        }
    }

    @Override
    public void showAds(List<ADsPushEntity> adsPushEntityList) {
        // The spinner is stopped even when the list is null.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (adsPushEntityList != null) {
            // A new adapter and layout manager replace the previous ones on every call, so the
            // item click listener is attached again each time.
            AdPushAdapter adapter = new AdPushAdapter(adsPushEntityList);
            adapter.setOnItemClickListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            adapter.setNewData(adsPushEntityList);
            adapter.loadMoreComplete();
        }
    }
}
