/*
 * Sends the guest-list and apply requests for ShopMatchFragment and reports each result back to
 * the view. Each method builds a parameter map and calls apiService, then applies
 * RxSchedulers.applySchedulers. It hands the subscription to addDisposable. A response that passes
 * isSuccess goes to the matching view callback, any other response goes to onResponseError, and a
 * thrown error goes to onError2.
 */
package com.braneria.ui.emotional_institution.matchfragment;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopMatchPresenter extends BasePresenter<ShopMatchContract.View2> implements ShopMatchContract.Presenter {

    public ShopMatchPresenter(ShopMatchContract.View2 view) {
        super(view);
    }

    @Override
    public void applyMatchmaker(long matchmakerId, long merchantId) {
        // The keys merchantId and matchmakerId are the request parameter names.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("matchmakerId", matchmakerId);
        addDisposable(apiService.applyMatchmaker(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                    if (isSuccess(entity)) {
                        // getData() is passed through unchanged. The fragment reloads the list
                        // only when it is non-null.
                        view.onApplySuccess(entity.getData());
                    } else {
                        view.onResponseError(entity);
                    }
                }, throwable -> view.onError2(throwable)));
    }

    @Override
    public void loadRecords(int page, long merchantId) {
        Map<String, Object> map = new HashMap<>();
        // pageNo is whatever page the fragment tracks, starting at 1.
        map.put("pageNo", page);
        // The page size is fixed at 10 records per request.
        map.put("pageSize", 10);
        map.put("merchantId", merchantId);
        addDisposable(apiService.getMerchantMatchmaker(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                    if (isSuccess(entity)) {
                        // The whole entity is handed to showRecords, which checks its records for
                        // null itself.
                        view.showRecords(entity.getData());
                    } else {
                        view.onResponseError(entity);
                    }
                }, throwable -> view.onError2(throwable)));
    }
}
