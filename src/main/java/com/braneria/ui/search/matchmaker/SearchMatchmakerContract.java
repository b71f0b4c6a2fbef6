/*
 * Declares the empty view and presenter interfaces that tie SearchMatchmakerActivity to
 * SearchMatchmakerPresenter.
 */
package com.braneria.ui.search.matchmaker;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface SearchMatchmakerContract {
    interface View extends MvpView {
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<SearchMatchmakerContract.View> {

    }
}
