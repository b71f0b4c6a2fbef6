package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.MessageSettingContract;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ChatPresenter extends BasePresenter<MessageSettingContract.View2> implements MessageSettingContract.Presenter {
    public ChatPresenter(MessageSettingContract.View2 view) {
        super(view);
    }

    @Override
    public void updateSetting(String s) {
        Map map = new HashMap();
        map.put("queryUserId", s);
        // Asks whether s is a friend. The result goes to showVibrateSwitch with no status check,
        // so a failed response passes whatever getData returns.
        addDisposable(apiService.isFriend(map).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
            @Override
            public void accept(ResponseEntity<Boolean> entity) throws Exception {
                view.showVibrateSwitch(entity.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onError2(throwable);
            }
        }));
    }

    @Override
    public void blockUser(long l) {
        // Sends a friend request to user l. Expects user_info to be stored, since getUserId is
        // called on it directly.
        view.showLoading("发送好友申请中...");
        UserEntity loginInfo = Hawk.get("user_info");

        Map map = new HashMap();
        map.put("inOnline", 1);
        map.put("scenesType", 5);
        map.put("toUserId", l);
        map.put("userId", loginInfo.getUserId());
        addDisposable(apiService.addFriend(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        if (isSuccess(entity)) {
                            view.showSettingSwitch(entity.getData());
                        } else {
                            view.onResponseError(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError2(throwable);
                    }
                }));
    }

    @Override
    public void loadSetting(String s) {
        // Adds s to the blacklist. Loading is hidden, then getData goes to showSoundSwitch without
        // a status check.
        view.showLoading("拉黑中...");
        Map map = new HashMap();
        map.put("toUserId", s);
        addDisposable(apiService.setBlack(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        view.showSoundSwitch(entity.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError2(throwable);
                    }
                }));
    }

    @Override
    public void toggleSetting(String s) {
        view.showLoading("发送请求中...");
        // Expects user_info to be stored, since getUserId is called on it directly.
        UserEntity loginInfo = Hawk.get("user_info");

        Map map =new HashMap();
        // Accepts a request: s is the sender and the stored user the receiver, so swapping
        // fromUserId and toUserId changes which request is accepted.
        map.put("fromUserId", s);
        map.put("toUserId", loginInfo.getUserId());
        addDisposable(apiService.agreeFriend(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        if (isSuccess(entity)) {
                            view.showNotifySwitch(entity.getData());
                        } else {
                            view.onResponseError(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError2(throwable);
                    }
                }));
    }
}
