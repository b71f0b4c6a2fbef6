/*
 * Loads friends a page at a time. loadFriends takes an int page number, and the view receives a
 * list of MyfriendEntity.
 */
package com.braneria.contract.message;

import com.braneria.model.entity.messge.MyfriendEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface FriendListContract {
    interface View2 extends MvpView {
        void showFriends(List<MyfriendEntity> myfriends);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadFriends(int pageNumber);
    }
}
