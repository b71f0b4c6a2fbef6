/*
 * Fetches the love-service list through the shared api and routes the outcome to the view. A
 * successful response passes its data to showServices. A response flagged as failed goes to
 * onResponseError, and a thrown error goes to onError2.
 */
package com.braneria.takesingle.ui.loveserver;

import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.takesingle.base.BasePresenter;
import com.braneria.takesingle.entity.LoveServiceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoveServerPresenter extends BasePresenter<LoveServerContract.View2> implements LoveServerContract.Presenter {



    public LoveServerPresenter(LoveServerContract.View2 view) {
        super(view);
    }

    @Override
    public void loadData(int pageIndex) {
        Map<String, Object> param = new HashMap<>();

        // The subscription is registered through addDisposable, so the presenter holds it
        // alongside its other subscriptions.
        addDisposable(api.fetchTutorServices(param)
                .compose(RxSchedulers.<ResponseEntity<ArrayList<LoveServiceBean>>>applySchedulers())
                .subscribe(responseEntity -> {
                    // isSuccess decides whether the response body is shown as the list or reported
                    // as an error.
                    if (isSuccess(responseEntity)) {
                        view.showServices(responseEntity.getData());
                    } else {
                        view.onResponseError(responseEntity);
                    }
                }, throwable -> {
                    view.onError2(throwable);
                }));

    }
}
