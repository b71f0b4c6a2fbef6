/*
 * Pages through matchmakers. loadMatchmaker takes an int page number, and the view receives one
 * MatchmakerEntity through showMatchmaker.
 */
package com.braneria.contract.matchmaker;

import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface MatchmakerContract {
    interface View2 extends MvpView {
        void showMatchmaker(MatchmakerEntity matchmaker);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadMatchmaker(int pageNo);
    }
}
