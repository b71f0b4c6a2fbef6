/*
 * Runs the live-invite dialog's two network calls through apiService on the RxSchedulers
 * schedulers, showing loading before each call and hiding it on every outcome. Each subscription
 * is registered with addDisposable. cancelInvite reports either success or the failed response.
 * requestLiveToken passes a 200 reply's data to onTokenReceived and any other code's message to
 * onInviteFailed. Errors thrown by either call go to onError2.
 */
package com.braneria.ui.live.liveinvite;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class LiveInviteDialogPresenter extends BasePresenter<LiveInviteContract.View2>
        implements LiveInviteContract.Presenter{

    public LiveInviteDialogPresenter(LiveInviteContract.View2 view2) {
        super(view2);
    }

    @Override
    public void cancelInvite(long toUserId, long activityId) {
        view.showLoading("");
        Map<String, Object> params = new HashMap<>();
        // The activity passes the entity's userId here, and it is sent as toUserId.
        params.put("toUserId", toUserId);
        params.put("activityId", activityId);
        //noinspection unchecked
        addDisposable(apiService.cancelLiveInvite(params).compose(RxSchedulers.applySchedulers())
                .subscribe(cancelTempQueryEntity -> {
                    view.hideLoading();
                    if (isSuccess(cancelTempQueryEntity)) {
                        view.onCancelSuccess();
                    } else {
                        view.onResponseError(cancelTempQueryEntity);
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError2(throwable);
                }));
    }

    @Override
    public void requestLiveToken(Map<String, Object> params) {
        view.showLoading("");
        //noinspection unchecked
        addDisposable(apiService.getMicToken(params).compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    view.hideLoading();
                    // Only code 200 counts as success, and the data is forwarded even when it is
                    // null, a case onTokenReceived handles.
                    if (response.getIntCode() == 200) {
                        view.onTokenReceived(response.getData());
                    } else {
                        view.onInviteFailed(response.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError2(throwable);
                }));
    }
}
