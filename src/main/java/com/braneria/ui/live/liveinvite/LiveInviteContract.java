/*
 * Declares the contract for the live-invite dialog: the presenter can cancel an invite or request
 * a mic token, and it reports the outcome through the three view callbacks.
 */
package com.braneria.ui.live.liveinvite;

import com.braneria.model.entity.live.AliRtcTokenEntity;

import java.util.Map;

public class LiveInviteContract {

    interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {

        void onInviteFailed(String s);

        void onCancelSuccess();

        void onTokenReceived(AliRtcTokenEntity data);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void cancelInvite(long userId, long activityId);


        void requestLiveToken(Map<String, Object> params);
    }
}
