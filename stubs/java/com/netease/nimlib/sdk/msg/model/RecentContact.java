// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A session with its latest message, as listed by MsgService.queryRecentContacts. */
public interface RecentContact {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    /** Text of the latest message, or a bracketed digest such as "[自定义消息]" for other types. */
    String getContent();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    long getTime();

    int getUnreadCount();
}
