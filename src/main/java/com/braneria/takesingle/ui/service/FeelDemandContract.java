/*
 * Declares the feel-demand detail screen's two sides: the presenter loads one record by kid, and
 * the view renders the returned detail entity.
 */
package com.braneria.takesingle.ui.service;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.takesingle.entity.FeelDemandDetailEntity;

public interface FeelDemandContract {

    interface View2 extends MvpView {
        void showDetail(FeelDemandDetailEntity detail);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<FeelDemandContract.View2> {
        void loadDetail(long kid);
    }
}
