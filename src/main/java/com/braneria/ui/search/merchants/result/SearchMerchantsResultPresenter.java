/*
 * Sends one merchant search request per call, asking for PAGE_SIZE rows of the given page, keyword
 * and merchant type, and reports the result to the view with the caller's request type.
 */
package com.braneria.ui.search.merchants.result;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchMerchantsResultPresenter extends BasePresenter<SearchMerchantsResultContract.View2> implements SearchMerchantsResultContract.Presenter {
    /**
     * The activity compares each returned page against this size: a page this full means another
     * page may follow.
     */
    public static final int PAGE_SIZE = 20;

    public SearchMerchantsResultPresenter(SearchMerchantsResultContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMerchants(int requestType, int pageNo, String merchantName, int merchantType) {
        Map<String,Object> params = new HashMap<>();
        params.put("pageNo",pageNo);
        params.put("merchantName",merchantName);
        params.put("merchantType",merchantType);
        params.put("pageSize",PAGE_SIZE);
        addDisposable(
                apiService.merchantSearch(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // A response that fails isSuccess and a thrown error both call onRequestError
                    // first, then pass the response or throwable to the base view's own handlers.
                    if (isSuccess(response)){
                        view.showMerchants(requestType,response.getData().getRecords());
                    }else {
                        view.onRequestError(requestType);
                        view.onResponseError(response);
                    }
                },throwable -> {
                    view.onRequestError(requestType);
                    view.onError2(throwable);
                })
        );
    }
}
