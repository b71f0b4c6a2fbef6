/*
 * Supplies the message list screen. loadMessages only checks the login state and returns.
 * postUnreadCount adds up the unread counts of the given messages, posts the total on the default
 * EventBus and returns the number of messages.
 */
package com.braneria.presenter.message;

import com.braneria.base.BasePresenter;
import com.braneria.contract.message.MessageListContract;
import com.braneria.model.entity.news.MessageEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.LoginNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MessagePresenter extends BasePresenter<MessageListContract.View2> implements MessageListContract.Presenter {
    public MessagePresenter(MessageListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadMessages() {
        if (!LoginNavigator.isLoggedIn()) {
            return;
        }
    }

    public int postUnreadCount(ArrayList<MessageEntity> arrayList) {
        int count = 0;
        for (MessageEntity message : arrayList) {
            count += message.getCount();
        }
        // event 17 carries the total unread count
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().post(new EventMsgEntity<>(17, count));
        return arrayList.size();
    }

}
