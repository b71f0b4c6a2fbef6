/*
 * Each method calls an API, runs it through RxSchedulers and registers the subscription with
 * addDisposable. It then forwards either the response data or the error to the view.
 * checkServiceCard and submitMatchmaker show a loading indicator and hide it on both the success
 * and error paths, while getMatchmakerList shows none.
 */
package com.braneria.ui.matchmakerrequirement.selectmacthmaker;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.matchmaker.MatchMakerOnparm;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SelectMatchPresenter extends BasePresenter<SelectMatchContract.View> implements SelectMatchContract.Presenter {
    public SelectMatchPresenter(SelectMatchContract.View view) {
        super(view);
    }

    @Override
    public void getMatchmakerList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The page size is fixed at 10, so page n requests the n-th block of 10 entries.
        map.put("pageSize", 10);
        addDisposable(apiService.getMatchmakerTops(map).compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            if (isSuccess(entity)) {
                mView.showMatchmakers(entity.getData());
            } else {
                // A response that arrives but is not a success is reported through onResponseError
                // instead of showing the list.
                mView.onResponseError(entity);
            }
        }, e -> mView.onError2(e)));
    }

    @Override
    public void checkServiceCard(long matchmakerId) {
        mView.showLoading("\u8bf7\u7a0d\u540e");
        // Both checkServiceCard and submitMatchmaker log this same event name.
        GrowingTracker.trackEvent("clickSubmitCustom");
        addDisposable(apiService.getUsableServiceCardNumber().compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            if (isSuccess(entity)) {
                // data is the card count, unboxed to int. matchmakerId is passed through
                // unchanged for the dialog.
                mView.showServiceCardDialog(entity.getData(), matchmakerId);
            } else {
                mView.onResponseError(entity);
            }
            mView.hideLoading();
        }, e -> {
            mView.onError2(e);
            mView.hideLoading();
        }));
    }

    @Override
    public void submitMatchmaker(MatchMakerOnparm onparm, int type) {
        mView.showLoading("\u8bf7\u7a0d\u540e");
        GrowingTracker.trackEvent("clickSubmitCustom");
        // The order is created from the matchmaker id and opposite-sex id that the caller placed
        // in onparm.
        addDisposable(apiService.createBlindDateOrder(onparm).compose(RxSchedulers.applySchedulers()).subscribe(entity -> {
            if (isSuccess(entity)) {
                // The type is passed back untouched, so the view can tell which caller started the
                // submit.
                mView.onSubmitSuccess(entity.getData(), type);
            } else {
                mView.onResponseError(entity);
            }
            mView.hideLoading();
        }, e -> {
            mView.onError2(e);
            mView.hideLoading();
        }));
    }
}
