/*
 * Declares the two sides of the nickname search screen: the view shows matching users or an empty
 * state, and the presenter runs a search for a given nickname.
 */
package com.braneria.ui.search.nikename.result;

import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface SearchNikeNameContract {

    interface View2 extends MvpView {
        void showEmpty();
        void showResults(List<SearchUserEntity> data);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void search(String nickName);
    }
}
