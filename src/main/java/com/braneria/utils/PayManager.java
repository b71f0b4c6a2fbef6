/*
 * Drives payment: a popup lets the user pick Alipay or WeChat Pay, the choice goes to a
 * PayTypeListener, and pay starts the matching SDK flow with the order fields from an ExtEntity.
 * Results and errors are shown as a toast and handed to a MessageCallback. That callback is state
 * on the single instance and is set only by payWithCallback. The listener and popup are also held
 * on the instance, so each new popup replaces the previous listener.
 */
package com.braneria.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.pay.AlipayHelper;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.widgets.popup.PayPopupView;
import com.netease.nim.uikit.common.ToastHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

public class PayManager implements View.OnClickListener {

    private static PayManager instance;
    /**
     * Set by payWithCallback and kept for later payments, including payWithoutCallback, until it
     * is replaced.
     */
    private MessageCallback messageCallback;
    private PayTypeListener listener;
    PayPopupView popupView;
    /**
     * Pay type codes passed to PayTypeListener and accepted by pay; pay does nothing for any other
     * value.
     */
    private static final int PAY_TYPE_ALI = 1;
    private static final int PAY_TYPE_WECHAT = 2;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private void showPayPopup(Context context) {
        popupView = new PayPopupView(context, this);
        // The popup is not moved up when the keyboard opens.
        new com.lxj.xpopup.XPopup.Builder(context).moveUpToKeyboard(Boolean.FALSE).asCustom(popupView).show();
    }

    /**
     * 消息回调
     */
    public interface MessageCallback {
        void onMessage(String msg);
    }

    /**
     * 支付方式选择
     */
    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

    /**
     * Does nothing unless a callback is set. Otherwise it shows a toast on the current activity,
     * reports msg at once, and reports it again after 2000 ms from a Timer thread, which then
     * cancels itself.
     */
    public void showMessage(String msg) {
        if (messageCallback != null) {
            ToastHelper.showToast(ActivityStack.getInstance().currentActivity(), msg);
            messageCallback.onMessage(msg);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (messageCallback != null) {
                        messageCallback.onMessage(msg);
                    }
                    timer.cancel();
                }
            }, 2000);
        }
    }

    public void pay(Activity activity, ExtEntity ext, int payType) {
        if (payType == PAY_TYPE_ALI) {
            AlipayHelper alipayHelper = new AlipayHelper();
            // Alipay needs only the order string; both the result and any error message go to
            // showMessage.
            alipayHelper.pay2(activity, ext.getOrderStr()).subscribe(result -> showMessage(result), throwable -> showMessage(throwable.getMessage()));
        } else if (payType == PAY_TYPE_WECHAT) {
            String WX_APP_ID = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
            api.registerApp(WX_APP_ID);
            // If WeChat is not installed, the callback (if set) gets a message and no request is
            // sent.
            boolean wxAppInstalled = api.isWXAppInstalled();
            if (!wxAppInstalled) {
                if (messageCallback != null) {
                    messageCallback.onMessage("没有安装微信");
                }
                return;
            }

            WechatPayHelper wxPayHelper = new WechatPayHelper();
            PayReq payReq = new PayReq();
            payReq.appId = ext.getAppid();
            payReq.partnerId = ext.getPartnerid();
            payReq.prepayId = ext.getPrepayid();
            // packageValue is a fixed literal; every other field is copied from ext.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = ext.getNoncestr();
            payReq.timeStamp = ext.getTimestamp();
            payReq.sign = ext.getSign();
            wxPayHelper.pay(api, payReq).subscribe(result -> showMessage(result), throwable -> showMessage(throwable.getMessage()));
        }
    }

    /**
     * 调起支付
     *
     * @param activity activity
     * @param ext      ext
     * @param payType  payType
     */
    public void payWithoutCallback(Activity activity, ExtEntity ext, int payType) {
        pay(activity, ext, payType);
    }

    /**
     * 调起支付
     *
     * @param activity        activity
     * @param ext             ext
     * @param payType         payType
     * @param messageCallback messageCallback
     */
    public void payWithCallback(Activity activity, ExtEntity ext, int payType, MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
        pay(activity, ext, payType);
    }

    /**
     * 显示支付方式选择弹窗
     */
    public void showPayPopupForActivity(Activity activity, PayTypeListener listener) {
        this.listener = listener;
        showPayPopup(activity);
    }

    /**
     * 显示支付方式选择弹窗
     */
    public void showPayPopupForFragment(BaseFragment fragment, PayTypeListener listener) {
        this.listener = listener;
        showPayPopup(fragment.getContext());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent first.
        VdsAgent.onClick(this, view);
        if (popupView != null) {
            // Dismissal is posted to the popup's view so that it runs after this click handling.
            popupView.post(() -> popupView.dismiss());
        }
        // Only the two pay buttons are handled, and their ids map to PAY_TYPE_ALI (1) and
        // PAY_TYPE_WECHAT (2).
        switch (view.getId()) {
            case R.id.fl_ali_pay:
                if (listener != null) {
                    listener.onPayTypeSelected(PAY_TYPE_ALI);
                }
                break;
            case R.id.fl_wechat_pay:
                if (listener != null) {
                    listener.onPayTypeSelected(PAY_TYPE_WECHAT);
                }
                break;
        }
    }
}
