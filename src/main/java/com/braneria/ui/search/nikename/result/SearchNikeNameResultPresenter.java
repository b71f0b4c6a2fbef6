/*
 * Runs a nickname search against the API and reports back to the view. A successful response shows
 * its rows, any other response shows the empty state, and a failure goes to the view's error
 * handling.
 */
package com.braneria.ui.search.nikename.result;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchNikeNameResultPresenter extends BasePresenter<SearchNikeNameContract.View2> implements SearchNikeNameContract.Presenter {

    public SearchNikeNameResultPresenter(SearchNikeNameContract.View2 view) {
        super(view);
    }

    @Override
    public void search(String nickName) {

        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);

        // The loading indicator is hidden on both the success path and the failure path before
        // anything else is shown.
        view.showLoading("");
        addDisposable(apiService.nickUser(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                    view.hideLoading();
                    // A response that is not a success shows the empty state rather than an error.
                    if (isSuccess(entity)) {
                        view.showResults(entity.getData());
                    } else {
                        view.showEmpty();
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError2(e);
                }));
    }
}
