/*
 * Requests a single encyclopedia entry through randOne, which takes no parameters, and shows it
 * with showEncyclopedia. A response that fails isSuccess goes to onResponseError, and a thrown
 * error goes to onError2.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.EncyclopediaContract;
import com.braneria.modulebase.util.RxSchedulers;

public class DatingEncyclopediaPresenter extends BasePresenter<EncyclopediaContract.View2> implements EncyclopediaContract.Presenter {

    public DatingEncyclopediaPresenter(EncyclopediaContract.View2 v) {
        super(v);
    }

    /**
     * 获取百科数据
     *
     */
    @Override
    public void loadEncyclopedia() {
        // Each call starts a fresh request, and its subscription is registered through
        // addDisposable.
        addDisposable(apiService.randOne()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showEncyclopedia(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }
}
