/*
 * Recharge screen that shows the current balance and a three-column list of charge packages, then
 * a payment-method panel for the chosen package. Picking a package stores it in selectedCharge and
 * swaps the list group for the pay group, and the back text swaps them back. Tapping Alipay or
 * WeChat asks the presenter to create an order with payType 1 or 2. showPayOrder gets the same
 * code back and starts the matching payment SDK with the order's ext data. A successful payment
 * toasts the SDK's result and posts a sticky bus event with code 9.
 */
package com.braneria.ui.live.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braneria.R;
import com.braneria.contract.live.ChargeContract;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.pay.AlipayHelper;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.presenter.live.GoPayPresenter;
import com.braneria.ui.live.adapter.ChargePayItemAdapter;
import com.braneria.utils.PriceFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ydk.core.util.DensityUtils;

/**
 * The route path lets other modules open this fragment through ARouter by path.
 */
@Route(path = "/app/fragment/GoPayFragment")
public class GoPayFragment extends BaseFragment<GoPayPresenter> implements ChargeContract.View2 {

    @BindView(R.id.tv_mine_sl_coin)
    TextView tvMineSlCoin;
    @BindView(R.id.tv_sl_count)
    TextView tvSlCount;
    @BindView(R.id.tv_tip_1)
    TextView tvTip1;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.group_list)
    Group groupList;

    @BindView(R.id.tv_go_back)
    TextView tvGoBack;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.group_pay)
    Group groupPay;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.fl_wechat_pay)
    FrameLayout flWechatPay;

    private ChargePayItemAdapter chargeAdapter;

    /**
     * The package last tapped in the list. It stays set after going back to the list, so the pay
     * buttons keep using it until another package is picked.
     */
    private ChargeItemEntity selectedCharge;

    public static GoPayFragment newInstance() {
        return new GoPayFragment();
    }

    @Override protected GoPayPresenter createPresenter() {
        return new GoPayPresenter(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_go_pay;
    }

    @SuppressLint("SetTextI18n")
    @Override public void showChargeItems(List<ChargeItemEntity> items) {
        chargeAdapter.setNewData(items);
    }

    @Override public void showAccount(BraneriaCurrencyAccountEntity account) {
        if (account != null) {
            tvSlCount.setText(PriceFormatter.formatCents(account.getCurrentBalance()));
        }
    }

    @Override protected void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration2(3, DensityUtils.dpToPx(activity, 4f), false));

        chargeAdapter = new ChargePayItemAdapter(new ArrayList<>());
        chargeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The adapter is given the position so it can mark the chosen item. The panels switch
            // only when the item at i is non-null.
            chargeAdapter.setSelectedPosition(i);
            selectedCharge = chargeAdapter.getData().get(i);
            if (selectedCharge != null) {
                groupList.setVisibility(View.GONE);
                groupPay.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(chargeAdapter);

        presenter.loadBalance();
        presenter.loadChargeItems();
    }

    @OnClick({R.id.iv_tip, R.id.tv_go_back, R.id.fl_ali_pay, R.id.fl_wechat_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                RouterNavigator.openWebUrlWithTitle(activity, "https://agreements.example/chargeAggrement", "用户充值协议");
                break;
            case R.id.tv_go_back:
                groupList.setVisibility(View.VISIBLE);
                groupPay.setVisibility(View.GONE);
                break;
            case R.id.fl_ali_pay:
                // The tapped method is highlighted and the other one reset before the order is
                // requested, so the highlight shows the last choice even if order creation fails.
                flAliPay.setBackgroundResource(R.drawable.shape_bg_go_pay_item_selected);
                flWechatPay.setBackgroundResource(R.drawable.shape_bg_go_pay_item_default);
                // The value 1 stands for Alipay both here and in showPayOrder, and 2 for WeChat
                // below. The two places must agree, or the wrong SDK is launched.
                presenter.createOrder(selectedCharge, 1);
                break;
            case R.id.fl_wechat_pay:
                flAliPay.setBackgroundResource(R.drawable.shape_bg_go_pay_item_default);
                flWechatPay.setBackgroundResource(R.drawable.shape_bg_go_pay_item_selected);
                presenter.createOrder(selectedCharge, 2);
                break;
            default:
                break;
        }
    }

    /**
     * payType is the code that was passed to createOrder. Any value other than 1 or 2 does
     * nothing, as does a null order.
     */
    @Override public void showPayOrder(CreatePayOrderEntity payOrder, int payType) {
        if (payOrder == null) {
            return;
        }

        ExtEntity ext = payOrder.getExt();
        if (payType  == 1) {

            AlipayHelper helper = new AlipayHelper();
            // pay2 runs the Alipay payment for the order string, and the subscription is handed to
            // addDisposable. A failure shows its message as a toast and posts no event.
            addDisposable(helper.pay2(activity, ext.getOrderStr()).subscribe(res -> {
                showToast(res);
                // postSticky keeps the event on the bus, so subscribers that register later still
                // receive it.
                EventBus.getDefault().postSticky(new EventMsgEntity<>(9));
            }, throwable -> {
                showToast(throwable.getMessage());
            }));

        } else if (payType == 2) {

            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

            // The app is registered with WeChat before the install check and before any request is
            // sent.
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");

            if (!iwxapi.isWXAppInstalled()) {
                showToast("没有安装微信");
                return;
            }

            WechatPayHelper wechatPayHelper = new WechatPayHelper();
            PayReq request = new PayReq();
            request.appId = ext.getAppid();
            request.partnerId = ext.getPartnerid();
            request.prepayId = ext.getPrepayid();
            // Fixed package value used by WeChat Pay app requests. The other fields are copied
            // unchanged from the order's ext data.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = ext.getNoncestr();
            request.timeStamp = ext.getTimestamp();
            request.sign = ext.getSign();

            // As with Alipay, success toasts the result and posts the sticky event, while an error
            // only toasts its message.
            addDisposable(wechatPayHelper.pay(iwxapi, request).subscribe(res -> {
                showToast(res);
                EventBus.getDefault().postSticky(new EventMsgEntity<>(9));
            }, throwable -> {
                showToast(throwable.getMessage());
            }));
        }
    }


}
