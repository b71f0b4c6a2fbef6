/*
 * Pairs an empty view type with a presenter type that is typed to drive that view.
 */
package com.braneria.ui.message.home;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface MessageHomeContract {

    interface View2 extends MvpView {

    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

    }
}
