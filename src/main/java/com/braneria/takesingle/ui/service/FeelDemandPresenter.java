/*
 * Loads one request's detail for the view. It sends kid as the only request parameter, moves the
 * call off the main thread and back through RxSchedulers, and registers the subscription with
 * addDisposable. On success the view gets the payload through showDetail; errors go to onError2,
 * and both paths hide loading.
 */
package com.braneria.takesingle.ui.service;

import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.takesingle.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeelDemandPresenter extends BasePresenter<FeelDemandContract.View2> implements FeelDemandContract.Presenter {


    public FeelDemandPresenter(FeelDemandContract.View2 view) {
        super(view);
    }

    @Override
    public void loadDetail(long kid) {
        // A zero or negative kid, such as the activity's default of 0, returns before any request,
        // so neither view callback fires.
        if (kid <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("kid", kid);
        addDisposable(api.fetchUserRequisitions(params).compose(RxSchedulers.ioToMain()).subscribe(response -> {
            view.hideLoading();
            // A response that fails isSuccess only hides loading and never reaches showDetail.
            if (isSuccess(response)) {
                view.showDetail(response.getData());
            }
        }, e -> {
            view.hideLoading();
            view.onError2(e);
        }));
    }
}
