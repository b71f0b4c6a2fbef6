/*
 * Presenter for the matchmaker search screen. It passes its view to BasePresenter and adds no
 * behavior of its own.
 */
package com.braneria.ui.search.matchmaker;

import com.braneria.base.BasePresenter;

public class SearchMatchmakerPresenter extends BasePresenter<SearchMatchmakerContract.View> implements SearchMatchmakerContract.Presenter {
    public SearchMatchmakerPresenter(SearchMatchmakerContract.View view) {
        super(view);
    }
}
