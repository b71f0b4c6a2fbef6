/*
 * Loads the data for a gift panel: the currency account balance goes to showAccount and a gift
 * list goes to showGifts. Each request sends a failed response to onResponseError and an exception
 * to onError2. The two requests are independent, so their replies may arrive in either order.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.CurrencyAccountContract;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物列表Presenter
 */

public class GiftListPresenter extends BasePresenter<CurrencyAccountContract.View2> implements CurrencyAccountContract.Presenter {

    public GiftListPresenter(CurrencyAccountContract.View2 v) {
        super(v);
    }


    /**
     * 获取账户余额
     *
     */
    @Override
    public void loadAccount() {
        addDisposable(apiService.getBraneriaCurrencyAccount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showAccount(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 获取礼物列表数据
     *
     */
    @Override
    public void loadGifts() {
        // The gift list is asked for as a single page of up to 100 items with itemType 1 and
        // roleType 0. A call to this method never fetches items beyond the first 100.
        Map<String, Object> params = new HashMap<>();
        params.put("itemType",1);
        params.put("pageNo",1);
        params.put("pageSize",100);
        params.put("roleType",0);
        addDisposable(apiService.activityPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showGifts(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }
}
