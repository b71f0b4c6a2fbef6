/*
 * Presenter for the nickname search screen; it only hands the view to AbstractPresenter and adds
 * no behaviour.
 */
package com.braneria.ui.search.nikename;

import com.braneria.modulebase.base.presenter.AbstractPresenter;

/**
 * 搜索页present
 */
public class SearchNikeNamePresenter extends AbstractPresenter<SearchNikeNameContract.View2> implements SearchNikeNameContract.Presenter {
    public SearchNikeNamePresenter(SearchNikeNameContract.View2 view) {
        super(view);
    }
}
