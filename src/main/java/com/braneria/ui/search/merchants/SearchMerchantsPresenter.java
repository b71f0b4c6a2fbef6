/*
 * Loads hot merchants of a given type for the search screen. It sends the type through
 * apiService.getMerchantHot and keeps the subscription through addDisposable. A success passes the
 * data to showMerchants. Other responses go to onResponseError, and thrown errors go to onError2.
 * Unlike the matchmaker presenter, it never calls hideLoading.
 */
package com.braneria.ui.search.merchants;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * describe: 搜索商家presenter
 */
public class SearchMerchantsPresenter extends BasePresenter<SearchMerchantsContract.View2> implements SearchMerchantsContract.Presenter {

    public SearchMerchantsPresenter(SearchMerchantsContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMerchants(int type) {
        Map<String, Object> map = new HashMap<>();
        // The type is sent under the key "merchantType".
        map.put("merchantType", type);
        addDisposable(apiService.getMerchantHot(map).compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            if (isSuccess(entity)) {
                view.showMerchants(entity.getData());
            } else {
                // The whole failed response is passed on, so the view can read its own error
                // details.
                view.onResponseError(entity);
            }
        }, throwable -> {
            view.onError2(throwable);
        }));
    }
}
