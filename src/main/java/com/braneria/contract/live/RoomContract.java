/*
 * Declares the view and presenter for a room. The presenter leaves, mutes, enters, opens and loads
 * rooms, handles whispers, mic invites, help seats and kicks, and loads the account and gifts.
 * Most room calls take a long roomId; openRoom takes a reconnect flag, an activity id and a
 * channel id instead. Room data comes back through four callbacks that each take an
 * OpenRoomEntity, and failures come back through two message-string callbacks.
 */
package com.braneria.contract.live;

import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.live.OpenRoomEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface RoomContract {
    interface View2 extends MvpView {
        void showAccount(BraneriaCurrencyAccountEntity braneriaCurrencyAccountEntity);

        void showGifts(GiftListEntity giftListEntity);

        void showRoomInfo(OpenRoomEntity roomInfo);

        void showCurrentRoomInfo(OpenRoomEntity room);

        void showLoadedRoomInfo(OpenRoomEntity room);

        void showMicRoomEntered(OpenRoomEntity room);

        /**
         * showMicInviteFinished and showMicInviteSent each carry an int gender, the same type that
         * inviteToMic takes.
         */
        void showMicInviteFinished(int gender);

        void showHelpSeatExited(Boolean exited);

        void showWhisperEnded(int talkGender);

        void showMicInviteSent(int gender);

        void showWhisperStarted(int talkGender);

        void showOpenRoomFailed(String message);

        void showRoomRequestFailed(String message);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void leaveRoom(long roomId);

        void muteRoom(long roomId);

        void loadAccount();

        void loadRoomInfo(long roomId);

        void enterMicRoom(long roomId, int isReconnect);

        /**
         * isReconnect comes first, then activityId. channelId is a String, not a number.
         */
        void openRoom(int isReconnect, long activityId, String channelId);

        void sendRoomNotice(long roomId, String message);

        void enterRoom(long roomId);

        /**
         * endWhisper and startWhisper take the same int talkGender that showWhisperEnded and
         * showWhisperStarted carry.
         */
        void endWhisper(long roomId, int talkGender);

        void exitHelpSeat(int helpType, long roomId);

        void startWhisper(long roomId, int talkGender);

        /**
         * inviteToMic takes an int gender, but kickFromRoom takes a long userId. Match the type
         * when calling.
         */
        void inviteToMic(long roomId, int gender);

        void kickFromRoom(long roomId, long userId);

        void loadGifts();
    }
}
