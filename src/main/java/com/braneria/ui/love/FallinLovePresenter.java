/*
 * Presenter of the fall-in-love screen: it passes its view to BasePresenter and adds no behavior
 * of its own.
 */
package com.braneria.ui.love;

import com.braneria.base.BasePresenter;

public class FallinLovePresenter extends BasePresenter<FallinLoveContract.FallinLoveViewContract> implements FallinLoveContract.FallinLovePresenterContract {
    public FallinLovePresenter(FallinLoveContract.FallinLoveViewContract view) {
        super(view);
    }
}
