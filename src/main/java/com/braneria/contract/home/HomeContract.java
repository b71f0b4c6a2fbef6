/*
 * Declares a view and presenter pair with no methods of their own; all behavior comes from MvpView
 * and the base Presenter type.
 */
package com.braneria.contract.home;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface HomeContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
    }
}
