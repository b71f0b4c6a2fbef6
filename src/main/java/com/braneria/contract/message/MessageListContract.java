/*
 * Loads messages with no arguments and hands them to the view as an ArrayList of MessageEntity, a
 * concrete list type, not List.
 */
package com.braneria.contract.message;

import com.braneria.model.entity.news.MessageEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.ArrayList;

public interface MessageListContract {


    interface View2 extends MvpView {
        void showMessages(ArrayList<MessageEntity> messages);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadMessages();
    }
}
