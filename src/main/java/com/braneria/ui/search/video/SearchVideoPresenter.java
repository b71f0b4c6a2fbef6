/*
 * Presenter for the video search screen; it adds no behavior of its own and only passes the view
 * to AbstractPresenter.
 */
package com.braneria.ui.search.video;

import com.braneria.modulebase.base.presenter.AbstractPresenter;

public class SearchVideoPresenter extends AbstractPresenter<SearchVideoContract.View2> implements SearchVideoContract.Presenter {

    public SearchVideoPresenter(SearchVideoContract.View2 view) {
        super(view);
    }
}
