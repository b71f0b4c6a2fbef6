/*
 * Declares both sides of the room-list screen. The presenter loads pages and enters rooms, and
 * View2 receives pages, errors, navigation and toasts. The type given to loadRoomList comes back
 * unchanged in showRoomList and showRoomListError.
 */
package com.braneria.ui.home.live_more;

import com.braneria.model.entity.home.RoomEntity;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface LiveMoreContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadRoomList(int type, int pageNo);

        void joinInviteLive(long activityId);
    }

    interface View2 extends MvpView {
        void showRoomList(int type, List<RoomEntity> roomList);

        void showRoomListError(int type);

        void navigateToInviteLive(AliRtcTokenEntity aliRtcTokenEntity);

        void showToastMessage(String message);
    }
}
