/*
 * Requests one page of a merchant's videos, PAGE_SIZE at a time, on an IO scheduler and delivers
 * the result on the main thread. A successful response passes its entity list to the view. A
 * failed response or a thrown error first tells the view that the load of that type failed, then
 * hands over the response or throwable.
 */
package com.braneria.ui.emotional_institution.fragment;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.home.HotVideoListEntity;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class VideoListPresenter extends BasePresenter<VideoListContract.View2>
        implements VideoListContract.Presenter {
    /**
     * The fragment compares each returned page's size against this value to decide whether more
     * pages exist.
     */
    public static final int PAGE_SIZE = 20;

    public VideoListPresenter(VideoListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadVideoList(int type, long id, int pageNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("merchantId", id);
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        addDisposable(apiService.getMerchantVideoList(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        HotVideoListEntity video = response.getData();
                        view.onDataLoaded(type, video.getEntities());
                    } else {
                        view.onLoadFailed(type);
                        view.onResponseError(response);
                    }
                }, throwable -> {
                    view.onLoadFailed(type);
                    view.onError2(throwable);
                }));
    }
}
