/*
 * Shows a merchant's guest list and lets a logged-in user apply to join as a guest. initData reads
 * merchantId, builds the adapter with load-more and click handlers, and requests page 1. The
 * presenter answers through showRecords or onApplySuccess. A row whose isMember is 0 opens a
 * confirm dialog whose confirm button calls applyMatchmaker. The fragment registers on EventBus in
 * initData and unregisters in onDestroyView.
 */
package com.braneria.ui.emotional_institution.matchfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.search.matchmaker.SearchMatchmakerActivity;
import com.braneria.utils.ListViewHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构详情 / 嘉宾列表
 */
public class ShopMatchFragment extends BaseFragment<ShopMatchPresenter> implements ShopMatchContract.View2 {

    /**
     * Filled by ShopMatchFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.braneria.R.id.search)
    RelativeLayout search;
    private ShopMatchAdapter adapter;

    /**
     * One-based page number. Load-more increments it before each request, and onApplySuccess
     * reloads whatever page it holds.
     */
    private int page = 1;

    /**
     * Stays -1 until initData reads the argument.
     */
    private long merchantId = -1;

    /**
     * Stores merchantId under the "merchantId" key that initData reads. initData calls
     * getArguments() without a null check, so create the fragment through this method.
     */
    public static ShopMatchFragment newInstance(long merchantId) {
        Bundle bundle = new Bundle();
        ShopMatchFragment matchFragment = new ShopMatchFragment();
        bundle.putLong("merchantId", merchantId);
        matchFragment.setArguments(bundle);
        return matchFragment;
    }


    @Override
    protected ShopMatchPresenter createPresenter() {
        return new ShopMatchPresenter(this);
    }

    @Override
    public void onApplySuccess(Object o) {
        // Null data from a successful apply causes no reload.
        if (o != null) {
            presenter.loadRecords(page, merchantId);
        }
    }

    @Override
    public void showRecords(ShopMatchEntity data) {
        // Null records leave the list untouched. The current page number is passed to
        // ListViewHelper along with the records.
        if (data.getRecords() != null) {
            ListViewHelper.bindListData(recyclerView, null, adapter, page, data.getRecords());
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fragment_match;
    }

    @Override
    protected void initData() {
        merchantId = getArguments().getLong("merchantId");
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShopMatchAdapter(new ArrayList<>());
        // Each load-more increments the page first, so after page 1 the next request asks for page
        // 2.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.loadRecords(page, merchantId);
        }, recyclerView);
        // Only tv_user_img is registered as a child view in the adapter, so this id check matches
        // avatar taps.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopMatchEntity.RecordsBean bean = (ShopMatchEntity.RecordsBean) adapter.getData().get(position);
            int i = view.getId();
            if (i == com.braneria.R.id.tv_user_img) {
                RouterNavigator.openUserInfoById(view.getContext(), bean.getUserId());
            }
        });

        // A tap on the whole row applies only for records with isMember 0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShopMatchEntity.RecordsBean bean = (ShopMatchEntity.RecordsBean) adapter.getData().get(position);
            if (bean.getIsMember() == 0) {
                showApplyDialog(bean.getUserId(), bean.getMerchantId());
            }
        });
        recyclerView.setAdapter(adapter);
        // The first request uses page 1, because page still has its initial value here.
        presenter.loadRecords(page, merchantId);
        // Registration happens after the list is set up, so onEventEnteroriseF can always reach
        // recyclerView.
        EventBus.getDefault().register(this);
    }

    @OnClick(com.braneria.R.id.search)
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before it is handled.
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == com.braneria.R.id.search) {
            SearchMatchmakerActivity.launch(activity, merchantId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from being called on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEnteroriseF(EventMsgEntity eventMsg) {
        // Code 71 scrolls the list back to the top. post runs the scroll after any pending layout
        // pass.
        if (eventMsg.getCode() == 71) {
            recyclerView.post(() -> recyclerView.scrollToPosition(0));
        }
    }

    /**
     * A null matchmakerId does nothing. A user who is not logged in is sent to login, and no
     * dialog is shown.
     */
    public void showApplyDialog(Long matchmakerId, Long merchantId) {
        if (matchmakerId == null) return;
        if (!LoginNavigator.isLoggedIn()) {
            LoginNavigator.navigateToLogin(getActivity());
            return;
        }
        // Confirm sends the apply request, and the result comes back through onApplySuccess;
        // cancel does nothing.
        new XPopup.Builder(getActivity())
                .asCustom(new ConfirmPopupView(activity)
                        .bindLayout(com.braneria.R.layout.layout_center_popup)
                        .setTitleContent("申请成为该屋的嘉宾", "确定申请成为该视频相亲屋的嘉宾吗？", null)
                        .setListener(() -> presenter.applyMatchmaker(matchmakerId, merchantId), () -> {

                        }))
                .show();
    }
}
