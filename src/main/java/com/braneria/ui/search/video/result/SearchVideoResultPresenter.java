/*
 * Fetches one page of video search results and reports it back to the view. The caller's type is
 * passed through unchanged, so the view can tell a refresh from a load-more.
 */
package com.braneria.ui.search.video.result;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchVideoResultPresenter extends BasePresenter<SearchVideoResultContract.View2> implements SearchVideoResultContract.Presenter {

    /**
     * Sent as pageSize; the activity treats any page shorter than this as the last one.
     */
    public static final int PAGE_SIZE = 20;

    public SearchVideoResultPresenter(SearchVideoResultContract.View2 view) {
        super(view);
    }

    @Override
    public void loadVideos(int type, int page, String videoName) {
        // title carries the keyword and pageNo the page number, which the activity starts at 1.
        Map<String, Object> map = new HashMap<>();
        map.put("title", videoName);
        map.put("pageNo", page);
        map.put("pageSize", PAGE_SIZE);

        // The subscription is registered through addDisposable. An unsuccessful response and a
        // thrown error both call showLoadError before the view's general error handler.
        addDisposable(apiService.searchVideoList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(responseEntity -> {
                    if (isSuccess(responseEntity)) {
                        view.showVideoList(type, responseEntity.getData().getEntities());
                    } else {
                        view.showLoadError(type);

                        view.onResponseError(responseEntity);
                    }
                }, throwable -> {
                    view.showLoadError(type);
                    view.onError2(throwable);
                }));
    }
}
