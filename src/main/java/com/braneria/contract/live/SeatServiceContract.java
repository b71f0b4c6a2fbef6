/*
 * Declares the view and presenter for a seat service. The presenter exits or closes rooms, books
 * seats, sends seat messages, starts and stops assists, submits hand results and seat orders,
 * requests permissions, and opens a service menu on an Android View. The view hears back through
 * many callbacks. Several of them take a boxed Boolean instead of a primitive, so their value can
 * be null. showServiceMenu pairs the View with a list of menu item strings.
 */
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

        void showPermissionsGranted();

        void showRoomClosed();

        void showExitError(Throwable throwable);

        void showExitFailed();

        void showHandResultSent();

        void showHandResultRefused();

        void showHandResultFailed();

        void showSeatRetry();

        void showWarningSent();

        void showAssistsStarted(Boolean started);

        void showAssistsStopped(Boolean stopped);

        void showHandResultSubmitted(Boolean submitted);

        void showSeatOrder(SeatOrderEntity seatOrder);

        /**
         * The chosen side (1 or 2) is passed separately from the card entity.
         */
        void showServiceCard(int side, FindServiceCardEntity serviceCard);

        void showServiceMenu(View view, List<String> serviceMenuItems);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * Most calls take a long roomId. startAssists also gets the room's activity id, sent as
         * activityId; submitSeatOrder takes the order number instead.
         */
        void checkHandResult(long roomId);

        void stopAssists(long roomId);

        void requestPermission(PermissionRequest permissionRequest);

        void exitRoom(long roomId);

        void closeRoom(long roomId);

        /**
         * bookSeat, submitHandResult and applyForHelp each take a long roomId with an int status.
         */
        void bookSeat(long roomId, int status);

        void sendSeatMessage(long roomId, String roomNo);

        void startAssists(long roomId);

        void submitHandResult(long roomId, int status);

        void applyForHelp(long roomId, int status);

        /**
         * submitSeatOrder's first argument is a long named seatId, followed by an int serviceId
         * and an int num.
         */
        void submitSeatOrder(long seatId, int serviceId, int num);

        void openServiceMenu(View view);

        void selectSeatPosition(int position);
    }
}
