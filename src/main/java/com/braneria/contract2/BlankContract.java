/*
 * Binds an MVP view and presenter pair that add no methods to their base types.
 */
package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface BlankContract {

    interface BlankView extends MvpView {

    }

    interface BlankPresenter extends Presenter<BlankView> {

    }
}
