/*
 * Shows a merchant's enterprise posts as a paged vertical list. initData reads the merchant id
 * from the arguments, builds the adapter and asks the presenter for page 1. Each page arrives in
 * showEnterprises, which hands it to ListViewHelper. A load-more request increments pageNo and
 * asks for the next page. Tapping a row opens its link through BannerJumper when one is set, and
 * otherwise opens the moment screen for its kid. An EventBus message with code 68 scrolls the list
 * to the top, and the fragment stays registered from initData until onDestroyView.
 */
package com.braneria.ui.emotional_institution.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.R;
import com.braneria.model.entity.enterprise.EnterpriseEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.react.activity.RNPageActivity;
import com.braneria.modulebase.util.BannerJumper;
import com.braneria.utils.ListViewHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情-企业文化
 */
public class EnterpriseFragment extends BaseFragment<EnterprisePresenter> implements EnterpriseContract.EnterpriseViewContract, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    EnterpriseAdapter adapter;

    /**
     * Stays -1 until initData reads the argument.
     */
    private long merchantId = -1;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int pageNo = 1;

    /**
     * Starts RNPageActivity on the "MomentScreen" component for the given kid. componentId is the
     * current time in milliseconds as a string, so each launch gets its own value.
     */
    private void openMoment(long kid) {
        Intent mIntent = new Intent(getActivity(), RNPageActivity.class);
        mIntent.putExtra("Component", "MomentScreen");
        mIntent.putExtra("kid", kid); //动态id
        mIntent.putExtra("asmodal", false);
        mIntent.putExtra("componentId", System.currentTimeMillis() + "");
        startActivity(mIntent);
    }

    /**
     * Stores merchantId in the fragment arguments, where initData reads it back.
     */
    public static EnterpriseFragment newInstance(long merchantId) {
        Bundle args = new Bundle();
        EnterpriseFragment fragment = new EnterpriseFragment();
        args.putLong("merchantId", merchantId);//商家id
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Expects arguments set by newInstance. getArguments() returning null here would throw.
        merchantId = getArguments().getLong("merchantId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new EnterpriseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Requests the first page once the adapter is attached, so results have somewhere to go.
        presenter.loadEnterprises(merchantId, pageNo);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEnteroriseF(EventMsgEntity msg) {
        if (msg.getCode() == 68) {
            // Posting defers the scroll until the RecyclerView handles its queued work, such as a
            // pending layout pass.
            recyclerView.post(() -> recyclerView.scrollToPosition(0));
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fragment_enterprise_list;
    }

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment sends the next page number, for example 1 becomes 2, and keeps it in
        // pageNo for showEnterprises.
        presenter.loadEnterprises(merchantId, ++pageNo);
    }

    @Override
    public void showEnterprises(EnterpriseEntity enterpriseEntity) {
        // Runs on every page arrival, and each call replaces the previous load-more and click
        // listeners on the adapter.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which holds every page loaded
                // so far.
                EnterpriseEntity.EntitiesBean item = (EnterpriseEntity.EntitiesBean) adapter.getData().get(position);
                if (!TextUtils.isEmpty(item.getOpenLink())) {
                    BannerEntity bannerEntity = new BannerEntity();
                    bannerEntity.setLinkUrl(item.getOpenLink());
                    bannerEntity.setTitle(item.getOpenLinkTitle());
                    BannerJumper.Holder.getInstance()
                            .jump(getContext(), bannerEntity);
                } else {
                    openMoment(item.getKid());
                }
            }
        });
        // Passes the new page's entities along with pageNo, the page number they were requested
        // as.
        ListViewHelper.bindListData(recyclerView, null, adapter, pageNo, enterpriseEntity.getEntities());
    }
}
