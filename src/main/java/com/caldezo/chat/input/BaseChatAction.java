package com.caldezo.chat.input;

import android.app.Activity;
import android.content.Intent;

import com.caldezo.chat.ChatContainer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One button of the chat input's action panel (pick image, select video, ...). The panel gives
 * each action its index and the chat container; an action starts pickers with makeRequestCode,
 * so that ChatInputPanel.onActivityResult can route the result back to it.
 */
public abstract class BaseChatAction {
    private final int iconResId;
    private final int titleId;
    private int index;
    private ChatContainer container;

    protected BaseChatAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(ChatContainer container) {
        this.container = container;
    }

    public ChatContainer getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    public String getAccount() {
        return container.getAccount();
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        container.getProxy().sendMessage(message);
    }

    /** Puts this action's index plus one in bits 8 to 15 above the action's own 8-bit code. */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
