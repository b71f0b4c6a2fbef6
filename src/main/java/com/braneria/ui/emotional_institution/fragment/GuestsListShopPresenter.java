/*
 * Fetches one page of a merchant's guests from getMerchantUser, keyed by pageNo and merchantId.
 * Results that pass isSuccess go to showGuests, rejected results go to onResponseError, and stream
 * failures go to onError2. The subscription is tracked through addDisposable.
 */
package com.braneria.ui.emotional_institution.fragment;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class GuestsListShopPresenter extends BasePresenter<ShopGuestsContract.View2> implements ShopGuestsContract.Presenter {

    public GuestsListShopPresenter(ShopGuestsContract.View2 view) {
        super(view);
    }

    //拉取商家下的嘉宾
    @Override
    public void loadGuests(long merchantId, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);//当前页
        params.put("merchantId", merchantId);//商家id
        addDisposable(apiService.getMerchantUser(params).compose(RxSchedulers.applySchedulers()).subscribe(
                baseApiResult -> {
                    if (isSuccess(baseApiResult)) {
                        view.showGuests(baseApiResult.getData());
                    } else {
                        view.onResponseError(baseApiResult);
                    }
                }, throwable -> view.onError2(throwable)
        ));
    }
}
