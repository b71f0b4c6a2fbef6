/*
 * Declares the view and presenter for a live room. The presenter joins, starts, stops, reconnects
 * and leaves a live session, joins an assist, checks for upgrades and loads an RTC token. The view
 * receives a status code, reconnect data, loading, error and message notices, upgrade info, assist
 * join data and the token.
 */
package com.braneria.contract.room;

import com.braneria.model.entity.UpgradeEntity;
import com.braneria.model.entity.home.QueryReconnectEntity;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.AssistsJoinLiveEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface LiveRoomContract {
    interface View2 extends MvpView {
        void showLiveState(int status);
        void showReconnect(QueryReconnectEntity reconnectEntity);
        void showLiveLoading();
        void showLiveError(String message);
        void showUpgrade(UpgradeEntity upgradeEntity);
        void showAssistJoin(AssistsJoinLiveEntity assistsJoinLiveEntity);
        void showLiveMessage(String message);
        void showRtcToken(AliRtcTokenEntity aliRtcTokenEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * joinLive takes pushUrl as an int, not a string, next to the long roomId and int role.
         */
        void joinLive(long roomId, int pushUrl, int role);
        void queryReconnect();
        void startLive();
        void reconnectLive();
        void stopLive();
        void joinAssist(AssistsJoinLiveEntity assistsJoinLiveEntity);
        void checkUpgrade();
        void loadRtcToken();
        void leaveLive();
        /**
         * Status observers are added and removed through the paired observeStatus and
         * unobserveStatus. Each takes a NIM SDK Observer of StatusCode.
         */
        void observeStatus(Observer<StatusCode> observer);
        void unobserveStatus(Observer<StatusCode> observer);
    }
}
