package com.caldezo.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Hooks a chat screen implements: sending, collapsing or expanding input, scrolling to the bottom.
 */
public interface ChatProxy {

    boolean sendMessage(IMMessage message);

    void shouldCollapseInputPanel();

    void onInputPanelExpand();

    void doScrollToBottom();
}
