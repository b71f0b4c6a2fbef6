package com.braneria.contract.banner;

import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface GuestsContract {
    interface View2 extends MvpView {
        /**
         * page is the page number the data was requested for.
         */
        void showGuestInfo(GuestsEntity.MemberBasicInfoIPageBean memberBasicInfoIPageBean, int page);

        /**
         * The page number is passed to the view together with the data.
         */
        void showGuests(GuestsEntity guests, int page);

        void onConditionNoticeClosed(boolean closed);

    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void closeConditionNotice(int conditionId);

        /**
         * Both loaders share one signature, so a caller can switch between them with the same
         * arguments.
         */
        void loadGenderPage(int gender, int pageNo, String cityCode);

        void loadUserPage(int gender, int pageNo, String cityCode);
    }
}
