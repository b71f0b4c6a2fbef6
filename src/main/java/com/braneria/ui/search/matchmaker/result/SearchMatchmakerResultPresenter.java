/*
 * Runs matchmaker searches for the result screen. It sends the merchant id and keyword through
 * apiService.searchMatchmaker, and keeps the subscription through addDisposable. Every outcome
 * calls hideLoading first. After that, a success passes the data to showResults, any other
 * response calls showEmpty, and a thrown error goes to onError2.
 */
package com.braneria.ui.search.matchmaker.result;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 搜索月老结果
 */
public class SearchMatchmakerResultPresenter extends BasePresenter<SearchMatchmakerResultContract.View2> implements SearchMatchmakerResultContract.Presenter {

    public SearchMatchmakerResultPresenter(SearchMatchmakerResultContract.View2 view) {
        super(view);
    }

    @Override
    public void searchMatchmakers(
        long merchantId,
        String searchContent
    ){
        Map<String, Object> params = new HashMap<>();
        // The merchant id is sent under the key "merchantId" and the keyword under "nickName".
        params.put(
            "merchantId",
            merchantId
        );
        params.put(
            "nickName",
            searchContent
        );
        addDisposable(apiService.searchMatchmaker(params).compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            view.hideLoading();
            // A failed response is shown as an empty result rather than as an error.
            if (isSuccess(entity)) {
                view.showResults(entity.getData());
            } else {
                view.showEmpty();
            }
        }, throwable -> {
            // Network or stream errors skip the empty state and go to the view's generic error
            // handler instead.
            view.hideLoading();
            view.onError2(throwable);
        }));
    }

}
