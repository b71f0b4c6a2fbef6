/*
 * Drives a live room screen by sending one backend request per presenter method and passing the
 * outcome to the RoomContract.View2. Each method builds a parameter map, calls either the
 * inherited apiService or this class's own liveApiService, applies RxSchedulers.applySchedulers,
 * and registers the subscription through addDisposable. Two methods start a second request when
 * the first succeeds: openRoom then calls sendRoomNotice, and enterMicRoom then calls leaveRoom. A
 * thrown error goes to onError2 in every method except muteRoom, which ignores it. A response that
 * is not a success goes to showOpenRoomFailed, showRoomRequestFailed or onResponseError, depending
 * on the method.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.RoomContract;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.valdaren.network.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间资料
 */
public class LivePresenter extends BasePresenter<RoomContract.View2> implements RoomContract.Presenter {

  /**
   * Built once for each presenter from the shared HttpClient client. Only leaveRoom,
   * sendRoomNotice and muteRoom use this service; every other method uses apiService from
   * BasePresenter.
   */
  private final LiveApiService liveApiService = HttpClient.INSTANCE.getClient().createService(LiveApiService.class);

  public LivePresenter(RoomContract.View2 view) {
    super(view);
  }

  @Override
  public void openRoom(int isReconnect, long activityId, String channelId) {
    Map<String, Object> params = new HashMap<>();
    // getOpenRoom receives only isReconnect. activityId and channelId are not sent here; they are
    // kept for the sendRoomNotice call that follows a success.
    params.put("isReconnect", isReconnect);

    addDisposable(apiService.getOpenRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          // The whole response entity is turned into a string for the log, and this happens before
          // the success check.
          LogUtil.printObject("openRoom:" + responseEntity);
          if (isSuccess(responseEntity)) {
            view.showRoomInfo(responseEntity.getData());
            // The notice goes out only after showRoomInfo has run, and only when the open
            // succeeded. If the notice itself fails, the view gets onResponseError, not
            // showOpenRoomFailed.
            sendRoomNotice(activityId, channelId);
          } else {
            view.showOpenRoomFailed(responseEntity.getMsg());
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void enterMicRoom(long roomId, int isReconnect) {
    Map<String, Object> params = new HashMap<>();
    // The room id goes out under the key "activityId", as it does in every other room request in
    // this class.
    params.put("activityId", roomId);
    params.put("isReconnect", isReconnect);
    addDisposable(apiService.enterMicRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          LogUtil.printObject("toMicRoom:" + responseEntity);
          if (isSuccess(responseEntity)) {
            view.showMicRoomEntered(responseEntity.getData());
            // After a successful mic room entry, a separate leaveRoom request is sent with the
            // same roomId. A failure of that request reaches the view only through leaveRoom's own
            // onResponseError or onError2.
            leaveRoom(roomId);
          } else {
            view.showRoomRequestFailed(responseEntity.getMsg());
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  /**
   * On success there is no view callback; only failures reach the view. The same holds for
   * leaveRoom, sendRoomNotice and kickFromRoom.
   */
  @Override
  public void enterRoom(long roomId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", roomId);
    addDisposable(apiService.enterRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (!isSuccess(responseEntity)) {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void endWhisper(long activityId, int talkGender) {
    Map<String, Object> params = new HashMap<>();
    // Only activityId is sent. talkGender is captured by the lambda and passed back unchanged to
    // showWhisperEnded.
    params.put("activityId", activityId);

    addDisposable(apiService.closeCoupleRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showWhisperEnded(talkGender);
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void leaveRoom(long activityId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", activityId);

    addDisposable(liveApiService.leaveRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (!isSuccess(responseEntity)) {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void loadRoomInfo(long activityId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", activityId);
    addDisposable(apiService.queryRoomActivity(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showLoadedRoomInfo(responseEntity.getData());
          } else {
            // A failed lookup reports the server message through showRoomRequestFailed, the same
            // callback enterMicRoom uses.
            view.showRoomRequestFailed(responseEntity.getMsg());
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void sendRoomNotice(long activityId, String channelId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", activityId);
    params.put("channelId", channelId);
    addDisposable(liveApiService.sendRoomNotice(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (!isSuccess(responseEntity)) {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void kickFromRoom(long activityId, long friendId) {
    Map<String, Object> params = new HashMap<>();

    params.put("activityId", activityId);
    params.put("toUserId", friendId);
    addDisposable(apiService.inviteExitRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (!isSuccess(responseEntity)) {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void loadAccount() {
    addDisposable(apiService.getBraneriaCurrencyAccount()
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showAccount(responseEntity.getData());
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        }));
  }

  @Override
  public void inviteToMic(long roomId, int gender) {
    Map<String, Object> params = new HashMap<>();

    params.put("activityId", roomId);
    params.put("gender", gender);
    addDisposable(apiService.inviteIntoMic(params)
        .compose(RxSchedulers.applySchedulers())
        .doFinally(() -> {
          // doFinally runs once the request stream terminates or is disposed. That comes after the
          // success, failure-response or error callback below, so showMicInviteFinished follows
          // whichever of them ran.
          view.showMicInviteFinished(gender);
        })
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showMicInviteSent(gender);
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  @Override
  public void muteRoom(long activityId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", activityId);
    addDisposable(liveApiService.muteRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          // Only a success reaches the view. A failure response is dropped, and the empty error
          // consumer swallows thrown errors, so the view hears nothing in those cases.
          if (isSuccess(responseEntity)) {
            view.showCurrentRoomInfo(responseEntity.getData());
          }
        }, throwable -> {
        })
    );
  }

  @Override
  public void loadGifts() {
    Map<String, Object> params = new HashMap<>();
    // Requests a single page: page 1, at most 100 entries, with itemType 3 and roleType 0. Entries
    // past the first 100 are not fetched.
    params.put("itemType", 3);
    params.put("pageNo", 1);
    params.put("pageSize", 100);
    params.put("roleType", 0);

    addDisposable(apiService.activityPage(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showGifts(responseEntity.getData());
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );

  }

  @Override
  public void startWhisper(long activityId, int talkGender) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", activityId);
    // Unlike endWhisper, talkGender is sent here, and the same value is passed to the view on
    // success.
    params.put("talkGender", talkGender);

    addDisposable(apiService.startPillow(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            view.showWhisperStarted(talkGender);
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }

  /**
   * The argument order is helpType first, then roomId. They are sent as "helpType" and
   * "activityId".
   */
  @Override
  public void exitHelpSeat(int helpType, long roomId) {
    Map<String, Object> params = new HashMap<>();
    params.put("activityId", roomId);
    params.put("helpType", helpType);

    addDisposable(apiService.helpExitRoom(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          if (isSuccess(responseEntity)) {
            // The response data is passed to the view as it is, with no check on its contents.
            view.showHelpSeatExited(responseEntity.getData());
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.onError2(throwable);
        })
    );
  }
}
