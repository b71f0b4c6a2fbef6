package com.braneria.modulebase.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Starts a WeChat payment and turns WeChat's answer, which WXPayEntryActivity hands to the helper
 * of the payment under way (instance), into the stream's result: "支付成功", or an error with
 * the reason.
 */
public class WechatPayHelper {

    public static WechatPayHelper instance;

    private ObservableEmitter<String> emitter;

    public Observable<String> pay(IWXAPI api, PayReq req) {
        return Observable.create(emitter -> {
            this.emitter = emitter;
            instance = this;
            if (!api.sendReq(req)) {
                emitter.onError(new Exception("微信支付调起失败"));
            }
        });
    }

    public void handleResponse(BaseResp resp) {
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            emitter.onNext("支付成功");
            emitter.onComplete();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            emitter.onError(new Exception("支付已取消"));
        } else {
            emitter.onError(new Exception("支付失败"));
        }
    }
}
