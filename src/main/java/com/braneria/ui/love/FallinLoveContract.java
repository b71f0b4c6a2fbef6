/*
 * Pairs the presenter and view interfaces of the fall-in-love screen; neither declares anything
 * beyond its base type.
 */
package com.braneria.ui.love;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public class FallinLoveContract {
    interface FallinLovePresenterContract extends Presenter<FallinLoveViewContract> {

    }

    interface FallinLoveViewContract extends MvpView {

    }
}
