/*
 * Empty MVP contract that pairs a view with a presenter bound to that view.
 */
package com.braneria.contract;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface Contract {

    interface View2 extends MvpView {


    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

    }
}
