/*
 * Runs the purchase screen's three network calls and forwards each outcome to the view. Success
 * data goes to the matching show or startPay callback, a failed response goes to onResponseError,
 * and a thrown error goes to onError2. Every subscription is registered through addDisposable.
 */
package com.braneria.ui.player.playerpay;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PlayerPayPresenter extends BasePresenter<PlayerPayContract.View2>
        implements PlayerPayContract.Presenter {

    public PlayerPayPresenter(PlayerPayContract.View2 view) {
        super(view);

    }


    @Override
    public void requestPayItems() {
        addDisposable(apiService.getIndexPage()
                .compose(RxSchedulers.ioMain())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        // The data is passed on as is; showPayItems itself ignores a null list.
                        view.showPayItems(response.getData());
                    } else {
                        view.onResponseError(response);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));
    }

    @Override
    public void requestVipInfo(long merchantId) {
        Map<String, Object> param = new HashMap<>();
        // -1 is the activity's value for a missing merchant id. In that case the key is left out,
        // so the request carries no merchantId.
        if (merchantId != -1) {
            param.put("merchantId", merchantId);
        }
        addDisposable(apiService.findVideoVIP(param)
                .compose(RxSchedulers.ioMain())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        view.showVipInfo(response.getData());
                    } else {
                        view.onResponseError(response);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));
    }

    @Override
    public void requestPay(int payType, long kid, long merchantId) {
        Map<String, Object> param = new HashMap<>();
        param.put("kid", kid);
        param.put("payChannel", payType);
        // Unlike requestVipInfo, merchantId is sent here even when it is -1.
        param.put("merchantId", merchantId);
        addDisposable(apiService.createVideoOrder(param)
                .compose(RxSchedulers.ioMain())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        // payType is passed back so the view pays through the same channel the
                        // order was created for.
                        view.startPay(response.getData(), payType);
                    } else {
                        view.onResponseError(response);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));
    }
}
