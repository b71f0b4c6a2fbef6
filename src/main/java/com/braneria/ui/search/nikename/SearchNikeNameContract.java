/*
 * Pairs the nickname-search presenter and view types; neither adds members beyond its base
 * interface.
 */
package com.braneria.ui.search.nikename;

public interface SearchNikeNameContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
    }

    interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {
    }

}
