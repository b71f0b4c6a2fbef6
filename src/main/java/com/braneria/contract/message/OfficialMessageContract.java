/*
 * Declares the view and presenter for official messages and ads. loadOfficial and loadAds take no
 * arguments, and loadOfficialPage takes a page number. The view receives a list of EntitiesBean, a
 * list of ADsPushEntity, or a boxed Boolean state.
 */
package com.braneria.contract.message;

import com.braneria.model.entity.main.OfficialEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ADsPushEntity;

import java.util.List;

public interface OfficialMessageContract {
    interface View2 extends MvpView {
        void showOfficial(List<OfficialEntity.EntitiesBean> data);
        void showAds(List<ADsPushEntity> adsPushEntities);
        void showOfficialState(Boolean state);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadOfficial();
        void loadAds();
        /**
         * The official list loads through its own request, chosen by page.
         */
        void loadOfficialPage(int pageNo);
    }
}
