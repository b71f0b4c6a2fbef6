/*
 * Creates pay orders and requests camera and storage permissions for a web page, reporting each
 * outcome to a PayContract.View2. Both methods hand their subscriptions to addDisposable and send
 * thrown errors to view.onError2.
 */
package com.braneria.presenter.common;

import android.Manifest;

import com.braneria.base.BasePresenter;
import com.braneria.contract.pay.PayContract;
import com.braneria.model.entity.web.WebPayEntity;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import ydk.core.permissions.PermissionRequest;

public class X5WebViewPresenter extends BasePresenter<PayContract.View2> implements PayContract.Presenter {

    public X5WebViewPresenter(PayContract.View2 view) {
        super(view);
    }

    @Override
    public void payOrder(WebPayEntity.DataBean.OrderParamBean orderParamBean) {
        // Copies the amount, type and channel from the web page's order parameters into the
        // request map.
        Map<String, Object> map = new HashMap<>();
        map.put("orderAmount", orderParamBean.getOrderAmount());
        map.put("orderType", orderParamBean.getOrderType());
        map.put("payChannel", orderParamBean.getPayChannel());
        addDisposable(apiService.createPayOrder(map).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    if (isSuccess(entity)) {
                        // The view receives the pay channel from the original order parameters
                        // together with the created order data.
                        view.onOrderCreated(entity.getData(), orderParamBean.getPayChannel());
                    } else {
                        view.onResponseError(entity);
                    }
                }, throwable -> view.onError2(throwable)));
    }

    @Override
    public void requestPermissions(PermissionRequest request) {
        // Both permissions are requested together. Granting leads to onPermissionsGranted.
        addDisposable(request.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // The two denial branches show the same text and differ only in the view
                    // method that shows it: onWarning when a rationale should be shown, and
                    // onMessage otherwise.
                    if (permission.granted) {
                        view.onPermissionsGranted();
                    } else if (permission.shouldShowRationale) {
                        view.onWarning("权限未开启，影响正常使用");
                    } else {
                        view.onMessage("权限未开启，影响正常使用");
                    }
                }, throwable -> view.onError2(throwable)));
    }


}
