/*
 * Declares a view and presenter pair with no methods beyond the base MvpView and Presenter types.
 */
package com.braneria.contract.live;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface PlaceholderContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
    }
}
