package com.braneria.presenter.guests;

import android.text.TextUtils;

import com.braneria.base.BasePresenter;
import com.braneria.contract.banner.GuestsContract;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.utils.UserSessionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  嘉宾主持页面事件处理
 */
public class GuestsListPresenter extends BasePresenter<GuestsContract.View2> implements GuestsContract.Presenter {

    public GuestsListPresenter(GuestsContract.View2 v) {
        super(v);
    }

    /**
     * Requests one page of 15 guests through getGenderPage. pageNo is handed back with the
     * data, since the callback cannot read it from the request map.
     */
    @Override
    public void loadGenderPage(int gender, int pageNo, String cityCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("gender",gender);
        map.put("pageNo",pageNo);
        map.put("pageSize", 15);
        // A null or empty cityCode leaves the key out, so the request then carries no city at all.
        if (!TextUtils.isEmpty(cityCode)){
            map.put("cityCode", cityCode);
        }
        addDisposable(apiService.getGenderPage(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(res -> {
                if (isSuccess(res)) {
                    view.showGuestInfo(res.getData(), pageNo);
                } else {
                    view.onResponseError(res);
                }
            }, e ->{
                view.onError2(e);
            }));
    }

    /**
     * Sends the same parameters as loadGenderPage, but calls getUserPage and answers through
     * showGuests. The synchronized lock covers only building and subscribing, not the network
     * call.
     */
    @Override
    public synchronized void loadUserPage(int gender, int pageNo, String cityCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("gender",gender);
        map.put("pageNo",pageNo);
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(cityCode)){
            map.put("cityCode", cityCode);
        }
        addDisposable(apiService.getUserPage(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showGuests(res.getData(), pageNo);
                    } else {
                        view.onResponseError(res);
                    }
                }, e ->{
                    view.onError2(e);
                }));
    }

    /**
     * The gender comes from the current session, not from the caller.
     */
    @Override
    public void closeConditionNotice(int conditionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditionId", conditionId);
        map.put("gender", UserSessionUtils.getUserGender());

        addDisposable(apiService.queryGuestCondition(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        // The payload is unboxed, so the server must return a boolean
                        // here.
                        view.onConditionNoticeClosed(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }
}
