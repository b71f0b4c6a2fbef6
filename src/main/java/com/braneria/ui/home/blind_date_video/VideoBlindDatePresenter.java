/*
 * Fetches video pages of PAGE_SIZE entries from apiService.findAdVideo and reports them to the
 * view. loadFirstPage always asks for page 1 and answers through showVideoList or showLoadFailed.
 * loadVideoPage asks for the caller's page and answers through appendVideos or showLoadMoreFailed.
 * Each subscription is handed to addDisposable, and every failure path also passes the response or
 * throwable to onResponseError or onError2.
 */
package com.braneria.ui.home.blind_date_video;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class VideoBlindDatePresenter extends BasePresenter<VideoBlindDateContract.View2> implements VideoBlindDateContract.Presenter {

    /**
     * The activity also reads this value: a page with fewer entries than this counts as the last
     * one.
     */
    public static final int PAGE_SIZE = 10;

    public VideoBlindDatePresenter(VideoBlindDateContract.View2 view) {
        super(view);
    }

    @Override
    public void loadVideoPage(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        addDisposable(apiService.findAdVideo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> {
                    // An unsuccessful response and a stream error both end in showLoadMoreFailed,
                    // so the footer leaves its loading state either way.
                    if (isSuccess(entity)) {
                        view.appendVideos(entity.getData().getEntities());
                    } else {
                        view.showLoadMoreFailed();
                        view.onResponseError(entity);
                    }
                }, throwable -> {
                    view.showLoadMoreFailed();
                    view.onError2(throwable);
                }));
    }

    @Override
    public void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", PAGE_SIZE);
        addDisposable(apiService.findAdVideo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((entity) -> {
                    // A stream error here switches the whole screen to the error state, not just
                    // the footer.
                    if (isSuccess(entity)) {
                        view.showVideoList(entity.getData());
                    } else {
                        view.showLoadFailed();
                        view.onResponseError(entity);
                    }
                }, throwable -> {
                    view.showLoadFailed();
                    view.onError2(throwable);
                }));
    }
}
