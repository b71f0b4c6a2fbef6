/*
 * Fetches one page of posts per call using the gender, the current pageNo and a fixed pageSize of
 * 10. It hands the records back to the view tagged with the request type. A successful response
 * goes to onSeekingListLoaded, an unsuccessful one to onResponseError, and a thrown error to
 * onError2. pageNo is read when the request is built. refresh resets it to 1, and the view
 * advances it.
 */
package com.braneria.ui.marriageseeking.marriageseekinglist;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MarriageSeekingListPresenter extends BasePresenter<MarriageSeekingListContract.View2> implements MarriageSeekingListContract.Presenter {

    public final static int REFRESH_TYPE=1;
    public final static int LOAD_MORE_TYPE=2;
    public MarriageSeekingListPresenter(MarriageSeekingListContract.View2 view) {
        super(view);
    }

    int pageNo = 1;
    public final int pageSize =10;

    @Override
    public void loadSeekingList(int type, int gender) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("pageNo", pageNo);
        params.put("pageSize",pageSize);
        addDisposable(apiService.page(params).compose(RxSchedulers.ioToMain()).subscribe(response -> {
            if (this.isSuccess(response)) {
                view.onSeekingListLoaded(response.getData().getRecords(), type);
            }else {
                view.onResponseError(response);
            }
        }, throwable -> {
            view.onError2(throwable);
        }));
    }

    protected void loadMore(int gender) {
        loadSeekingList(MarriageSeekingListPresenter.LOAD_MORE_TYPE,gender);
    }

    protected void refresh(int gender) {
        pageNo=1;
        loadSeekingList(MarriageSeekingListPresenter.REFRESH_TYPE,gender);
    }

}
