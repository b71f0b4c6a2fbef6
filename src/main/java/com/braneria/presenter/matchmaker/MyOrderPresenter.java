/*
 * Drives the matchmaking order screens: listing the stored user's orders page by page, changing an
 * order's status, submitting a matchmaker request, and getting room tokens to enter or open a
 * video room. Each method builds a request map or parameter object, subscribes to one apiService
 * call and routes the outcome to view callbacks, with onError2 for thrown errors. The methods keep
 * no state of their own, and loadOrders depends on the user stored under user_info in Hawk. The
 * methods that show a loading indicator hide it on both the success path and the error path.
 */
package com.braneria.presenter.matchmaker;

import com.braneria.base.BasePresenter;
import com.braneria.contract.matchorder.MatchOrderContract;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class MyOrderPresenter extends BasePresenter<MatchOrderContract.View2> implements MatchOrderContract.Presenter {
    public MyOrderPresenter(MatchOrderContract.View2 view) {
        super(view);
    }

    @Override
    public void updateOrderStatus(String orderNo, int orderStatus, int position) {
        // The request map holds only orderNo and the int status. The order's list position is
        // never sent and is only passed back to the view.
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        map.put("orderStatus", orderStatus);
        addDisposable(apiService.updateVipBlindDateOrder(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        // There is no status check here. The whole response goes to the view with
                        // position, so the view decides between success and failure.
                        view.showOrderResult(entity, position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.onError2(e);
                    }
                }));
    }

    @Override
    public void searchMatchmaker(MatchMakerParam param, int pageNo, int orderType) {
        // Loading is shown before the call and hidden after the result or error has been
        // delivered, so the view callbacks run while the indicator is still up.
        view.showLoading("请稍后");
        // The analytics event is logged on each submit attempt, before the outcome of the request
        // is known.
        GrowingTracker.trackEvent("clickSubmitCustom");
        addDisposable(apiService.submitMatchmaker(param).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<CreatePayOrderEntity>>() {
                    @Override
                    public void accept(ResponseEntity<CreatePayOrderEntity> entity) throws Exception {
                        if (isSuccess(entity)) {
                            // pageNo and orderType are not sent to the server. They are only
                            // passed back to the view alongside the pay order data.
                            view.showPayOrder(entity.getData(), pageNo, orderType);
                        } else {
                            view.onResponseError(entity);
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.onError2(e);
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void submitOrder(Map<String, Object> map, MyorderEntity.EntitiesBean.MatchmakerUserVO vO) {
        view.showLoading("");
        addDisposable(apiService.enterRoom(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<AliRtcTokenEntity>>() {
                    @Override
                    public void accept(ResponseEntity<AliRtcTokenEntity> entity) throws Exception {
                        // Loading is hidden first on both paths, before any other view callback
                        // runs.
                        view.hideLoading();
                        // Success here is judged by an int code of 200 rather than by isSuccess.
                        // Any other code hands the caller's vO back to showOrderUser together with
                        // the server message.
                        if (entity.getIntCode() == 200){
                            view.showOrderToken(entity.getData());

                        }else {
                            view.showOrderUser(vO,entity.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.onError2(e);
                    }
                }));
    }

    @Override
    public void loadOrders(int pageNo, int orderType) {
        // This fetches one page of 10 orders, sending orderType under the key type.
        Map map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("type", orderType);
        map.put("pageSize", 10);
        // When no user is stored, the method returns without sending a request or calling the
        // view. The user id is passed as a separate argument, not inside the map. For pageNo 2 and
        // orderType 1 the map is {pageNo=2, type=1, pageSize=10}.
        UserEntity userInfo = (UserEntity) Hawk.get("user_info");
        if (userInfo == null) return;
        addDisposable(apiService.getListBlindDateOrder(map, userInfo.getUserId())
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<MyorderEntity>>() {
                    @Override
                    public void accept(ResponseEntity<MyorderEntity> entity) throws Exception {
                        if (isSuccess(entity)) {
                            // A successful response with null data is reported through
                            // onResponseError, the same as a failed one, so showOrders only ever
                            // receives entities from non-null data.
                            if (entity.getData() != null) {
                                view.showOrders(entity.getData().getEntities());
                            } else {
                                view.onResponseError(entity);
                            }
                        } else {
                            view.onResponseError(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError2(throwable);
                    }
                }));
    }

    @Override
    public void payOrder(String orderNo, String roomName, String roomTag) {
        view.showLoading("正在开启视频相亲屋...");
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        map.put("roomName", roomName);
        map.put("roomTag", roomTag);
        addDisposable(apiService.getOpenToken(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<AliRtcTokenEntity>>() {
                    @Override
                    public void accept(ResponseEntity<AliRtcTokenEntity> entity) throws Exception {
                        view.hideLoading();
                        // Loading is hidden before the response is examined, so every branch below
                        // runs with the indicator already gone.
                        if (isSuccess(entity)) {
                            AliRtcTokenEntity data = entity.getData();
                            view.showPayToken(data);
                        } else {
                            // Failures split on code 1116. That code only shows its message
                            // through showOrderMessage, while any other code shows the message
                            // through showOrderError and also goes to onResponseError.
                            if (entity.getIntCode() == 1116) {
                                view.showOrderMessage(entity.getMsg());
                            } else {
                                view.showOrderError(entity.getMsg());
                                view.onResponseError(entity);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        // A thrown error shows a fixed message through showOrderError before the
                        // error itself goes to onError2.
                        view.showOrderError("开启失败！请稍后重试");
                        view.onError2(throwable);
                    }
                }));
    }


}
