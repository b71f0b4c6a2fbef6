/*
 * Pairs the search presenter with its screen: the presenter takes a nickname keyword, and the view
 * receives the matching users.
 */
package com.braneria.ui.chatsharp.chatseact;

import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface ChatSeactContract {
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void searchUsers(String keyword);

    }

    interface View2 extends MvpView {

        void onSearchResult(List<SearchUserEntity> list);

    }
}
