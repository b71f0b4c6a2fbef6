/*
 * Handles seat, queue and room actions for a live video dating room. Most methods put an id under
 * activityId, call one apiService endpoint and route the reply the same way: a response that
 * passes isSuccess goes to a method-specific view call, any other response to onResponseError, and
 * a thrown error to onError2. bookSeat and submitSeatOrder share createInviteRelativesOrder and
 * differ only in cardFlag and tooSeatNumber. The presenter keeps no fields, so each call stands
 * alone and several can be in flight at once. bookSeat, submitSeatOrder, submitHandResult,
 * exitRoom, applyForHelp and requestPermission depart from the common routing.
 */
package com.braneria.presenter.live;

import android.Manifest;
import android.view.View;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.SeatServiceContract;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import ydk.core.permissions.PermissionResult;
import ydk.core.permissions.PermissionRequest;

/**
 * 连麦/排麦
 */

public class LiveCharPresenter extends BasePresenter<SeatServiceContract.View2> implements SeatServiceContract.Presenter {

    public LiveCharPresenter(SeatServiceContract.View2 v) {
        super(v);
    }

    /**
     * 获得正在服务的麦位信息
     *
     */
    @Override
    public void checkHandResult(long matchMakerId) {
        Map<String, Object> map = new HashMap<>();
        // matchMakerId goes to the server under the key activityId, and any data that comes back
        // goes to showHandResultSubmitted.
        map.put("activityId", matchMakerId);

        addDisposable(apiService.hasResult(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showHandResultSubmitted(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 生成排麦订单
     *
     */
    @Override
    public void bookSeat(long matchMakerId, int position) {
        Map<String, Object> map = new HashMap<>();
        // matchMakerId is sent as blindDateOrderNo, and cardFlag is false for this plain order.
        // submitSeatOrder calls the same endpoint with cardFlag true and an extra tooSeatNumber.
        map.put("blindDateOrderNo", matchMakerId);
        map.put("seatNumber", position);
        map.put("cardFlag", false);

        addDisposable(apiService.createInviteRelativesOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showSeatOrder(res.getData());
                    } else if (res.getIntCode() == 2000){
                        view.showSeatRetry();
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * [ 打开+2 牌窗口 ]
     *
     */
    @Override
    public void openServiceMenu(final View srcView) {
        addDisposable(apiService.liveAlertSelectList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        // srcView is never sent to the server. The lambda holds it and hands it to
                        // showServiceMenu with the list, so the view gets back the same View it
                        // passed in.
                        view.showServiceMenu(srcView, res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 生成+2 牌排麦订单
     *
     */
    @Override
    public void submitSeatOrder(long matchMakerId, int position, int serviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("blindDateOrderNo", matchMakerId);
        map.put("seatNumber", position);
        map.put("cardFlag", true);
        // serviceId is sent as tooSeatNumber next to the seat number. Everything else matches
        // bookSeat, including the branch that sends code 2000 to showSeatRetry.
        map.put("tooSeatNumber", serviceId);

        addDisposable(apiService.createInviteRelativesOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showSeatOrder(res.getData());
                    } else if (res.getIntCode() == 2000){
                        view.showSeatRetry();
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 离开麦位
     *
     */
    @Override
    public void stopAssists(long matchMakerId) {
        Map<String, Object> map = new HashMap<>();
        // matchMakerId is sent as activityId, as in checkHandResult.
        map.put("activityId", matchMakerId);

        addDisposable(apiService.closeHelpSend(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showAssistsStopped(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 下麦
     *
     */
    @Override
    public void startAssists(long roomId) {
        Map<String, Object> map = new HashMap<>();
        // roomId is sent as activityId, the key every other seat call uses.
        map.put("activityId", roomId);

        addDisposable(apiService.sendHelpSubmit(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showAssistsStarted(res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 发送服务提示信息
     *
     */
    @Override
    public void sendSeatMessage(long matchMakerId, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", matchMakerId);
        // The message text goes under msg unchanged. On success, showWarningSent is called without
        // the response data.
        map.put("msg", content);

        addDisposable(apiService.sendWarn(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showWarningSent();
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 上下麦/连下麦
     * @param isSuccess 是否成功
     *
     */
    @Override
    public void submitHandResult(long ringId, int isSuccess) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", ringId);
        // The int isSuccess is forwarded as it stands, with no range check here. Inside the
        // lambda, isSuccess(res) still calls the inherited method, because Java keeps method names
        // apart from variable names, so the int parameter does not hide it.
        map.put("isSuccess", isSuccess);

        addDisposable(apiService.matchmakerResult(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showHandResultSent();
                    } else {
                        // Both failure paths do two things: they report the error and move the
                        // seat view to a state, showHandResultRefused for a server refusal and
                        // showHandResultFailed for an exception.
                        view.onResponseError(res);
                        view.showHandResultRefused();
                    }
                }, e -> {
                    view.onError2(e);
                    view.showHandResultFailed();
                }));
    }

    /**
     * 选择服务座位
     *
     */
    @Override
    public void selectSeatPosition(final int position) {
        // position is not sent. The lambda holds it and passes it back with the service card data,
        // so the reply stays paired with the seat that was picked.
        addDisposable(apiService.findServiceCard()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        view.showServiceCard(position, res.getData());
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 申请权限
     *
     */
    @Override
    public void requestPermission(PermissionRequest request) {
        // Each emitted result is handled on its own. All four granted call showPermissionsGranted
        // once, a denial warns, and a permanent denial points the user to settings.
        final int[] grantedCount = {0};
        // grantedCount is a one-element array because a lambda can only capture effectively final
        // locals, and the array lets the count change across emissions. It starts at zero on each
        // call, so a later call counts afresh.
        addDisposable(request.requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((PermissionResult permission) -> {
                    if (permission.granted) {//通过
                        LogUtil.printObject("permission------>用户允许权限");
                        // The counter only tracks how many permissions were granted, not which
                        // ones. With three granted and one denied, showPermissionsGranted is never
                        // called, and only the denial branch runs for the fourth.
                        if (++grantedCount[0] == 4) {
                            view.showPermissionsGranted();
                        }
                    } else {
                        if (permission.shouldShowRationale) {//拒绝
                            LogUtil.info("permission------>用户拒绝了权限申请");
                            view.onWarning("权限被拒绝，进入视频相亲屋失败");
                        } else {// 二次拒绝，并且选择了不再提示
                            LogUtil.info("permission------>用户拒绝，并且选择不再提示");
                            view.onMessage("进入视频相亲屋失败，请在设置界面开启对应权限");
                        }
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 关闭麦位
     *
     */
    @Override
    public void exitRoom(long blindDateOrderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", blindDateOrderNo);

        // Unlike the other seat calls, a business failure gives showExitFailed without the
        // response, and an exception goes to showExitError instead of onError2.
        addDisposable(apiService.userExit(map)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(() -> {
                })
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        // showExitSuccess takes no data, so the response content is not read on
                        // success.
                        view.showExitSuccess();
                    } else {
                        view.showExitFailed();
                    }
                }, e -> {
                    view.showExitError(e);
                }));
    }

    /**
     * 打开麦位
     *
     */
    @Override
    public void closeRoom(long blindDateOrderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", blindDateOrderNo);

        // activityId carries blindDateOrderNo here, as in exitRoom.
        addDisposable(apiService.closeRoom(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    if (isSuccess(res)) {
                        // showRoomClosed takes no data; the response content is not read on
                        // success.
                        view.showRoomClosed();
                    } else {
                        view.onResponseError(res);
                    }
                }, e -> {
                    view.onError2(e);
                }));
    }

    /**
     * 记录是否打开排麦
     *
     */
    @Override
    public void applyForHelp(long liveId, int queue) {
        Map<String, Object> map = new HashMap<>();
        // liveId goes under matchmakerId, and the int passed as queue is sent under the
        // applyGender key.
        map.put("matchmakerId", liveId);
        map.put("applyGender", queue);

        addDisposable(apiService.sendHelpApply(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> {
                    // Success is silent: the response data is dropped and no view method is
                    // called, so the view is never told that the request finished.
                    if (!isSuccess(res)) {
                        view.onResponseError(res);
                    }
                }, e -> view.onError2(e)));
    }
}
