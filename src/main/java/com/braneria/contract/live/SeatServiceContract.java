package com.braneria.contract.live;

import android.view.View;

import com.braneria.model.entity.live.FindServiceCardEntity;
import com.braneria.model.entity.live.SeatOrderEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

import ydk.core.permissions.PermissionRequest;

public interface SeatServiceContract {
    interface View2 extends MvpView {
        void showExitSuccess();

        void hideSeatLoading();

        void showSeatSuccess();

        /**
         * This is the only seat callback that is given a cause.
         */
        void showSeatError(Throwable throwable);

        void showSeatBusy();

        void showSeatEmpty();

        void showSeatTimeout();

        void showSeatClosed();

        void showSeatRetry();

        void showSeatDone();

        /**
         * These are boxed Booleans, so they can be null, unlike primitive flags.
         */
        void showSeatOpen(Boolean seatOpen);

        void showMicState(Boolean isMicOn);

        void showSeatLocked(Boolean locked);

        void showSeatOrder(SeatOrderEntity seatOrder);

        /**
         * The card count is passed separately from the card entity.
         */
        void showServiceCard(int serviceCardCount, FindServiceCardEntity serviceCard);

        void showServiceMenu(View view, List<String> serviceMenuItems);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * Most calls take a long roomId. removeFromSeat and submitSeatOrder take a seatId instead.
         */
        void loadSeatDetail(long roomId);

        void leaveSeat(long roomId);

        void requestPermission(PermissionRequest permissionRequest);

        void closeSeat(long roomId);

        void openSeat(long roomId);

        void bookSeat(long roomId, int status);

        void sendSeatMessage(long roomId, String roomNo);

        void removeFromSeat(long seatId);

        void changeSeat(long roomId, int status);

        void setSeatStatus(long roomId, int status);

        void submitSeatOrder(long seatId, int serviceId, int num);

        /**
         * The View passed here has the same type as the one showServiceMenu receives along with
         * the menu items.
         */
        void openServiceMenu(View view);

        void selectSeatPosition(int position);
    }
}
