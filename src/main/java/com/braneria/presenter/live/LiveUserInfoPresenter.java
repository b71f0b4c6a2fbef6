/*
 * Loads a user's profile inside a live room and sends a friend request to that user. loadProfile
 * sends the user id and either shows the returned UserEntity or reports the error twice: as a
 * profile error message and through the generic error callback. followUser reads the current user
 * from Hawk storage to fill in the sender id, and wraps the request in showLoading and
 * hideLoading.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.ProfileContract;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间用户资料
 */
public class LiveUserInfoPresenter extends BasePresenter<ProfileContract.View2> implements
    ProfileContract.Presenter {

  public LiveUserInfoPresenter(ProfileContract.View2 view) {
    super(view);
  }

  @Override
  public void loadProfile(long userId) {
    Map<String, Object> params = new HashMap<>();
    params.put("userId", userId);
    addDisposable(apiService.getUserInfo(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            UserEntity entity = responseEntity.getData();
            view.showProfile(entity);
          } else {
            // A failure response reaches the view twice: as the server error text through
            // showProfileError, then through onResponseError. A thrown error instead shows a fixed
            // message before onError2.
            view.showProfileError(responseEntity.getErrorMsg());
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.showProfileError("加载失败！");
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void followUser(long userId) {
    view.showLoading("发送好友申请中...");
    // The "user_info" entry must already be in Hawk. If it is missing, getUserId throws here,
    // after showLoading and before any request is sent.
    UserEntity userEntity = Hawk.get("user_info");
    Map<String, Object> params = new HashMap<>();
    params.put("inOnline", 1);
    params.put("scenesType", 5);
    params.put("toUserId", userId);
    params.put("userId", userEntity.getUserId());

    addDisposable(apiService.addFriend(params).compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          // hideLoading is called first in both the success and error paths, which balances the
          // showLoading call above.
          view.hideLoading();
          if (isSuccess(responseEntity)) {
            view.setFollowState(responseEntity.getData());
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.hideLoading();
          view.onError2(throwable);
        }));
  }
}
