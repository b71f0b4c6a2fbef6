/*
 * Performs the two network calls behind the room-list screen and reports their results to the view
 * on the schedulers set by RxSchedulers. Each subscription is handed to addDisposable. On failure,
 * both calls first call a screen-specific callback and then the shared onResponseError or
 * onError2.
 */
package com.braneria.ui.home.live_more;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.home.RoomListEntity;
import com.braneria.modulebase.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class LiveMorePresenter extends BasePresenter<LiveMoreContract.View2> implements LiveMoreContract.Presenter {
    /**
     * Used both as the request size and by LiveMoreActivity's full-page test, so a page of fewer
     * than 20 rooms ends paging.
     */
    public static final int PAGE_SIZE = 20; // 默认分页大小

    public LiveMorePresenter(LiveMoreContract.View2 view) {
        super(view);
    }

    @Override
    public void loadRoomList(int type, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Every request asks for hot rooms.
        params.put("hot", true);
        params.put("pageSize", PAGE_SIZE);
        // The lambdas capture the request's type and pass it back, so the view can tell a refresh
        // reply from a load-more reply.
        addDisposable(apiService.homeRoom(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        RoomListEntity roomListEntity = response.getData();
                        view.showRoomList(type, roomListEntity.getContent());
                    } else {
                        view.showRoomListError(type);
                        view.onResponseError(response);
                    }
                }, e -> {
                    view.showRoomListError(type);
                    view.onError2(e);
                }));
    }

    @Override
    public void joinInviteLive(long activityId) {
        // The loading indicator is hidden first on both the success and error paths.
        view.showLoading("正在进入视频相亲屋...");
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        addDisposable(apiService.enterRoom(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    view.hideLoading();
                    if (isSuccess(response)) {
                        view.navigateToInviteLive(response.getData());
                    } else {
                        view.showToastMessage(response.getMsg());
                        view.onResponseError(response);
                    }
                }, e -> {
                    view.hideLoading();
                    view.showToastMessage("进入失败！请稍后重试");
                    view.onError2(e);
                }));
    }
}
