/*
 * Loads two lists for a guest screen. loadChannels sends an empty map to getList and passes the
 * list to showChannels, or sends a failed response to onResponseError and an exception to
 * onError2. loadBannerList hands the work to a CheckUserPresenter and forwards its banners to
 * showBanners.
 */
package com.braneria.presenter.guests;

import com.braneria.base.BasePresenter;
import com.braneria.contract.banner.BannerContract;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.presenter.CheckUserPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  嘉宾主持页面事件处理
 */
public class GuestsPresenter extends BasePresenter<BannerContract.View2> implements BannerContract.Presenter {

    public GuestsPresenter(BannerContract.View2 v) {
        super(v);
    }

    @Override
    public void loadChannels() {
        Map<String, Object> map = new HashMap<>();

        addDisposable(apiService.getList(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(res -> {
                if (isSuccess(res)) {
                    List beans = res.getData();
                    view.showChannels(beans);
                } else {
                    view.onResponseError(res);
                }
            }, e ->{
                view.onError2(e);
            }));
    }


    public void loadBannerList() {
        // A new CheckUserPresenter is built on each call, and queryStatus(3) starts its request;
        // the argument 3 is passed through as it stands.
        CheckUserPresenter presenter = new CheckUserPresenter(new CheckUserPresenter.ResultCallback<List<BannerEntity>>() {
            @Override
            public void onSuccess(List<BannerEntity> data) {
                view.showBanners(data);
            }

            // onError is empty, so a failed banner query leaves the view unchanged and reports
            // nothing.
            @Override
            public void onError(ResponseEntity error) {
            }
        });
        presenter.queryStatus(3);
    }
}
