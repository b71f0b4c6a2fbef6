/*
 * Routes a tap on a chat message's sender once the user check answers: true opens the match detail
 * screen and false opens the user profile, both keyed by the sender account parsed as a long;
 * onError does nothing.
 */
package com.braneria.ui.message.activity;

import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天用户信息查询回调
 */

class ChatUserCheckCallback implements CheckUserPresenter.ResultCallback<Boolean> {
    final ChatActivity activity;
    final IMMessage message;

    ChatUserCheckCallback(ChatActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(Boolean result) {
        // The Boolean is unboxed and the account must be a decimal string, or parseLong throws
        // NumberFormatException.
        if (result) {
            MatchDetailActivity.start(activity, Long.parseLong(message.getFromAccount()));
        } else {
            RouterNavigator.openUserInfoById(activity, Long.parseLong(message.getFromAccount()));
        }
    }

    @Override
    public void onError(ResponseEntity entity) {

    }
}
