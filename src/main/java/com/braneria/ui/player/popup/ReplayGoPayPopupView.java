/*
 * Runs a two-step recharge drawer: a list of charge items loaded from the server, then a panel
 * with Alipay and WeChat channels. Tapping an item stores selectedChargeItem and swaps llPayList
 * for llPayMode, and the back view swaps them back. Tapping a channel reports state 1 to the
 * PayStateListener and creates an order from the item's kid and the channel number. launchPay then
 * passes the order's ext data to the matching payment helper and reports state 2 when that helper
 * succeeds or fails. All subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.braneria.ui.player.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.api.BraneriaApiService;
import com.braneria.listener.PayStateListener;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.pay.AlipayHelper;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.replay.adapter.ReplayGoPayAdapter;
import com.braneria.utils.PriceFormatter;
import com.lxj.xpopup.core.DrawerPopupView;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdaren.network.http.HttpClient;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ydk.core.util.DensityUtils;

public class ReplayGoPayPopupView extends DrawerPopupView {
    private CompositeDisposable disposables;
    private BraneriaApiService apiService;
    /**
     * Written by the item click handler and read by both channel buttons. It is null until a row
     * is tapped, and createPayOrder ignores a null item.
     */
    private ChargeItemEntity selectedChargeItem;
    private PayStateListener payStateListener;

    public ReplayGoPayPopupView(@NonNull Context context) {
        super(context);
        // The context must implement PayStateListener, otherwise this cast throws
        // ClassCastException when the popup is constructed.
        payStateListener = (PayStateListener) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        apiService = HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);

        TextView tvMoney = findViewById(R.id.tv_money);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayout llPayList = findViewById(R.id.ll_pay_list);
        LinearLayout llPayMode = findViewById(R.id.ll_pay_mode);
        FrameLayout flAliPay = findViewById(R.id.fl_ali_pay);
        FrameLayout flWechatPay = findViewById(R.id.fl_wechat_pay);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent 5dp divider that only adds a gap between charge rows.
        RecyclerView.ItemDecoration divider =
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.transparent))
                        .size(DensityUtils.dp2px(getContext(), 5.0F)).build();
        recyclerView.addItemDecoration(divider);
        ReplayGoPayAdapter replayGoPayAdapter = new ReplayGoPayAdapter(new ArrayList<>());
        recyclerView.setAdapter(replayGoPayAdapter);
        // The adapter marks the tapped position. The panels are swapped only when the item at that
        // position is non-null.
        replayGoPayAdapter.setOnItemClickListener((adapter, view, position) -> {
            replayGoPayAdapter.setSelectedPosition(position);
            selectedChargeItem =
                    replayGoPayAdapter.getData().get(position);
            if (selectedChargeItem != null) {
                llPayList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llPayList, View.GONE);
                llPayMode.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llPayMode, View.VISIBLE);
            }
        });

        // The balance here only fills tvMoney, without a suffix. Failures are only logged, so the
        // label keeps its layout text.
        addDisposable(
                apiService.getBraneriaCurrencyAccount()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                responseEntity -> {
                                    if (isResponseSuccess(responseEntity)) {
                                        BraneriaCurrencyAccountEntity data = responseEntity.getData();
                                        if (data != null) {
                                            tvMoney.setText(PriceFormatter.formatCents(data.getCurrentBalance()));
                                        }
                                    } else {
                                        LogUtils.info("视频回放获取余额失败：" + responseEntity);
                                    }
                                }, throwable -> {
                                    LogUtils.info("视频回放获取余额失败：" + throwable.getMessage());
                                }
                        )
        );

        // Requests the charge items with channelType 1. On code 200 the returned list replaces the
        // adapter data.
        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("channelType", 1);
        addDisposable(
                apiService.getChargeInfoList(pageParams)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(responseEntity -> {
                            if (isResponseSuccess(responseEntity)) {
                                replayGoPayAdapter.setNewData(responseEntity.getData());
                            } else {
                                LogUtils.info("视频回放获取支付列表失败：" + responseEntity);
                            }
                        }, throwable -> {
                            LogUtils.info("视频回放获取支付列表失败：" + throwable.getMessage());
                        })
        );

        View tvGoBack = findViewById(R.id.tv_go_back);
        // Goes back to the item list and resets both channel backgrounds. selectedChargeItem is
        // kept, so it still holds the last tapped item.
        tvGoBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            llPayList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llPayList, View.VISIBLE);
            llPayMode.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llPayMode, View.GONE);

            flAliPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_default);
            flWechatPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_default);
        });

        // 支付状态：1 支付中，2 支付结束；支付渠道：1 支付宝，2 微信
        flAliPay.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // State 1 is reported before the order request starts. State 2 is reported only from
            // the payment helper callbacks in launchPay.
            if (payStateListener != null) {
                payStateListener.onPayStateChanged(1);
            }
            flAliPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_selected);
            flWechatPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_default);
            createPayOrder(selectedChargeItem, 1);
        });

        // Same as the Alipay button but with channel 2, which highlights WeChat and greys Alipay.
        flWechatPay.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (payStateListener != null) {
                payStateListener.onPayStateChanged(1);
            }
            flAliPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_default);
            flWechatPay.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_selected);
            createPayOrder(selectedChargeItem, 2);
        });
    }

    /**
     * Returns without a request when no item is selected or no "user_info" entry is stored.
     * Otherwise it sends payChannel (1 or 2) and productId (the item's kid), and on code 200
     * passes the order data to launchPay.
     */
    private void createPayOrder(ChargeItemEntity selectedChargeItem, int payType) {
        if (selectedChargeItem == null) {
            return;
        }

        UserEntity userEntity = Hawk.get("user_info");
        if (userEntity == null) {
            return;
        }

        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("payChannel", payType);
        pageParams.put("productId", selectedChargeItem.getKid());
        addDisposable(
                apiService.createRechargeBraneriaOrder(pageParams)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(responseEntity -> {
                            // A non-200 order response is only logged, and launchPay is not
                            // called.
                            if (isResponseSuccess(responseEntity)) {
                                launchPay(responseEntity.getData(), payType);
                            } else {
                                LogUtils.info("视频回放获取支付订单失败：" + responseEntity);
                            }
                        }, throwable -> {
                            LogUtils.info("视频回放获取支付订单失败：" + throwable.getMessage());
                        })
        );
    }

    /**
     * A null order returns at once. Channel 1 goes to Alipay with the ext order string, channel 2
     * to WeChat with the ext signing fields, and any other number does nothing.
     */
    private void launchPay(CreatePayOrderEntity data, int payType) {
        if (data == null) {
            return;
        }

        ExtEntity extEntity = data.getExt();

        if (payType == 1) {
            AlipayHelper aliPayUtils = new AlipayHelper();
            // getContext() must be an Activity here, or the cast throws.
            addDisposable(aliPayUtils.pay2((Activity) getContext(), extEntity.getOrderStr())
                    .subscribe(resultStr -> {
                        if (payStateListener != null) {
                            payStateListener.onPayStateChanged(2);
                        }
                        Toast toast = Toast.makeText(getContext(), resultStr, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // Only the success branch calls dismiss(); after a failure the channel panel
                        // stays up so another channel can be tried.
                        dismiss();
                    }, throwable -> {
                        if (payStateListener != null) {
                            payStateListener.onPayStateChanged(2);
                        }
                        Toast toast = Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }));
        } else if (payType == 2) {
            // The app id is registered before checking for the WeChat client. If the client is
            // missing, only a toast is shown and no payment is started.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // 判断是否安装微信客户端
            if (!wxapi.isWXAppInstalled()) {
                Toast toast = Toast.makeText(getContext(), "没有安装微信", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                WechatPayHelper wechatPayHelper = new WechatPayHelper();
                PayReq payReq = new PayReq();
                payReq.appId = extEntity.getAppid();
                payReq.partnerId = extEntity.getPartnerid();
                payReq.prepayId = extEntity.getPrepayid();
                // WeChat app payment expects the fixed package value "Sign=WXPay". The other
                // request fields are copied one to one from the order's ext data.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = extEntity.getNoncestr();
                payReq.timeStamp = extEntity.getTimestamp();
                payReq.sign = extEntity.getSign();
                addDisposable(
                        wechatPayHelper.pay(wxapi, payReq)
                                .subscribe(resultStr -> {
                                    if (payStateListener != null) {
                                        payStateListener.onPayStateChanged(2);
                                    }
                                    Toast toast = Toast.makeText(getContext(), resultStr, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    // The WeChat branch splits success and failure the same way as
                                    // the Alipay branch.
                                    dismiss();
                                }, throwable -> {
                                    if (payStateListener != null) {
                                        payStateListener.onPayStateChanged(2);
                                    }
                                    Toast toast = Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                })
                );
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending order and payment subscriptions, so their callbacks stop
        // touching this popup once it is destroyed.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Anything added to a disposed composite is disposed immediately. So a new composite is
     * created after onDestroy, which keeps later subscriptions alive.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.addAll(disposable);
    }

    protected boolean isResponseSuccess(ResponseEntity entity) {
        // Success means an int code of exactly 200; every other code goes to the logging branches.
        return entity.getIntCode() == 200;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout holding both panels, the two channel buttons and the back view.
        return R.layout.layout_replay_go_pay_popup_view;
    }
}
