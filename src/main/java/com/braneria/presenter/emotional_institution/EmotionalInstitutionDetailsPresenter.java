/*
 * Loads an institution's details and membership-application state, submits an application and
 * cancels one, reporting each result to an InstitutionContract.View2. Each call composes its
 * request through RxSchedulers.ioToMain() and hands the subscription to addDisposable. Success
 * data goes to a view method, failed entities go to onResponseError and thrown errors go to
 * onError2. loadApplyState and cancelApply both deliver to onApplyState, so the view handles a
 * read of the state and a cancellation through the same method.
 */
package com.braneria.presenter.emotional_institution;

import com.braneria.base.BasePresenter;
import com.braneria.contract.institution.InstitutionContract;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * All four calls send the id under the key "merchantId".
 */
public class EmotionalInstitutionDetailsPresenter extends BasePresenter<InstitutionContract.View2> implements InstitutionContract.Presenter {

    public EmotionalInstitutionDetailsPresenter(InstitutionContract.View2 view) {
        super(view);
    }

    @Override
    public void loadDetail(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", id);
        // doFinally calls onRequestFinished once the request succeeds, fails or is disposed, so
        // the view hears that the request ended on every path.
        addDisposable(apiService.getMerchantDetail(map).compose(RxSchedulers.ioToMain())
                .doFinally(() -> view.onRequestFinished())
                .subscribe(entity -> {
                            if (isSuccess(entity)) {
                                view.showDetail(entity.getData());
                            } else {
                                view.onResponseError(entity);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void loadApplyState(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", id);
        // This chain has no doFinally step, so onRequestFinished is not called after the apply
        // state loads.
        addDisposable(apiService.getInstitutionApplyState(map).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                            if (isSuccess(entity)) {
                                view.onApplyState(entity.getData());
                            } else {
                                view.onResponseError(entity);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void applyMember(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId",id);
        // Submits the membership form. showResult receives the response data, and
        // onRequestFinished follows through doFinally as in loadDetail.
        addDisposable(apiService.submitMerchantForm(map).compose(RxSchedulers.ioToMain())
                .doFinally(() -> view.onRequestFinished())
                .subscribe(entity -> {
                            if (isSuccess(entity)) {
                                view.showResult(entity.getData());
                            } else {
                                view.onResponseError(entity);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void cancelApply(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", id);
        // Unlike loadDetail and applyMember, this chain has no doFinally step.
        addDisposable(apiService.cancelInstitutionApply(map).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                            if (isSuccess(entity)) {
                                view.onApplyState(entity.getData());
                            } else {
                                view.onResponseError(entity);
                            }
                        }, throwable -> view.onError2(throwable))
        );
    }
}
