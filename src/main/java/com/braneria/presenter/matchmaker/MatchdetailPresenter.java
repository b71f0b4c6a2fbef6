/*
 * Fetches one matchmaker's detail and hands it to the view. The caller's map goes unchanged to
 * getMatchmakerTopsById, then successful data goes to showMatchmakerDetail, a failed response to
 * onResponseError and a thrown error to onError2.
 */
package com.braneria.presenter.matchmaker;

import com.braneria.base.BasePresenter;
import com.braneria.contract.matchorder.MatchmakerDetailContract;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.Map;

public class MatchdetailPresenter extends BasePresenter<MatchmakerDetailContract.View2> implements MatchmakerDetailContract.Presenter {
    public MatchdetailPresenter(MatchmakerDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMatchmakerDetail(Map<String, Object> map) {
       // No loading indicator is shown or hidden around this request.
       addDisposable(apiService.getMatchmakerTopsById(map).compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                        if (isSuccess(entity)) {
                            view.showMatchmakerDetail(entity.getData());
                        } else {
                            view.onResponseError(entity);
                        }
                }, e ->view.onError2(e)));
    }
}
