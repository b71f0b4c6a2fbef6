/*
 * Handles per-chat actions toward another user: checking friendship, sending and accepting friend
 * requests, and blacklisting. Each method builds a map, subscribes to one apiService call and
 * reports back through the view, with thrown errors going to onError2. addFriend and agreeFriend
 * read the current user from user_info in Hawk. The three methods that show a loading indicator
 * hide it before any other callback on both paths.
 */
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
        // This asks isFriend about user s and sends the Boolean data to showVibrateSwitch without
        // a status check, so the data of a failed response is passed straight through as well.
        map.put("queryUserId", s);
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
    public void addFriend(long userId) {
        // Sends a friend request to userId. Expects user_info to be stored, since getUserId is
        // called on it directly.
        view.showLoading("发送好友申请中...");
        UserEntity loginInfo = Hawk.get("user_info");

        Map map = new HashMap();
        // inOnline and scenesType are fixed values sent on every request from this method. The
        // sender is the stored user and the receiver is userId.
        map.put("inOnline", 1);
        map.put("scenesType", 5);
        map.put("toUserId", userId);
        map.put("userId", loginInfo.getUserId());
        addDisposable(apiService.addFriend(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        // The result data reaches showAddFriendResult only on success. Failures go
                        // to onResponseError, after loading has already been hidden.
                        if (isSuccess(entity)) {
                            view.showAddFriendResult(entity.getData());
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
    public void blockUser(String toUserId) {
        // Adds toUserId to the blacklist. Loading is hidden, then getData goes to showBlockResult without
        // a status check.
        view.showLoading("拉黑中...");
        Map map = new HashMap();
        // toUserId is sent as a String here, while addFriend sends the target as a long.
        map.put("toUserId", toUserId);
        addDisposable(apiService.setBlack(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        view.showBlockResult(entity.getData());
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
    public void agreeFriend(String fromUserId) {
        view.showLoading("发送请求中...");
        // Like addFriend, this reads user_info without a null check, so a stored user must exist
        // before the call.
        UserEntity loginInfo = Hawk.get("user_info");

        Map map =new HashMap();
        // Accepts a request: fromUserId is the sender and the stored user the receiver, so swapping
        // fromUserId and toUserId changes which request is accepted.
        map.put("fromUserId", fromUserId);
        map.put("toUserId", loginInfo.getUserId());
        addDisposable(apiService.agreeFriend(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseEntity<Boolean>>() {
                    @Override
                    public void accept(ResponseEntity<Boolean> entity) throws Exception {
                        view.hideLoading();
                        if (isSuccess(entity)) {
                            // Only on success does the Boolean data reach showAgreeFriendResult.
                            // Failures go to onResponseError.
                            view.showAgreeFriendResult(entity.getData());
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
