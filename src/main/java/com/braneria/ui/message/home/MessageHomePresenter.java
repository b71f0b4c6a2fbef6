/*
 * Presenter for the message home screen that only passes its view to BasePresenter and adds no
 * behaviour of its own.
 */
package com.braneria.ui.message.home;

import com.braneria.base.BasePresenter;

public class MessageHomePresenter extends BasePresenter<MessageHomeContract.View2> implements MessageHomeContract.Presenter {

    public MessageHomePresenter(MessageHomeContract.View2 view) {
        super(view);
    }
}
