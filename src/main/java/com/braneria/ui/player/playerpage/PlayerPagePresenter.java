/*
 * Loads the video detail and keeps it as the page's shared state, chooses which URL the view
 * plays, and sends likes, gifts and share reports through apiService, holding each request with
 * addDisposable. Sharing, the gift box and the stored play position all read the cached detail, so
 * they do nothing or return 0 until requestVideoDetail succeeds. The gift box popup is kept so
 * that showGoPayPopup can swap it for the pay popup.
 */
package com.braneria.ui.player.playerpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.braneria.base.BasePresenter;
import com.braneria.listener.PlayerActionsListener;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.player.PlayerVedioEntity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.ui.player.popup.ReplayGiftBoxPopupView;
import com.braneria.ui.player.popup.ReplayGoPayPopupView;
import com.braneria.ui.player.popup.ReplaySharePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.HashMap;
import java.util.Map;

public class PlayerPagePresenter extends BasePresenter<PlayerPageContract.View2> implements PlayerPageContract.Presenter, PlayerActionsListener {


    private PlayerVedioEntity videoEntity;
    /**
     * Set by share() and read when the share popup reports onShareStart.
     */
    long kid;
    /**
     * The last gift box shown; only showGoPayPopup reads it.
     */
    BasePopupView popupView;

    public PlayerPagePresenter(PlayerPageContract.View2 view) {
        super(view);
    }

    /**
     * The kid passed here is also the one onShareStart() later uses. Nothing is shared until the video
     * detail has loaded.
     */
    public void share(Context context, long kid) {
        this.kid = kid;
        if (videoEntity == null) {
            return;
        }
        ShareModel shareModel = new ShareModel();
        if (!TextUtils.isEmpty(videoEntity.getLink())){
            shareModel.setUrl(videoEntity.getLink());
        }
        shareModel.setContent(videoEntity.getShareDesc());
        shareModel.setTitle(videoEntity.getTitle());
        shareModel.setThumbImage(videoEntity.getShareImg());
        shareModel.setKid(kid + "");
        new XPopup.Builder(context).popupPosition(PopupPosition.Right).asCustom(new ReplaySharePopupView(context, shareModel, this)).show();
    }

    public void showGoPayPopup(Context context) {
        // The pay popup opens only after the gift box popup exists, passes isShow() and has been
        // dismissed. Otherwise the call does nothing.
        if (popupView != null && popupView.isShow()) {
            popupView.dismissWith(() -> {
                new XPopup.Builder(context).popupPosition(PopupPosition.Right).asCustom(new ReplayGoPayPopupView(context)).show();
            });
        }
    }

    /**
     * kid -1, the activity's default for a missing extra, skips the request. Free 0 and -2 play
     * the share video URL. Any other value plays the slice replay URL, or the replay URL when the
     * slice one is empty, so 999 with an empty slice URL plays the replay URL.
     */
    @Override
    public void requestVideoDetail(long kid, int free) {
        if (kid == -1) {
            return;
        }
        addDisposable(apiService.queryVideo(kid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        videoEntity = response.getData();
                        view.showPlayerVideo(response.getData());
                        if (free == 0) {
                            view.showVideoInfo(response.getData().getShareVideoUrl(), videoEntity.getTitle());
                        } else if (free == -2) {
                            view.showVideoInfo(response.getData().getShareVideoUrl(), videoEntity.getTitle());
                        } else {
                            String previewVideoUrl = videoEntity.getReplayVideoUrl();
                            String previewVideoPartylUrl = videoEntity.getSliceReplayUrl();
                            String url = !TextUtils.isEmpty(previewVideoPartylUrl) ? previewVideoPartylUrl : previewVideoUrl;
                            view.showVideoInfo(url, videoEntity.getTitle());
                        }
                    } else {
                        view.onResponseError(response);
                    }
                }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void onShareStart() {
        reportShare(kid);
    }

    @Override
    public void sendGift(SendGiftEntity giftEntity) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", giftEntity.getTheGiftId());
        map.put("matchmakerId", giftEntity.getMatchmakerUserId());
        map.put("num", 1);
        map.put("scenesType", giftEntity.isMatchmaker() ? 2 : 3);
        map.put("toUserId", giftEntity.getToUserId());
        addDisposable(apiService.sendGift(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                }, throwable -> view.onError2(throwable))
        );
    }

    @Override
    public void loadPlayerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.showVideoInfo(url, "");
    }

    @Override
    public void requestLike(long kid) {
        // kid 0 is skipped; the server's boolean result goes to onLikeResult.
        if (kid == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kid", kid);
        addDisposable(apiService.sendLive(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (isSuccess(response)) {
                        view.onLikeResult(response.getData());
                    } else {
                        view.onResponseError(response);
                    }
                }, throwable -> view.onError2(throwable))
        );
    }


    /**
     * Does nothing before the detail is loaded; the popup's callback leads to showGoPayPopup.
     */
    public void showGiftBox(Context context) {
        if (videoEntity != null) {
            popupView = new XPopup.Builder(context).moveUpToKeyboard(Boolean.FALSE)
                    .popupPosition(PopupPosition.Right)
                    .asCustom(new ReplayGiftBoxPopupView(context, videoEntity, v -> showGoPayPopup(context))).show();
        }
    }

    /**
     * The entity stores positions keyed by kid and free; 0 is returned when no detail is loaded.
     */
    public long getSeekPosition(long kid, int free) {
        if (videoEntity != null) {
            return videoEntity.getCurrentTime(kid, free);
        }
        return 0;
    }

    public PlayerVedioEntity getVideoEntity() {
        return videoEntity;
    }

    /**
     * The response only writes a log line, and errors are ignored.
     */
    @Override
    public void reportShare(long kid) {
        Map<String, Object> map = new HashMap<>();
        map.put("kid", kid);
        addDisposable(apiService.share(map)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> Log.e("onNext", "onNext"), throwable -> {
                        })
        );
    }

    /**
     * Dropped when no detail is loaded, since the position is stored on the entity.
     */
    public void saveCurrentTime(long position, long kid, int free) {
        if (videoEntity != null) {
            videoEntity.setCurrentTime(kid, position, free);
        }
    }

}
