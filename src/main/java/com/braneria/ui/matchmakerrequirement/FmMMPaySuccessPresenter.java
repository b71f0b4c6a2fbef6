/*
 * Sends the contact phone for an order to the server and hands the outcome back to
 * PaySuccessContract.View2. The request is registered with addDisposable and passes through
 * RxSchedulers.applySchedulers before subscribing. A successful response passes its Boolean data
 * to onSubmitSuccess, a failed response goes to onResponseError, and a thrown error goes to
 * onError2.
 */
package com.braneria.ui.matchmakerrequirement;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class FmMMPaySuccessPresenter extends BasePresenter<PaySuccessContract.View2> implements PaySuccessContract.Presenter {

    public FmMMPaySuccessPresenter(PaySuccessContract.View2 view) {
        super(view);
    }

    @Override
    public void submitContactPhone(String orderNo, String userPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("userPhone", userPhone);
        addDisposable(ApiService.setOrderPhone(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(response -> {
                if (isSuccess(response)) {
                    view.onSubmitSuccess(response.getData());
                } else {
                    view.onResponseError(response);
                }
            }, error -> view.onError2(error)));
    }
}
