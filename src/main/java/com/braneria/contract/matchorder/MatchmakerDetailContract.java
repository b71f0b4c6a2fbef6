/*
 * Loads one matchmaker's details from an untyped map whose keys this contract does not fix. The
 * view receives a single EntitiesBean, not the whole MatchmakerEntity.
 */
package com.braneria.contract.matchorder;

import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface MatchmakerDetailContract {
    interface View2 extends MvpView {
        void showMatchmakerDetail(MatchmakerEntity.EntitiesBean data);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadMatchmakerDetail(Map<String, Object> map);
    }
}
