/*
 * Issues the requests behind the merchant list screen and hands each result to its View2.
 * Successful responses go to the matching show method, failed responses to onResponseError and
 * thrown errors to onError2. Each subscription is registered through addDisposable. The TYPE
 * constants are the merchantType values the screen passes in: TYPE_5 changes the banner query,
 * title and join button, and TYPE_3 changes the title.
 */
package com.braneria.ui.shop.shopfrontpage;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.presenter.CheckUserPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionalInstitutionPresenter extends BasePresenter<ShopFrontPageContract.View2> implements ShopFrontPageContract.Presenter {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public EmotionalInstitutionPresenter(ShopFrontPageContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadPage(int pageNo, int merchantType) {
        // The city code is read on every call, so a change of city affects the next page request.
        String cityCode = UserPrefs.getCityCode();
        Map<String,Object> params = new HashMap<>();
        params.put("cityCode",cityCode);
        params.put("merchantType", merchantType);
        // pageNo is sent as given, 1-based as the activity keeps it.
        params.put("pageNo", pageNo);
        addDisposable(mApiService.merchantPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(baseResponse -> {
                    if (isSuccess(baseResponse)) {
                        mView.showRecord(baseResponse.getData());
                    } else {
                        mView.onResponseError(baseResponse);
                    }
                }, throwable -> {
                    mView.onError2(throwable);
                }));
    }

    @Override
    public void loadChannels() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        addDisposable(mApiService.getList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(baseResponse -> {
                    if (isSuccess(baseResponse)) {
                        List<ChannelEntity> list = baseResponse.getData();
                        mView.showChannels(list);
                    } else {
                        mView.onResponseError(baseResponse);
                    }
                }, throwable -> {
                    mView.onError2(throwable);
                }));
    }

    @Override
    public void loadMerchantApply() {
        addDisposable(mApiService.getQueryApply()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        mView.showMerchantApply(response.getData());
                    } else {
                        mView.onResponseError(response);
                    }
                }, throwable -> {
                    mView.onError2(throwable);
                }));
    }

    public void loadBanners(int merchantType) {
        // The CheckUserPresenter is created per call and reports through the callback below.
        CheckUserPresenter checkUser = new CheckUserPresenter(new CheckUserPresenter.ResultCallback<List<BannerEntity>>() {
            @Override
            public void onSuccess(List<BannerEntity> result) {
                mView.showBanners(result);
            }

            @Override
            public void onError(ResponseEntity error) {
                mView.onResponseError(error);
                // Even after a failure showBanners receives an empty list, because showBanners is
                // what requests the first merchant page. Without this call the merchant list would
                // never load.
                mView.showBanners(new ArrayList<>());
            }
        });
        if (merchantType == TYPE_5) {
            // 百业芬呈的banner
            checkUser.queryStatus(4);
        } else {
            // 其他类型（如相亲视频相亲屋）的banner
            checkUser.queryStatus(2);
        }
    }

}
