/*
 * Fetches one page of matchmaker entries. loadMatchmaker sends the page number with a fixed page
 * size of 10 to getMatchmakerTops and passes the data to showMatchmaker. A failed response goes to
 * onResponseError and an exception to onError2.
 */
package com.braneria.presenter.home;

import com.braneria.base.BasePresenter;
import com.braneria.contract.matchmaker.MatchmakerContract;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 征婚情况-牵线搭桥
 */

public class MatchmakerPresenter extends BasePresenter<MatchmakerContract.View2> implements MatchmakerContract.Presenter {

    public MatchmakerPresenter(MatchmakerContract.View2 v) {
        super(v);
    }

    /**
     * 征婚情况-牵线搭桥 加载数据
     *
     */
    @Override
    public void loadMatchmaker(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        // pageNo is sent unchanged, so the caller decides where numbering starts.
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);

        addDisposable(apiService.getMatchmakerTops(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showMatchmaker(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }
}
