/*
 * Sends user, merchant, status and matchmaker requests and reports their results to one shared
 * ResultCallback rather than to a view. Each method builds its request, composes it through
 * RxSchedulers.ioToMain() and hands the subscription to addDisposable. A successful entity passes
 * its data to onSuccess and a failed entity goes to onError as it is. Most methods also wrap a
 * thrown error's message in a new ResponseEntity, so onError receives one type for both kinds of
 * failure. Every request shares the callback and onSuccess carries no tag, so a caller running two
 * queries at once cannot tell their results apart.
 */
package com.braneria.presenter;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.GrowingTracker;

import java.util.HashMap;
import java.util.Map;

public class CheckUserPresenter extends BasePresenter {

    /**
     * This field is raw-typed, so onSuccess accepts whatever each endpoint's getData returns, and
     * the receiver must cast the data to the type of the query it issued.
     */
    private ResultCallback callback;

    public interface ResultCallback<T> {
        void onError(ResponseEntity response);

        void onSuccess(T data);
    }

    /**
     * Passes null as the view to BasePresenter, and results reach the caller through the callback
     * instead.
     */
    public CheckUserPresenter(ResultCallback callback) {
        super(null);
        this.callback = callback;
    }

    /**
     * Sends the merchant id in a map under the key "merchantId" to getMerchant.
     */
    public void queryMerchant(long merchantId) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        addDisposable(apiService.getMerchant(map).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    if (callback != null) {
                        if (isSuccess(entity)) {
                            callback.onSuccess(entity.getData());
                        } else {
                            callback.onError(entity);
                        }
                    }
                }, throwable -> callback.onError(new ResponseEntity<>(throwable.getMessage()))));
    }

    /**
     * Sends nothing unless LoginNavigator reports a logged-in user, so a logged-out caller gets no
     * callback at all.
     */
    public void queryUserInfo() {
        if (LoginNavigator.isLoggedIn()) {
            addDisposable(apiService.checkUserMsg().compose(RxSchedulers.ioToMain())
                    .subscribe(entity -> {
                        if (callback != null) {
                            if (isSuccess(entity)) {
                                callback.onSuccess(entity.getData());
                            } else {
                                callback.onError(entity);
                            }
                        }
                    }, throwable -> {

                    }));
        }
    }

    /**
     * Records the clickSubmitCustom event before sending param to submitMatchmaker. The entity
     * path reports to the callback and the throwable path reports to the view.
     */
    public void submitCustom(MatchMakerParam param, int paySource) {
        // The loading indicator is shown before the request starts, when a view is given. The
        // throwable path hides it again.
        if (view != null) view.showLoading("请稍后");
        GrowingTracker.trackEvent("clickSubmitCustom");
        addDisposable(apiService.submitMatchmaker(param).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    if (callback != null) {
                        if (isSuccess(entity)) {
                            callback.onSuccess(entity.getData());
                        } else {
                            callback.onError(entity);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onError2(throwable);
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Sends the same submitMatchmaker request as submitCustom, but with no loading indicator or
     * tracking, and a thrown error reaches the callback as a ResponseEntity that carries its
     * message.
     */
    public void submitMatch(MatchMakerParam param) {
        addDisposable(apiService.submitMatchmaker(param).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    if (callback != null) {
                        if (isSuccess(entity)) {
                            callback.onSuccess(entity.getData());
                        } else {
                            callback.onError(entity);
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(new ResponseEntity<>(throwable.getMessage()));
                    }
                }));
    }

    /**
     * Builds the parameter from the opposite-sex id with paySource 2 and then submits it like
     * submitMatch. Both handlers call callback without a null check, so the callback must be
     * non-null before this method is called.
     */
    public void requestMatch(long id) {
        MatchMakerParam param = new MatchMakerParam();
        param.setOppositeSexId(id);
        param.setPaySource(2);
        addDisposable(apiService.submitMatchmaker(param).compose(RxSchedulers.ioToMain())
                .subscribe(entity -> {
                    if (isSuccess(entity)) {
                        callback.onSuccess(entity.getData());
                    } else {
                        callback.onError(entity);
                    }
                }, throwable -> {
                    callback.onError(new ResponseEntity<>(throwable.getMessage()));
                }));
    }

    /**
     * Sends merchantId under the key "merchantId" to queryFreeViews.
     */
    public void queryMerchantStatus(long id, long merchantId) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        addDisposable(apiService.queryFreeViews(map).compose(RxSchedulers.ioToMain()).subscribe(entity -> {
            if (callback != null) {
                if (isSuccess(entity)) {
                    callback.onSuccess(entity.getData());
                } else {
                    callback.onError(entity);
                }
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError(new ResponseEntity<>(throwable.getMessage()));
            }
        }));
    }


    /**
     * Passes isCallChecked straight to getStatus rather than in a map.
     */
    public void queryStatus(int isCallChecked) {
        addDisposable(apiService.getStatus(isCallChecked).compose(RxSchedulers.ioToMain()).subscribe(entity -> {
            if (callback != null) {
                if (isSuccess(entity)) {
                    callback.onSuccess(entity.getData());
                } else {
                    callback.onError(entity);
                }
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError(new ResponseEntity<>(throwable.getMessage()));
            }
        }));
    }

    /**
     * Sends the id under the key "matchmakerId" to the isTop endpoint.
     */
    public void queryMatchmaker(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("matchmakerId", id);
        addDisposable(apiService.isTop(map).compose(RxSchedulers.ioToMain()).subscribe(entity -> {
            if (callback != null) {
                if (isSuccess(entity)) {
                    callback.onSuccess(entity.getData());
                } else {
                    callback.onError(entity);
                }
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError(new ResponseEntity<>(throwable.getMessage()));
            }
        }));
    }

}
