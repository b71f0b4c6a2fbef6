/*
 * Runs the matchmaker requirement and payment requests for MatchMakerContract.View2. Each call
 * builds its parameters, subscribes through RxSchedulers.applySchedulers and registers the
 * subscription with addDisposable. Success goes to the matching view callback, a non-success
 * response to onResponseError, and a thrown error to onError2. Only submitRequirement shows and
 * hides a loading indicator.
 */
package com.braneria.ui.matchmakerrequirement;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.matchmaker.CusromizedEntity;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MatchMakerRequirementPresenter extends BasePresenter<MatchMakerContract.View2> implements MatchMakerContract.Presenter {

    public MatchMakerRequirementPresenter(MatchMakerContract.View2 view) {
        super(view);
    }

    @Override
    public void submitRequirement(MatchMakerParam params) {
        // hideLoading is called on both the result path and the error path below, so the indicator
        // is dismissed however the request ends.
        view.showLoading("请稍后");
        // The tracking event fires when submission starts, before the server answers, so it counts
        // attempts whatever their outcome.
        GrowingTracker.trackEvent("clickSubmitCustom");
        addDisposable(ApiService.createBlindDateChanceOrder(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(response -> {
                if (isSuccess(response)) {
                    view.onSubmitted(response);
                } else {
                    view.onResponseError(response);
                }
                view.hideLoading();
            }, error -> {
                view.onError2(error);
                view.hideLoading();
            }));
    }

    @Override
    public void loadRequirement() {
        addDisposable(ApiService.getCustomBlindDateOrder()
            .compose(RxSchedulers.applySchedulers())
            .subscribe(response -> {
                if (isSuccess(response)) {
                    // Loaded data goes to the same onSubmitted callback as a submission, so the
                    // view cannot tell the two cases apart by callback.
                    view.onSubmitted(response);
                } else {
                    view.onResponseError(response);
                }
            }, error -> {
                view.onError2(error);
            }));
    }

    @Override
    public void loadChargeItems() {
        Map<String, Object> params = new HashMap<>();
        // channelType is fixed at 1 for every request this method makes.
        params.put("channelType", 1);
        addDisposable(ApiService.getChargeInfoList(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(response -> {
                // Code 1099 is also routed to showChargeItems, so the view can receive data from a
                // response that isSuccess rejects.
                if (isSuccess(response) || response.getIntCode() == 1099) {
                    view.showChargeItems(response.getData());
                } else {
                    view.onResponseError(response);
                }
            }, error -> {
                view.onError2(error);
            }));
    }

    @Override
    public void createPayOrder(CusromizedEntity entity) {
        // A null entity is ignored: no request is sent and no view callback runs.
        if (entity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("payChannel", entity.getPayChannel());
        params.put("productId", entity.getProductId());
        addDisposable(ApiService.createRechargeBraneriaOrder(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(response -> {
                if (isSuccess(response)) {
                    // The pay channel comes from the request entity, not from the response, and is
                    // passed on together with the order's ext data.
                    view.showPayOrder(response.getData().getExt(), entity.getPayChannel());
                } else {
                    view.onResponseError(response);
                }
            }, error -> {
                view.onError2(error);
            }));

    }
}
