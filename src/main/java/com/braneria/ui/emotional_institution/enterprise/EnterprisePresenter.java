/*
 * Requests one page of a merchant's dynamic posts from getMerchantDynamicPage, keyed by merchantId
 * and pageNo. Results that pass isSuccess go to showEnterprises, other results go to
 * onResponseError, and stream errors go to onError2. The subscription is registered through
 * addDisposable.
 */
package com.braneria.ui.emotional_institution.enterprise;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class EnterprisePresenter extends BasePresenter<EnterpriseContract.EnterpriseViewContract> implements EnterpriseContract.EnterprisePresenterContract {

    public static final int PAGE_SIZE = 20;

    public EnterprisePresenter(EnterpriseContract.EnterpriseViewContract view) {
        super(view);
    }

    @Override
    public void loadEnterprises(long merchantId, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("pageNo", pageNo);
        addDisposable(apiService.getMerchantDynamicPage(params).compose(RxSchedulers.applySchedulers()).subscribe(
                baseApiResult -> {
                    if (isSuccess(baseApiResult)) {
                        view.showEnterprises(baseApiResult.getData());
                    } else {
                        view.onResponseError(baseApiResult);
                    }
                }, throwable -> view.onError2(throwable)
        ));
    }
}
