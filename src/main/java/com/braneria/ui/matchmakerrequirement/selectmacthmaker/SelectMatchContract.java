/*
 * Defines the presenter and view pair for choosing a matchmaker. The presenter loads pages, checks
 * service cards and submits orders, and the view receives the list, the card count and the submit
 * result. The type given to submitMatchmaker comes back unchanged in onSubmitSuccess.
 */
package com.braneria.ui.matchmakerrequirement.selectmacthmaker;

import com.braneria.model.entity.matchmaker.MatchMakerOnparm;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

public interface SelectMatchContract {
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View> {
        void getMatchmakerList(int pageNo);

        /**
         * The matchmaker id is returned unchanged in showServiceCardDialog.
         */
        void checkServiceCard(long matchmakerId);

        void submitMatchmaker(MatchMakerOnparm onparm, int type);
    }

    interface View extends MvpView {
        void showResult(ResponseEntity entity);

        void showServiceCardDialog(int count, long matchmakerId);

        void showMatchmakers(MatchmakerEntity entity);

        void onSubmitSuccess(String result, int type);
    }
}
